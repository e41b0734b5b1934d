/*
 * Shows and edits the signed-in user's profile and avatar. On creation and on every start,
 * initData builds a new CommonDataAction, reads userId and businessPwd from preferences and, when
 * both are set, requests the profile. setHandlerData routes each reply by connection id: 1 fills
 * the fields, 2 reports a save, 3 follows the avatar record update. A tap on the avatar starts a
 * pick-and-crop flow that returns through onActivityResult; the cropped image is saved, recorded
 * in preferences and uploaded on a worker thread, whose result reaches the UI thread through
 * handler.
 */
package com.fenvofen.hiyees.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.treasurepool.BaseFragment;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.MainActivity;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.AsynImageLoader;
import com.fenvofen.hiyees.util.PhotoUploadUtil;
import com.fenvofen.hiyees.util.PictureUtils;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.lang.reflect.Field;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MeCenterFragment extends BaseFragment implements  HttpDataHandlerListener{
      private View view;
      private TextView tv_login_name;
      private TextView right_button;
      private LinearLayout ll_Title_bg;
      private RelativeLayout ll_title_right;
      private EditText tv_phone;
      private LinearLayout ll_title_left;
      private TextView remind_button;
      private TextView left_button;
      private LayoutInflater getActivity;
      private MainActivity mainActivity;
      private LinearLayout ll_title_center;
      /**
       * Nine hex characters of a random UUID, an underscore, the userId and ".png", e.g.
       * "3f2a9c01b_42.png"; the same name is used for the local file, the preference and the
       * server's head image record.
       */
      private String newHeadImgName;
      private CommonDataAction action;
      /**
       * Holds -1 when no user id is stored, which blocks the profile request in initData.
       */
      private Long userId;
      private Button btnSumbit;
      private ImageView user_head;
      private EditText etAddress, etCompanyName, user_nick;
      private TextView etName;
      private TextView topTitle;
      /**
       * Only checked for being non-empty before the profile is requested.
       */
      private String businessPwd;
      private Button btSubmitUserInfo;
      private ImageView menu_user_head;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_me_center, container, false);
        initView(view);
        // The UUID is made here, but the name is built only after initData loads userId; built
        // earlier, the name would contain "null" instead of the id.
        UUID uu = UUID.randomUUID();
        String strUniString = uu.toString().replace("-","");
        initData();
        newHeadImgName = strUniString.substring(0,9) + "_" + userId +".png";
        return view;
    }

    @Override
    public void onStart() {
        // Runs again on every start, so a fresh action is made and the profile is re-requested,
        // refreshing the fields after returning to this screen.
        initData();
        super.onStart();
        // The "defaultImage" preference holds either a built-in avatar name, a saved file name or
        // nothing, and setUserHead chooses how to load it.
        String userPhoto = PreferencesUtil.getPrefString(view.getContext(), "defaultImage", "");
        setUserHead(userPhoto);
    }
      private void initView(View view) {
          // The progress indicator shown here is hidden by setHandlerData or by handler once a
          // reply arrives.
          showProgress();
        if(getActivity() != null && getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
            // The activity's shared title bar is hidden because this layout brings its own title
            // bar, styled below.
            mainActivity.layout_title.setVisibility(View.GONE);
        }
          ll_Title_bg = (LinearLayout)view.findViewById(R.id.id_title_bg);
          ll_Title_bg.setBackgroundColor(getResources().getColor(R.color.yuan_toolbar));
          view.findViewById(R.id.thread).setVisibility(View.GONE);
          topTitle = (TextView) view.findViewById(R.id.topTitle);
          topTitle.setTextColor(getResources().getColor(R.color.white));
          topTitle.setText("用户中心");
          etName = (TextView) view.findViewById(R.id.etName);
          tv_phone = (EditText) view.findViewById(R.id.tv_phone);
          user_nick = (EditText) view.findViewById(R.id.user_nick);
          etCompanyName = (EditText) view.findViewById(R.id.etCompanyName);
          etAddress = (EditText) view.findViewById(R.id.etAddress);
          btSubmitUserInfo = (Button) view.findViewById(R.id.btSubmitUserInfo);
          user_head = (ImageView) view.findViewById(R.id.user_heads);
          // The 14 is applied as a dip size by setEditTextHint, so hints render at 14dp in the
          // light white color.
          setEditTextHint(user_nick, R.string.email_message, getResources().getColor(R.color.lightwhite), 14);
          setEditTextHint(etCompanyName, R.string.company_name, getResources().getColor(R.color.lightwhite), 14);
          setEditTextHint(etAddress, R.string.company_address, getResources().getColor(R.color.lightwhite), 14);
          btSubmitUserInfo.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Statistics.onEvent(getActivity(), "btSubmitUserInfo", "个人信息保存");
                  String userNick = user_nick.getText().toString();
                  String companyName = etCompanyName.getText().toString();
                  String address = etAddress.getText().toString();
                  String url = "http://www.app-server.example/TreasurePool/api/account/updateInfo";
                  RequestParams params = new RequestParams();
                  // Joining with an empty string turns the Long into text, giving "-1" when no
                  // user is stored.
                  params.add("id", userId + "");
                  params.add("userNick", userNick);
                  params.add("companyName", companyName);
                  params.add("address", address);
                  // Connection id 2 makes setHandlerData show the server's "info" text as a toast.
                  action.sendPostRequest(url, params, 2);
              }
          });
          user_head.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The dialog's outcomes come back to onActivityResult with request codes 1, 2 or
                  // 3.
                  PhotoUploadUtil.ShowPickDialog(MeCenterFragment.this);
              }
          });
      }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled picks and crops are ignored. Codes 1 and 2 both
        // lead to cropping, from the returned URI or from the URI stored in PhotoUploadUtil; code
        // 3 carries the cropped image.
        if(resultCode == -1) {
            switch (requestCode) {
                case 1:
                    PhotoUploadUtil.startPhotoZoom(MeCenterFragment.this, data.getData());
                    break;
                case 2:
                    PhotoUploadUtil.startPhotoZoom(MeCenterFragment.this, PhotoUploadUtil.uri);
                    break;
                case 3:
                    if(data != null) {
                        //保存图片，并且移动到sd卡指定目录下，并且写该图片的名称到配置文件
                        File photoFile = PhotoUploadUtil.savePic(data, newHeadImgName);
                        if (data != null) {
                            setImageToView(data);
                        }
                        //写入配置文件
                        PreferencesUtil.setPrefString(getContext(), "defaultImage", newHeadImgName);
                        uploadPic(photoFile);
                    }
                    break;
            }
        }
    }
    /**
     * Shows the "data" bitmap from the crop result, rounded; without extras the current image
     * stays.
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if(extras != null) {
            Bitmap photo = extras.getParcelable("data");
            photo = PhotoUploadUtil.toRoundBitmap(photo, PhotoUploadUtil.uri);
            user_head.setImageBitmap(photo);
        }
    }

    private void uploadPic(File photoFile) {
        showProgress();
        // The upload runs off the UI thread because Android rejects network calls on the main
        // thread; only the result string is passed back.
        new Thread() {
            @Override
            public void run() {
                String actionUrl = "http://www.app-server.example/TreasurePool/api/common/uploadHeadImg";
                String resultStr = PhotoUploadUtil.uploadFile(photoFile, actionUrl, null);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = resultStr;
                // what = 2 selects the upload branch in handler, and delivery waits one second
                // after the upload ends.
                handler.sendMessageDelayed(msg, 1000);
            }
        }.start();
    }

    /**
     * Built with no looper argument, so it binds to the thread that constructs the fragment and
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    String resultStr = msg.obj.toString();
                    // An upload counts as successful only when the result is non-empty, not
                    // "error" and parses as JSON; the parsed object itself is discarded.
                    if(resultStr != null && !"error".equals(resultStr) && !resultStr.isEmpty()) {
                        try {
                            new JSONObject(resultStr);
                            String url = "http://www.app-server.example/TreasurePool/api/account/setHeadImg?userId=" + userId + "&headImg=" + newHeadImgName;
                            // Connection id 3 records the new head image name against the user on
                            // the server; its reply reaches setHandlerData.
                            action.sendGetRequest(url, 3);
                            PreferencesUtil.setPrefString(getContext(), "defaultImage", newHeadImgName);
                            MyToast.show("头像上传成功");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToast.show("头像上传失败,请重试！");
                        }

                    }else {
                        MyToast.show("头像上传失败,请重试！");
                    }
                    // Reached on success and failure alike, ending the progress shown by
                    // uploadPic.
                    dismissProgress();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the hint from a string resource with size and color spans over its whole length;
     * dimensRID is used directly as a dip size, not looked up as a resource.
     */
    public void setEditTextHint(EditText editText, int strId, int color, int dimensRID) {
        SpannableString ss = new SpannableString(getString(strId));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(dimensRID, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        ss.setSpan(fcs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        editText.setHint(ss);
    }

    /**
     * Each call replaces action with a new instance wired to this fragment, so later replies go to
     * the newest one.
     */
    private void initData() {
        action = new CommonDataAction(getActivity());
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        userId = PreferencesUtil.getPrefLong(getActivity(), "userId", -1L);
        businessPwd = PreferencesUtil.getPrefString(getActivity(), "businessPwd", "");
        // The profile request (connection id 1) is sent only with a stored user id and a non-empty
        // business password; otherwise the fields keep their current text.
        if(userId != -1L && businessPwd.length() > 0) {
            String url = "http://www.app-server.example/TreasurePool/common/countPolicy?userId=" + userId;
            action.sendGetRequest(url, 1);
        }
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        String info;
        JSONObject jsonData;
        // A false "code" on any connection shows the server's "info" message instead of handling
        // the payload.
        boolean result = DataControlUtil.getBoolDataByNode(data, "code");
        if(result) {
            if(connectionId == 1) {
                jsonData = DataControlUtil.getJsonObjDataNode(data,"data");
                // optString gives "" for missing keys, so absent fields clear their views rather
                // than throwing.
                tv_phone.setText(jsonData.optString("loginName"));
                etName.setText(jsonData.optString("name"));
                etCompanyName.setText(jsonData.optString("companyName"));
                etAddress.setText(jsonData.optString("address"));
            }else if(connectionId == 2) {
                info = DataControlUtil.getStrDataByNode(data, "info");
                MyToast.show(info);
            }else if(connectionId == 3) {
                jsonData = DataControlUtil.getJsonObjDataNode(data,"data");
            }
        }else {
            info = DataControlUtil.getStrDataByNode(data, "info");
            MyToast.show(info);
        }
        // Called on every path, so each reply ends the progress indicator.
        dismissProgress();
    }
    /**
     * Resolves the avatar three ways: the two built-in names map to drawables, an empty name gets
     * the default drawable rounded at 80x80, and any other name loads from the preview directory
     * if that file exists and is non-empty, or else from the server with the default drawable as
     * placeholder.
     */
    private void setUserHead(String imgName) {
        if (imgName.equals("sidebar_11") || imgName.equals("sidebar_09")) {
            // built-in avatars are looked up as drawable resources by name
            Class<R.drawable> drawable = R.drawable.class;
            Field field = null;
            try {
                field = drawable.getField(imgName);
                // R.drawable fields are static, so the argument to getInt is ignored and the
                // resource id is returned.
                user_head.setImageResource(field.getInt(field.getName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (imgName.isEmpty()) {
            Bitmap photo = null;
            photo = PictureUtils.decodeBitmapFromResource(getResources(), R.drawable.sidebar_11, 80, 80);
            photo = PhotoUploadUtil.toRoundBitmap(photo, PhotoUploadUtil.uri);
            user_head.setImageBitmap(photo);
        } else {
            String param = PhotoUploadUtil.previewPath + imgName;
            File f = new File(param);
            if (f.exists() && f.length() > 0) {
                Bitmap bmp = PictureUtils.decodeBitmapFromSDCard(param, 80, 80);
                bmp = PhotoUploadUtil.toRoundBitmap(bmp, PhotoUploadUtil.uri);
                user_head.setImageBitmap(bmp);
            } else {
                // Used only when no usable local copy exists, e.g. after reinstalling, with the
                // stored name as the query value.
                String imgUrl = "http://www.app-server.example/TreasurePool/api/common/loadImg?imgName="+imgName;
                AsynImageLoader asynImageLoader = new AsynImageLoader();
                asynImageLoader.showImageAsyn(user_head, imgUrl, R.drawable.sidebar_11, imgName, 80,80);
            }
        }
    }
}
