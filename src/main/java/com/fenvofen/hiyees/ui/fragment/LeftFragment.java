/*
 * Drives the account side menu: it shows the stored user's avatar and name, sends each menu row to
 * its screen, and puts a hotline call and a logout behind confirm dialogs. Login state lives in
 * preferences and is read again in onStart. A user counts as logged in only when userId is not -1
 * and businessPwd is non-empty; protected rows send anyone else to LoginActivity. Call order
 * matters: onCreateView inflates the layout, wires the listeners and sets fragmentContent before
 * onStart and onResume use them. On each resume the presenter fetches card and activity counts,
 * and getPrint compares them with the stored values to turn on red dots.
 */
package com.fenvofen.hiyees.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.treasurepool.BaseFragment;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DBManager;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.MyPrintNews;
import com.fenvofen.hiyees.entity.ResultModel;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.presenter.MyPresenter;
import com.sydetor.jubaochi.ui.activity.AboutActivity;
import com.fenvofen.hiyees.ui.ClaimListActivity;
import com.fenvofen.hiyees.ui.CouponActivity;
import com.fenvofen.hiyees.ui.LoginActivity;
import com.fenvofen.hiyees.ui.MainActivity;
import com.fenvofen.hiyees.ui.MsgListActivity;
import com.fenvofen.hiyees.ui.PolicyActivity;
import com.fenvofen.hiyees.ui.PrefectureActivity;
import com.fenvofen.hiyees.ui.UserCenterActivity;
import com.fenvofen.hiyees.ui.widget.MessageDialogUtil;
import com.fenvofen.hiyees.ui.widget.MessageDialogUtil.OnRightListener;
import com.fenvofen.hiyees.util.AsynImageLoader;
import com.fenvofen.hiyees.util.IntentUtil;
import com.fenvofen.hiyees.util.PhotoUploadUtil;
import com.fenvofen.hiyees.util.PictureUtils;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.fenvofen.hiyees.view.CommItemView;
import com.fenvofen.hiyees.view.MyView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import java.io.File;
import java.lang.reflect.Field;

import org.json.JSONArray;

/**
 * Serves as the click listener for the menu rows, as the HTTP callback target for the request sent
 * in initData, and as the view that the presenter reports counts to.
 */
public class LeftFragment extends BaseFragment implements OnClickListener,
		HttpDataHandlerListener, MyView {

	private View view;
	private ImageView default_pic;
	private TextView nick_name;
	/**
	 * Cached login identity, where -1 means logged out; it is read in initViews and read again in
	 * onStart, so a login or logout done in another screen shows when the fragment restarts.
	 */
	private Long userId;
	private String businessPwd;
	private LinearLayout ll_Phone;
	private LinearLayout llPolicylist;
	private LinearLayout llMyClaim;
	private LinearLayout about_btn;
	private CommItemView ll_my_activity;
	private LinearLayout llHowPolicy;
	private CommonDataAction action;
	/**
	 * Context of the inflated layout, assigned at the end of onCreateView; listeners and
	 * preference calls read it only later, at click or lifecycle time.
	 */
	private Context fragmentContent;
	private CommItemView card_volume;
	/**
	 * Title-bar right area that holds the logout text; onStart shows it only while logged in.
	 */
	private RelativeLayout close_layout;
	private TextView topTitle;
	private LinearLayout ll_Title_bg;
	private TextView rightButton;

	// 电话拨打
	private String PhoneNo = "400-000-0000";
	/**
	 * The same views as llPolicylist, llHowPolicy and llMyClaim, looked up again to register this
	 * fragment as their click listener; myCenterView is only held here.
	 */
	private View policyListView;
	private View myMessageView;
	private View myCenterView;
	private View claimView;

	private MyPresenter myPresenter;
	/**
	 * The latest counts from the server and the values saved by the previous getPrint call, all
	 * kept as strings.
	 */
	private String user_card_num;
	private String action_num_json;
	private String num;
	private String action_num;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, after onCreateView has set fragmentContent and view, so the header
		// reflects the current stored login.
		userId = PreferencesUtil.getPrefLong(fragmentContent,
				"userId", -1L);
		businessPwd = PreferencesUtil.getPrefString(fragmentContent,
				"businessPwd", "");

		String userPhoto = PreferencesUtil.getPrefString(
				view.getContext(), "defaultImage", "");
		String name = PreferencesUtil.getPrefString(
				view.getContext(), "name", "");
		String logionName = PreferencesUtil.getPrefString(
				view.getContext(), "businessName", "");
		nick_name = (TextView) view.findViewById(R.id.nick_name);
		// Example: after a logout userId is -1, so the sidebar_11 image and the login label show
		// and the logout area is hidden; when logged in, a non-empty name wins over businessName.
		if (userId != -1 && businessPwd.length() > 0) {
			setUserHead(userPhoto);
			if (!name.isEmpty()) {
				nick_name.setText(name);
			} else {
				nick_name.setText(logionName);
			}
			close_layout.setVisibility(View.VISIBLE);
		} else {
			default_pic.setImageResource(R.drawable.sidebar_11);
			nick_name.setText(R.string.login);
			close_layout.setVisibility(View.GONE);
		}

		// Builds the where clause from userId, for example user_id=42 and is_readed = 0, to count
		// unread rows in the message table; when logged out the id in the clause is -1.
		DBManager.countDBNum(fragmentContent, "tb_jbc_message",
				" user_id=" + userId + " and " + "is_readed = 0");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, so no layout params from the container are applied to the
		// root.
		view = inflater.inflate(R.layout.layout_menu, null);
		initViews(view);
		initData(view);
		// Set after initViews and initData, which use the passed view's context directly; code
		// that reads fragmentContent runs only after this method returns.
		fragmentContent = view.getContext();
		return view;
	}

	public void initViews(View view) {
		card_volume = (CommItemView) view.findViewById(R.id.card_volume);
		llPolicylist = (LinearLayout) view.findViewById(R.id.llPolicylist);
		llMyClaim = (LinearLayout) view.findViewById(R.id.llMyClaim);
		llHowPolicy = (LinearLayout) view.findViewById(R.id.ll_my_message);
		about_btn = (LinearLayout) view.findViewById(R.id.about_btn);
		ll_my_activity = (CommItemView) view.findViewById(R.id.ll_my_activity);
		ll_Phone = (LinearLayout) view.findViewById(R.id.ll_Phone);
		// First read of the login state; the row handlers in onClick rely on these two fields.
		userId = PreferencesUtil.getPrefLong(view.getContext(), "userId", -1L);
		businessPwd = PreferencesUtil.getPrefString(view.getContext(),
				"businessPwd", "");

		default_pic = (ImageView) view.findViewById(R.id.default_pic);

		// 客服电话
		ll_Phone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 统计：客服电话
				Statistics.onEvent(fragmentContent, "ll_Phone", "客服电话");
				// Marks the tapped row with the click colour and resets the other four rows to the
				// normal background, the same pattern each row handler in onClick follows.
				ll_Phone.setBackgroundColor(getResources().getColor(
						R.color.click_item));
				card_volume.setBackgroundColor(getResources().getColor(
						R.color.app_fore_bg));
				llPolicylist.setBackgroundColor(getResources().getColor(
						R.color.app_fore_bg));
				llMyClaim.setBackgroundColor(getResources().getColor(
						R.color.app_fore_bg));
				llHowPolicy.setBackgroundColor(getResources().getColor(
						R.color.app_fore_bg));

				MessageDialogUtil.showAlertDialog(v.getContext(), "温馨提示",
						"您确定要拨打客服热线" + PhoneNo + "?", "取消", "确定", false);

				// Registered right after the dialog opens; the right button (确定) dials PhoneNo
				// through IntentUtil.
				MessageDialogUtil.setRightListener(new OnRightListener() {
					@Override
					public void onClick() {
						IntentUtil.phoneCallIntent(fragmentContent, PhoneNo);
					}
				});

			}
		});

		// 标题栏
		ll_Title_bg = (LinearLayout) view.findViewById(R.id.id_title_bg);
		ll_Title_bg.setBackgroundColor(getResources().getColor(
				R.color.toolbar_color));
		topTitle = (TextView) view.findViewById(R.id.topTitle);
		topTitle.setTextColor(getResources().getColor(
				R.color.toolbar_title_color));
		topTitle.setText("我的");

		close_layout = (RelativeLayout) view.findViewById(R.id.id_title_right);
		rightButton = (TextView) view.findViewById(R.id.right_button);
		rightButton.setTextColor(getResources()
				.getColor(com.hyphenate.helpdesk.R.color.gray_normal));
		rightButton.setText("退出登陆");

		close_layout.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				MessageDialogUtil.showAlertDialog(view.getContext(), "温馨提示",
						"确定退出登陆？", "取消", "确定", false);

				// On confirm, opens LoginActivity and clears the stored login fields: userId goes
				// back to -1, businessPwd to empty and hasLogined to false, so later login checks
				// fail.
				MessageDialogUtil.setRightListener(new OnRightListener() {
					@Override
					public void onClick() {
						startActivity(new Intent(fragmentContent,
								LoginActivity.class));
						PreferencesUtil.setPrefBool(fragmentContent,
								"hasLogined", false);
						PreferencesUtil.setPrefString(fragmentContent,
								"businessPwd", "");
						PreferencesUtil.setPrefLong(fragmentContent, "userId",
								-1L);
						PreferencesUtil.setPrefString(fragmentContent,
								"defaultImage", "");
						PreferencesUtil.setPrefString(fragmentContent, "name",
								"");
						// Also signs out of the chat client; the callbacks are empty, so success,
						// progress and errors are all ignored here.
						ChatClient.getInstance().logout(true, new Callback() {
							
							@Override
							public void onSuccess() {
								
							}
							
							@Override
							public void onProgress(int progress, String status) {
								
							}
							
							@Override
							public void onError(int code, String error) {
								
							}
						});
					}
				});
			}
		});
		policyListView = view.findViewById(R.id.llPolicylist);
		myMessageView = view.findViewById(R.id.ll_my_message);
		myCenterView = view.findViewById(R.id.llMyCenter);
		claimView = view.findViewById(R.id.llMyClaim);
		card_volume.setOnClickListener(this);
		policyListView.setOnClickListener(this);
		about_btn.setOnClickListener(this);
		claimView.setOnClickListener(this);
		myMessageView.setOnClickListener(this);
		myCenterView.setOnClickListener(this);
		ll_my_activity.setOnClickListener(this);
	}

	// 初始化
	public void initData(View view) {
		// Registers this fragment for the data, HTTP-error and unknown-error callbacks before the
		// request is sent, so the response for connection id 1 reaches setHandlerData.
		action = new CommonDataAction(view.getContext());
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);
		action.sendGetRequest("http://www.service.example/TreasurePool/common/findPhoneNo", 1);

		// 活动
		myPresenter = new MyPresenter(this);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each row tap logs a statistics event where one is coded, highlights the row and then checks
	 * login; a logged-out user is sent to LoginActivity, and break skips the target screen. title
	 * and showRight are filled per row for switchFragment.
	 */
	@Override
	public void onClick(View v) {
		Fragment newContent = null;
		String title = null;
		String showRight = null;
		// never set, so switchFragment is not reached
		boolean b = false;
		switch (v.getId()) {
		case R.id.card_volume:
			// 统计：我的卡卷
			Statistics.onEvent(fragmentContent, "llMain", "我的卡卷");
			card_volume.setBackgroundColor(getResources().getColor(
					R.color.click_item));
			llPolicylist.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			llMyClaim.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			llHowPolicy.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			ll_Phone.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			if (userId == -1 || businessPwd.length() <= 0) {
				startActivity(new Intent(v.getContext(), LoginActivity.class));
				break;
			}
			startActivity(new Intent(fragmentContent, CouponActivity.class));
			title = "聚保池";
			showRight = "0";

			// Clears the red dot that getPrint turns on when the card count changes.
			card_volume.setShowPointOut(false);
			break;
		case R.id.llPolicylist:
			// 统计：我的保单
			Statistics.onEvent(fragmentContent, "llPolicylist", "我的保单");
			llPolicylist.setBackgroundColor(getResources().getColor(
					R.color.click_item));
			card_volume.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			llMyClaim.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			llHowPolicy.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			ll_Phone.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));

			if (userId == -1 || businessPwd.length() <= 0) {
				startActivity(new Intent(v.getContext(), LoginActivity.class));
				break;
			}
			startActivity(new Intent(fragmentContent, PolicyActivity.class));
			title = "我的保单";
			showRight = "1";
			break;
		case R.id.llMyCenter:
			if (userId == -1 || businessPwd.length() <= 0) {
				startActivity(new Intent(v.getContext(), LoginActivity.class));
				break;
			} else {
				Intent intent = new Intent(v.getContext(),
						UserCenterActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.llMyClaim:
			// 统计：我的理赔
			Statistics.onEvent(fragmentContent, "llMyClaim", "我的理赔");
			llMyClaim.setBackgroundColor(getResources().getColor(
					R.color.click_item));
			card_volume.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			llPolicylist.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			llHowPolicy.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			ll_Phone.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));

			if (userId == -1 || businessPwd.length() <= 0) {
				startActivity(new Intent(v.getContext(), LoginActivity.class));
				break;
			}
			startActivity(new Intent(fragmentContent, ClaimListActivity.class));
			title = "我的理赔";
			showRight = "0";
			break;
		// The about screen opens without a login check.
		case R.id.about_btn:
			startActivity(new Intent(v.getContext(), AboutActivity.class));
			break;
		case R.id.ll_my_activity:
			if (userId == -1 || businessPwd.length() <= 0) {
				startActivity(new Intent(v.getContext(), LoginActivity.class));
				break;
			}
			ll_my_activity.setShowPointOut(false);
			Intent intent = new Intent(v.getContext(),
					PrefectureActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_my_message:
			// 统计：我的消息
			Statistics.onEvent(fragmentContent, "ll_my_message", "我的消息");
			llHowPolicy.setBackgroundColor(getResources().getColor(
					R.color.click_item));
			card_volume.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			llPolicylist.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			llMyClaim.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));
			ll_Phone.setBackgroundColor(getResources().getColor(
					R.color.app_fore_bg));

			if (userId == -1 || businessPwd.length() <= 0) {
				startActivity(new Intent(v.getContext(), LoginActivity.class));
				break;
			}
			startActivity(new Intent(fragmentContent, MsgListActivity.class));
			title = "我的消息";
			showRight = "0";
			break;
		}

		if (b) {
			switchFragment(newContent, title, showRight);
		}
	}

	/**
	 * Does nothing when the fragment has no activity or the host is not MainActivity; otherwise
	 * asks MainActivity to swap in the fragment, and title and showRight are not used.
	 */
	private void switchFragment(Fragment fragment, String title,
			String showRight) {
		if (getActivity() == null)
			return;
		if (getActivity() instanceof MainActivity) {
			MainActivity fca = (MainActivity) getActivity();
			fca.changeFragment(fragment, true);
		}
	}

	/**
	 * Goes on only when the response's code node reads as true; it then fetches the data array and
	 * checks it for entries.
	 */
	@Override
	public void setHandlerData(String data, int connectionId) {

		if (DataControlUtil.getBoolDataByNode(data, "code")) {
			JSONArray jarry = DataControlUtil.getJsonArryDataNode(data, "data");
			if (jarry != null && jarry.length() > 0) {
			}
		}
	}

	/**
	 * Chooses the avatar source in this order: one of two bundled drawable names, the default
	 * drawable when the name is empty, a local preview file, and last the server.
	 */
	private void setUserHead(String imgName) {
		if (imgName.equals("sidebar_11") || imgName.equals("sidebar_09")) {
			// Looks up the drawable id by field name through reflection, so "sidebar_09" resolves
			// to R.drawable.sidebar_09; if the lookup fails, the current image stays and the stack
			// trace is printed.
			Class<R.drawable> drawable = R.drawable.class;
			try {
				Field field = drawable.getField(imgName);
				default_pic.setImageResource(field.getInt(field.getName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (imgName.isEmpty()) {
			// Decodes the default drawable at 80 by 80 and rounds it using PhotoUploadUtil.uri.
			Bitmap photo = PictureUtils.decodeBitmapFromResource(
					this.getResources(), R.drawable.sidebar_11, 80, 80);
			photo = PhotoUploadUtil.toRoundBitmap(photo, PhotoUploadUtil.uri);
			default_pic.setImageBitmap(photo);
		} else {
			String previewPath = PhotoUploadUtil.previewPath + imgName;
			File f = new File(previewPath);

			// A zero-length file counts as missing, so the image is downloaded instead.
			if (f.exists() && f.length() > 0) {
				Bitmap bmp = PictureUtils.decodeBitmapFromSDCard(previewPath,
						80, 80);
				// A failed decode gives null, which skips the rounding and clears the image view.
				if (bmp != null) {
					bmp = PhotoUploadUtil.toRoundBitmap(bmp,
							PhotoUploadUtil.uri);
				}
				default_pic.setImageBitmap(bmp);
			} else {
				// Loads the image by imgName from the server, with sidebar_11 shown until the 80
				// by 80 result arrives.
				String imgUrl = "http://www.service.example/TreasurePool/api/common/loadImg?imgName="
						+ imgName;

				AsynImageLoader asynImageLoader = new AsynImageLoader();
				asynImageLoader.showImageAsyn(default_pic, imgUrl,
						R.drawable.sidebar_11, imgName, 80, 80);

			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the red dots are checked again after the user returns from any
		// screen; when logged out, the id sent is "-1".
		myPresenter.getPrint(String.valueOf(userId));
	}

	/**
	 * Called by the presenter with the latest counts. Each count is compared with the value stored
	 * by the previous call. A difference, including the first call when nothing is stored yet,
	 * saves the new value and turns on that row's dot, and only a tap on that row turns it off.
	 * Example: stored "2", server "3", so "3" is saved and card_volume shows its dot; a later "3"
	 * changes nothing.
	 */
	@Override
	public void getPrint(ResultModel<MyPrintNews> model) {
		MyPrintNews news = model.getData();
		user_card_num = news.getUSER_CARD_NUM();
		action_num_json = news.getACTION_NUM();
		num = PreferencesUtil.getPrefString(fragmentContent, "user_card_num","");
		action_num = PreferencesUtil.getPrefString(fragmentContent, "action_num","");
		if (!user_card_num.equals(num)) {
			PreferencesUtil.setPrefString(fragmentContent, "user_card_num", user_card_num);
			card_volume.setShowPointOut(true);
		}
		if (!action_num_json.equals(action_num)) {
			PreferencesUtil.setPrefString(fragmentContent, "action_num", action_num_json);
			ll_my_activity.setShowPointOut(true);
		}
	}
}
