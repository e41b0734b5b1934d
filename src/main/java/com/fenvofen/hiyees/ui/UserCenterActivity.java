/*
 * Shows and edits the signed-in user's profile and avatar. Each onStart reads userId and
 * businessPwd from preferences. If either is missing, the screen opens MainActivity and closes;
 * otherwise it shows the stored avatar. Requests go through one CommonDataAction, and every reply
 * returns to setHandlerData keyed by connection id: 1 loads the profile, 2 saves the edited fields
 * and 3 records the new avatar name. The avatar flow runs through onActivityResult (crop, save,
 * show), then uploadPic's worker thread, then the handler, then request 3, all sharing the single
 * name held in newHeadImgName.
 */
package com.fenvofen.hiyees.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.AsynImageLoader;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.IconBack;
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

public class UserCenterActivity extends BaseActivity implements HttpDataHandlerListener {
    /**
     * Created in initData; each request passes a connection id that comes back with its reply in
     * setHandlerData.
     */
    private CommonDataAction action;
    private TextView etName;
    private EditText tv_phone;//中的用户手机号只做显示由账户决定不做修改
    private EditText user_nick;
    private EditText etCompanyName;
    private EditText etAddress;
    private Button btSubmitUserInfo;
    private ImageView user_heads;
    /**
     * Read from preferences in both onStart and initData; -1 means no signed-in user, and the
     * value is sent with the profile, profile-update and avatar-name requests.
     */
    private Long userId;
    private String businessPwd;

    /**
     * Fixed once per activity instance and reused as the crop save name, the headImg value sent to
     * the server and the defaultImage preference, so all three always refer to the same file.
     */
    private String newHeadImgName;

    private View topView;//标题栏

    /**
     * Created without a looper argument, so it runs on the thread that built the activity;
     * uploadPic's worker thread hands its result here before any view is touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // An empty string or "error" counts as a failed upload; parsing as JSON only
                    // checks the reply's form, and the parsed object is discarded.
                    String resultStr = msg.obj.toString();
                    if (resultStr != null && !"error".equals(resultStr) && !resultStr.isEmpty()) {
                        try {
                            new JSONObject(resultStr);
                            String url = "http://www.treasure-server.example/TreasurePool/api/account/setHeadImg?userId=" + userId + "&headImg=" + newHeadImgName;
                            // Second step of the avatar flow: the server is told the uploaded
                            // name, and its reply reaches setHandlerData as id 3.
                            action.sendGetRequest(url, 3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToast.show("头像上传失败,请重试！");
                        }
                    } else {
                        MyToast.show("头像上传失败,请重试！");
                    }

                    // Closes the spinner opened in uploadPic whatever the upload outcome.
                    dismissProgress();

                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_center);
        IconBack.bcak(this);
        //生成新的图片名字，发送到服务器，保证原图片和缩略图一致
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // Takes the first 9 hex characters of the dashless UUID (e.g. "1a2b3c4d5"), then "_", the
        // current value of the userId field, and ".png".
        newHeadImgName = uuid.substring(0, 9) + "_" + userId + ".png";
    }

    @Override
    protected void onStart() {
        super.onStart();
        user_heads = (ImageView) findViewById(R.id.user_heads);
        // Re-read each time the screen becomes visible, so clearing these keys elsewhere (as
        // logout in UserSetActivity does) sends the user away on return.
        userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
        businessPwd = PreferencesUtil.getPrefString(this, "businessPwd", "");

        if (userId != -1 && businessPwd.length() > 0) {
            // defaultImage holds a bundled drawable name, an empty string, or a saved avatar file
            // name; setUserHead picks the image source from which of these it is.
            String userPhoto = PreferencesUtil.getPrefString(this, "defaultImage", "");
            setUserHead(userPhoto);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void initView() {
        //显示正在加载动画
        showProgress();
        topView = findViewById(R.id.title_layout);
        // AppUI is a shared singleton, so the title bar must be bound before the title and
        // background are set on it.
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("用户中心", getResources().getColor(R.color.white));
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.yuan_toolbar));
        findViewById(R.id.thread).setVisibility(View.GONE);

        etName = (TextView) findViewById(R.id.etName);
        tv_phone = (EditText) findViewById(R.id.tv_phone);
        user_nick = (EditText) findViewById(R.id.user_nick);
        etCompanyName = (EditText) findViewById(R.id.etCompanyName);
        etAddress = (EditText) findViewById(R.id.etAddress);
        btSubmitUserInfo = (Button) findViewById(R.id.btSubmitUserInfo);
        user_heads = (ImageView) findViewById(R.id.user_heads);


        // Hints are restyled through setEditTextHint to 14 dp in the hint colour.
        setEditTextHint(user_nick, R.string.email_message, getResources().getColor(R.color.fontHint), 14);
        setEditTextHint(etCompanyName, R.string.company_name, getResources().getColor(R.color.fontHint), 14);
        setEditTextHint(etAddress, R.string.company_address, getResources().getColor(R.color.fontHint), 14);


        btSubmitUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(UserCenterActivity.this, "btSubmitUserInfo", "个人信息保存");
                // Fields are sent exactly as typed, empty strings included; the server's answer is
                // handled under id 2.
                String userNick = user_nick.getText().toString();
                String companyName = etCompanyName.getText().toString();
                String address = etAddress.getText().toString();
                //调用发送信息接口
                String url = "http://www.treasure-server.example/TreasurePool/api/account/updateInfo";
                RequestParams params = new RequestParams();
                params.add("id", "" + userId);
                params.add("nickName", userNick);
                params.add("companyName", companyName);
                params.add("address", address);
                action.sendPostRequest(url, params, 2);
            }
        });

        user_heads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the avatar picking flow in PhotoUploadUtil.
                PhotoUploadUtil.ShowPickDialog(UserCenterActivity.this);
            }
        });
    }

    @Override
    public void initData() {
        // Listeners are attached before any request is sent; this activity serves as the data,
        // HTTP-error and unknown-error listener.
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);

        userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
        businessPwd = PreferencesUtil.getPrefString(this, "businessPwd", "");

        // The profile is fetched only for a signed-in user; the reply fills the form under id 1.
        if (userId != -1 && businessPwd.length() > 0) {
            String url = "http://www.treasure-server.example/TreasurePool/common/countPolicy?userId=" + userId;
            action.sendGetRequest(url, 1);
        }
    }


    @Override
    public void setHandlerData(String data, int connectionId) {
        // Every reply must carry a true "code" node first; a false code only shows the server's
        // info text.
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            if (connectionId == 1) {
                JSONObject dataObject = DataControlUtil.getJsonObjDataNode(data, "data");
                // Phone shows the login name, and the nick field is prefilled from the same "name"
                // value as the name label.
                tv_phone.setText(dataObject.optString("loginName"));
                etName.setText(dataObject.optString("name"));
                user_nick.setText(dataObject.optString("name"));
                etCompanyName.setText(dataObject.optString("companyName"));
                etAddress.setText(dataObject.optString("address"));
            } else if (connectionId == 2) {
                String info = DataControlUtil.getStrDataByNode(data, "info");
                MyToast.show(info);
                // The nick is saved under "name" only after the server accepts it, reading the
                // field as it is when the reply arrives.
                PreferencesUtil.setPrefString(this, "name", user_nick.getText().toString());
            } else if (connectionId == 3) {
                if (DataControlUtil.getBoolDataByNode(data, "code")) {
                    // Stored again after the server confirms; onActivityResult already stored the
                    // same name after cropping.
                    PreferencesUtil.setPrefString(this, "defaultImage", newHeadImgName);
                    MyToast.show("头像上传成功");
                }
            }
        } else {
            MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
        }
        // Runs for every reply, success or not, closing the spinner from initView or uploadPic.
        dismissProgress();
    }



    //将结果显示在ImageView上
    protected void setImageToView(Intent data) {
        //根据Intent对象返回裁剪后的图片
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The crop result carries its bitmap under the "data" extra; without extras the view
            // is left unchanged.
            Bitmap photo = extras.getParcelable("data");
            //在原图上生成圆图
            photo = PhotoUploadUtil.toRoundBitmap(photo, PhotoUploadUtil.uri);
            user_heads.setImageBitmap(photo);
        }
    }

    /**
     * Shows the spinner, uploads on a new thread so the network call does not block the UI thread,
     * and posts the result as message 2 one second later for the handler to continue.
     */
    private void uploadPic(final File photoFile) {
        showProgress();
        // 上传至服务器
        //定义子线程防止主线程阻塞
        new Thread() {
            @Override
            public void run() {
                String url = "http://www.treasure-server.example/TreasurePool/api/common/uploadHeadImg";
                String resultStr = PhotoUploadUtil.uploadFile(photoFile, url, null);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = resultStr;
                handler.sendMessageDelayed(msg, 1000);
            }
        }.start();
    }

    /**
     * 设置EditText控件hint属性显示
     *
     * @param editText
     * @param resId    xml中hint的值id
     * @param color    文字颜色
     * @param fontSize 文字大小
     */
    @Override
    public void setEditTextHint(EditText editText, int resId, int color, int fontSize) {
        // Size and colour spans cover the whole hint text; the true flag makes AbsoluteSizeSpan
        // treat fontSize as dip rather than pixels.
        SpannableString ss = new SpannableString(getString(resId));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(fontSize, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        ss.setSpan(fcs, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        editText.setHint(ss);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //处理拍照权限的回调
        if (requestCode == 300) {
            // An empty grantResults, as for a cancelled request, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUploadUtil.takePhoto(this);
            } else {
                //权限被拒绝弹出弹窗说明
                showDialog();
            }
        }

        //处理相册选择权限的回调
        if (requestCode == 310) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUploadUtil.choosePhoto(this);
            } else {
                //权限被拒绝弹出弹窗说明
                showDialog();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 拒绝权限的弹窗
    public void showDialog() {
        // The positive button opens settings through CommonUtils.startSetting so the user can
        // grant the permission by hand.
        Dialog alertDialog = new AlertDialog.Builder(this).
                setTitle("权限申请失败").
                setMessage("您拒绝了我们必要的一些权限，如果需要继续该操作，请在设置中授权！").
                setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtils.startSetting(UserCenterActivity.this);
                    }
                }).create();
        alertDialog.show();
    }


    /**
     * 关于上传图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2://拍照请求
                    // The camera result is cropped from PhotoUploadUtil.uri and saved under the
                    // new avatar name.
                    PhotoUploadUtil.startPhotoZoom(this, PhotoUploadUtil.uri, newHeadImgName);
                    break;
                case 1://相册剪裁请求
                    //通过uri拿到图片的路径
                    PhotoUploadUtil.startPhotoZoom(this, data.getData());
                    break;
                case 3://剪裁结果返回
                    if (data != null) {
                        // Order matters: the file is saved first, then shown, then its name stored
                        // and the file uploaded.
                        File photoFile = PhotoUploadUtil.savePic(data, newHeadImgName);
                        //显示
                        if (data != null) {
                            setImageToView(data);
                        }
                        // Stored before the upload result is known, so the next onStart looks up
                        // this name through setUserHead.
                        PreferencesUtil.setPrefString(this, "defaultImage", newHeadImgName);
                        //上传图片
                        uploadPic(photoFile);
                    }
                    break;
            }
        }
    }

    /**
     * 设置用户加载头像到相应页面
     */
    private void setUserHead(String imgName) {
        // These two names are bundled drawables, looked up by reflection on R.drawable; a missing
        // field is caught and the view keeps its current image.
        if (imgName.equals("sidebar_11") || imgName.equals("sidebar_09")) {
            //注意此处drawable识别的是int类型
            Class c = R.drawable.class;
            try {
                Field field = c.getField(imgName);
                user_heads.setImageResource(field.getInt(field.getName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (imgName.isEmpty()) {
            // With no stored name, the default drawable is decoded at 80x80 and rounded.
            Bitmap photo = PictureUtils.decodeBitmapFromResource(getResources(), R.drawable.sidebar_11, 80, 80);
            photo = PhotoUploadUtil.toRoundBitmap(photo, PhotoUploadUtil.uri);
            user_heads.setImageBitmap(photo);
        } else {
            // A local copy under previewPath is preferred; a missing or zero-length file falls
            // back to loading by name from the server, with the default drawable as placeholder.
            String param = PhotoUploadUtil.previewPath + imgName;
            File imgFile = new File(param);
            if (imgFile.exists() && imgFile.length() > 0) {
                //转换成bitmap
                Bitmap bmp = PictureUtils.decodeBitmapFromSDCard(param, 80, 80);
                bmp = PhotoUploadUtil.toRoundBitmap(bmp, PhotoUploadUtil.uri);
                //将图片显示到ImageView中
                user_heads.setImageBitmap(bmp);
            } else {
                //从服务器加载图片
                String imgUrl = "http://www.treasure-server.example/TreasurePool/api/common/loadImg?imgName=" + imgName;
                AsynImageLoader asynImageLoader = new AsynImageLoader();
                asynImageLoader.showImageAsyn(user_heads, imgUrl, R.drawable.sidebar_11, imgName, 80, 80);
            }
        }
    }

}
