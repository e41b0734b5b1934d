/*
 * Builds the home screen: a banner pager that advances on a timer, a title bar that darkens as the
 * page scrolls, a paged product list loaded over HTTP, and buttons for sharing and online chat. In
 * onCreateView the banner is filled either from server image names (through the BannerView
 * callback getImageName) or from two bundled drawables when there is no network, and then the list
 * request is sent. Responses come back through setHandlerData, which uses the connection id to
 * decide between replacing the list (refresh) and appending to it (load more). A background
 * scheduled task only posts messages to mHandler, so every pager change runs on the UI thread.
 */
package com.fenvofen.hiyees.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.treasurepool.BaseFragment;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.MainProcBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.presenter.BannerPresenter;
import com.fenvofen.hiyees.ui.InsuranceCompanySelectActivity;
import com.fenvofen.hiyees.ui.LoginActivity;
import com.fenvofen.hiyees.ui.MainActivity;
import com.fenvofen.hiyees.ui.ShareActivity;
import com.fenvofen.hiyees.ui.WebViewActivity;
import com.fenvofen.hiyees.ui.adapter.MainListAdapter;
import com.fenvofen.hiyees.ui.widget.MyScrollView;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.ui.widget.ScrollViewXListView;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.Des3;
import com.fenvofen.hiyees.util.HXkefuUtils;
import com.fenvofen.hiyees.util.IsNetWork;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.fenvofen.hiyees.view.BannerView;
import com.hyphenate.chat.ChatClient;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class MainFragment extends BaseFragment implements ScrollViewXListView.IXListViewListener, HttpDataHandlerListener, BannerView {
	
	private static final String TAG = "MainFragment";
	private CommonDataAction action;
	/**
	 * Backing list shared with mAdapter; it is changed in place (cleared or appended) and never
	 * replaced, so the adapter keeps seeing the same list object.
	 */
	private List<MainProcBean> listData = new ArrayList<MainProcBean>();
	private ScrollViewXListView main_list;
	private MainListAdapter mAdapter;
	/**
	 * Page number sent with each request; it is overwritten by the "page" value of every
	 * successful response and set back to 0 before a refresh.
	 */
	private int page = 0;
	public ImageView main_user_head;
	/**
	 * Set from preferences in onStart; -1 (the default) together with an empty businessPwd is
	 * treated as logged out by the share, chat and list-item handlers.
	 */
	private long userId;
	private String businessPwd = "";
	private String businessName = "";
	private LinearLayout ll_title_left;//左边
	private LinearLayout ll_title_bg;//主体背景
	private TextView tv_topTitle;//标题
	private TextView tv_left_button;//左边按钮
	private TextView tv_right_button;//右边按钮
	private RelativeLayout rl_title_right;//右边按钮容器
	private MyScrollView myScrollView;
	private ImageButton main_kf;
	private MainActivity mainActivity;
	private ProgressDialog progressDialog;
	private boolean progressShow;
	private View view;
	
	
	//大图
	private ViewPager mViewPaper;
	private List<ImageView> images;
	private List<View> dots;
	/**
	 * Index of the banner page on screen, written by the page-change listener and advanced by
	 * mHandler, so manual swipes and timed advances continue from the same place.
	 */
	private int currentItem  = 0; 
	private ScheduledExecutorService scheduledExecutorService;
	private int oldPosition = 0;//记录上一次点的位置  
	private ViewPagerAdapter adapter;
	//这里是控制置顶大图的 这两张一直放置  如果是从网络上面获取 就会用到服务器命名，并不固定
	 private int[] imageNameIds = {R.drawable.banner_2,R.drawable.banner_1};
	 private String[] imageIds = {};
	/**
	 * Has no logic of its own; onRefresh and onLoadMore use it only to post delayed runnables.
	 */
	private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

	 /**
	  * Receives one message from ViewPageTask every 4 seconds and moves the pager to the next
	  * page, wrapping around. With 2 images: 0 -> 1, then 1 -> (1+1)%2 = 0.
	  */
	 private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 按当前显示的图片数量轮播，默认图片与网络图片都适用
			int count = images.size();
			if (count == 0) {
				return;
			}
			currentItem = (currentItem + 1) % count;
			mViewPaper.setCurrentItem(currentItem);
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Stored in a field before anything else, because LoadImage and getImageName look up the
		// pager and dots through this view.
		view = inflater.inflate(R.layout.layout_main_fragment, container,false);
		if (IsNetWork.isNetworkAvailable(getActivity())) { // 是否有网络
			BannerPresenter bannerPresenter = new BannerPresenter(this);
			bannerPresenter.gainImagesUrl();// 获取动态图片
		} else { // 无网络默认图片
			LoadImage();
		}
		// initView must run before initData, because the list response is handled with main_list
		// and mAdapter, which are created here.
		initView(view);
		showProgress();
		initData(view);
		return view;
	}
	

	@Override
	public void onStart() {
		// Login values are read again on every start, so the click handlers see a login or logout
		// that happened in another screen.
		userId = PreferencesUtil.getPrefLong(view.getContext(), "userId", -1);
		businessName = PreferencesUtil.getPrefString(view.getContext(), "businessName", "");
		businessPwd = PreferencesUtil.getPrefString(view.getContext(), "businessPwd", "");
		PreferencesUtil.getPrefString(view.getContext(), "defaultImage", "");
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		// Stops the 4-second timer and clears the field, so that the next LoadImage or
		// getImageName call starts a new one instead of skipping it.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
			scheduledExecutorService = null;
		}
		// Drops advance messages already queued, so none of them can reach a pager whose view has
		// been destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}


	private void initView(View view) {
		// Only shows the host's menu layout when the fragment sits inside MainActivity; in any
		// other host mainActivity stays null.
		if(getActivity()!=null&&getActivity() instanceof MainActivity){
			mainActivity=(MainActivity) getActivity();
			mainActivity.layout_menu.setVisibility(View.VISIBLE);
		}
		ll_title_bg=(LinearLayout) view.findViewById(R.id.ll_title_bg);
		ll_title_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
		
		tv_topTitle=(TextView) view.findViewById(R.id.tv_topTitle);
		rl_title_right=(RelativeLayout) view.findViewById(R.id.rl_title_right);
		if(rl_title_right!=null)
			rl_title_right.setVisibility(View.VISIBLE);
		tv_right_button=(TextView) view.findViewById(R.id.tv_right_button);
		tv_right_button.setBackgroundResource(R.drawable.mycard_01);
		tv_right_button.setTextColor(getResources().getColor(R.color.black));
		rl_title_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A logged-out user is sent to the login screen with a notice; sharing opens only
				// when both a userId and a password are stored.
				if (userId == -1 || businessPwd.length() <= 0) {
					Toast.makeText(getActivity(), "登陆后可分享", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(v.getContext(), LoginActivity.class));
				} else {
					Statistics.onEvent(getActivity(), "tv_right_button", "分享");
					startActivity(new Intent(v.getContext(), ShareActivity.class));
				}
			}
		});
		
		myScrollView =(MyScrollView) view.findViewById(R.id.msv_main_content);
		final View thread =view.findViewById(R.id.thread);
		// Maps the scroll offset to title bar opacity: 0 is transparent with no title, and higher
		// bands get darker backgrounds and show the title. For example, scrollY 120 gives
		// transparent_black_75 and the title; above 180 the solid toolbar color is used and the
		// divider view is shown.
		myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
			
			@Override
			public void onScroll(int scrollY) {
				if (scrollY == 0) {
					ll_title_bg.setBackgroundColor(getResources().getColor(R.color.transparent_theme_color_0));
					tv_topTitle.setText("");
					thread.setVisibility(View.GONE);
				} else if (scrollY > 10 && scrollY <= 50) {
					ll_title_bg.setBackgroundColor(getResources().getColor(R.color.transparent_black_15));
					tv_topTitle.setText("");
					thread.setVisibility(View.GONE);
				} else if (scrollY > 50 && scrollY <= 110) {
					ll_title_bg.setBackgroundColor(getResources().getColor(R.color.transparent_black_50));
					tv_topTitle.setText("聚保池");
					thread.setVisibility(View.GONE);
					tv_topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
				} else if (scrollY > 110 && scrollY <= 150) {
					ll_title_bg.setBackgroundColor(getResources().getColor(R.color.transparent_black_75));
					tv_topTitle.setText("聚保池");
					thread.setVisibility(View.GONE);
					tv_topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
				}else if (scrollY > 150 && scrollY <= 180) {
					ll_title_bg.setBackgroundColor(getResources().getColor(R.color.transparent_black_100));
					tv_topTitle.setText("聚保池");
					thread.setVisibility(View.GONE);
					tv_topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
				}else if (scrollY > 180) {
					ll_title_bg.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
					tv_topTitle.setText("聚保池");
					thread.setVisibility(View.VISIBLE);
					tv_topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
				} 
				
			}
		});
		
		//跳转到聊天页面
		main_kf = (ImageButton) view.findViewById(R.id.main_kf);
		// Logged-out users go to login; otherwise the chat screen opens directly if the chat
		// client already has a login, and otherwise a chat session is created first.
		main_kf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Statistics.onEvent(getActivity(), "main_kf", "在线客服");
				if (userId == -1 || businessPwd.length() <= 0) {
					startActivity(new Intent(v.getContext(), LoginActivity.class));
				} else {
					if (ChatClient.getInstance().isLoggedInBefore()) {
						new HXkefuUtils(businessName, (Activity) v.getContext()).toChatActivity();
					} else {
						new HXkefuUtils(businessName, (Activity) v.getContext()).createChatServer(false);
					}
				}
			}
		});

		mAdapter = new MainListAdapter(view.getContext(), listData);
		main_list = (ScrollViewXListView) view.findViewById(R.id.main_list);
		main_list.setPullRefreshEnable(true);
		main_list.setPullLoadEnable(false);
		main_list.setXListViewListener(this);
		main_list.setAdapter(mAdapter);
		main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The list position is offset by one from listData, so position 1 reads
				// listData.get(0). Items of type "OTHER" with a non-empty action URL open in a web
				// view; every other item opens the company selection screen with the bean
				// attached.
				if(listData.get(position-1).getProcType().equals("OTHER") &&listData.get(position-1).getProcAction().length()>0){
					String desId ="" ;
					try { 
					  // If encoding fails, desId stays "" and the URL is still built, with an
					  // empty id parameter.
					  desId = Des3.getIntence().encode(""+userId);
					} catch (Exception e) {
					 }
					if (userId == -1 || businessPwd.length() <= 0) {
						startActivity(new Intent(view.getContext(), LoginActivity.class));
					}else{
						startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtra("loadUrl", listData.get(position-1).getProcAction()+"&id="+desId+"&policyFrom=5").putExtra("fromType", "other").putExtra("title", listData.get(position-1).getProcName()));
					}
				}else{
					Statistics.onEvent(getActivity(), "main_list", listData.get(position-1).getProcName());
					startActivity(new Intent(view.getContext(), InsuranceCompanySelectActivity.class).putExtra("procBean", (Serializable) listData.get(position-1)));
				}
			}
		});

		// The chat button shows a different background while the list is being touched or flung,
		// and returns to its normal image when scrolling stops.
		main_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING://飞滚抬起手指 
					main_kf.setBackgroundResource(R.drawable.main_kuai_2);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 闲置状态
					
					main_kf.setBackgroundResource(R.drawable.float_window_menu);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 触屏幕的时候
					main_kf.setBackgroundResource(R.drawable.main_kuai_2);
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * 初始化
	 * @param view
	 */
	public void initData(View view) {
		// Registers this fragment for data, HTTP error and unknown error callbacks; all of them
		// arrive through the listener interface this class implements.
		action = new CommonDataAction(view.getContext());
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);
		// The first load uses connection id 2, the refresh id, so the list starts empty and the
		// refresh time is set.
		sendUrl(2);
	}

	/**
	 * 读取数据
	 * @param connection
	 */
	private void sendUrl(int connection) {
		// The connection id is passed through unchanged and returned in setHandlerData, where 1
		// means append and 2 means replace.
		action.sendGetRequest("http://www.pool.example/TreasurePool/api/common/getJBCAppProc?page=" + page, connection);
	}

	@Override
	public void setHandlerData(String data, int connectionId) {
		// On failure, the server's "info" text is shown and both the refresh and the load-more
		// indicators are stopped; in every case the progress indicator is dismissed.
		if (DataControlUtil.getBoolDataByNode(data, "code")) {
			if (connectionId==1){
				BindAdapter(data);
			}else if (connectionId==2){
				// A refresh clears the old rows before BindAdapter appends the new ones, so rows
				// are not duplicated.
				listData.clear();
				main_list.setRefreshTime(CommonUtils.timeStamp2Date(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
				BindAdapter(data);
			}
		}else{
			MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
			main_list.stopLoadMore();
			main_list.stopRefresh();
		}
		dismissProgress();
	}

	/**
	 * 加载数据
	 * @param data
	 */
	private void BindAdapter(String data) {
		// The response's page number is stored for the next load-more request. When it is 0,
		// pull-to-load is turned off below.
		page = DataControlUtil.getIntDataNode(data, "page");
		JSONArray insureArray = DataControlUtil.getJsonArryDataNode(data, "data");
		if(insureArray!=null){
			for (int i = 0; i < insureArray.length(); i++) {
				MainProcBean bean = new MainProcBean();
				// optJSONObject and optString return "" for missing fields instead of throwing, so
				// a bean with empty fields is still added.
				bean.setProcName(insureArray.optJSONObject(i).optString("name_"));
				bean.setProcDesc(insureArray.optJSONObject(i).optString("directions_"));
				bean.setProcImg(insureArray.optJSONObject(i).optString("img_name"));
				bean.setProcType(insureArray.optJSONObject(i).optString("type_"));
				bean.setProcAction(insureArray.optJSONObject(i).optString("action_href"));
				bean.setColor(insureArray.optJSONObject(i).optString("anroid_transparent"));
				bean.setProcTypeNum(insureArray.optJSONObject(i).optString("procTypeNum"));
				listData.add(bean);
			}
		}
		mAdapter.notifyDataSetChanged();
		main_list.stopLoadMore();
		main_list.stopRefresh();
		// Load-more stays enabled only while the server reports a non-zero page; a response with
		// page 0 turns it off.
		if (page == 0) {
			main_list.setPullLoadEnable(false);
		} else {
			main_list.setPullLoadEnable(true);
		}
	}

	@Override
	public void onRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Page is reset before the request, so a refresh always asks for page 0 whatever
				// page the list had reached.
				page = 0;
				sendUrl(2);
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Sends the page value from the last response and uses connection id 1, so the
				// results are appended.
				sendUrl(1);
			}
		}, 500);
	}
	
	private ProgressDialog getProgressDialog(View v){
		// Creates the dialog once and returns the same instance after that. Cancelling it resets
		// progressShow to false.
		if(progressDialog==null){
			progressDialog = new ProgressDialog(v.getContext());
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					progressShow = false;
				}
			});
		}
		return progressDialog;
	}
	
	
	/**
	 * 加载默认图片
	 */
	private void LoadImage() {
		mViewPaper = (ViewPager) view.findViewById(R.id.vp);
		images = new ArrayList<ImageView>();
		for (int i = 0; i < imageNameIds.length; i++) {
			ImageView imageView = new ImageView(view.getContext());
			// Drawables are set as backgrounds, and instantiateItem later switches the scale type
			// to FIT_XY.
			imageView.setBackgroundResource(imageNameIds[i]);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			images.add(imageView);
		}

		dots = new ArrayList<View>();
		// Only two dots exist. This listener indexes them without bounds checks, which is correct
		// because this path always builds exactly two images.
		dots.add(view.findViewById(R.id.dot_0));
		dots.add(view.findViewById(R.id.dot_2));

		adapter = new ViewPagerAdapter();
		mViewPaper.setAdapter(adapter);
		mViewPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				dots.get(position).setBackgroundResource(R.drawable.dot_focused);
				dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
				oldPosition = position;
				currentItem = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// The timer is created only when none is running; the first advance happens 4 seconds
		// after creation, then every 4 seconds.
		if (scheduledExecutorService == null) {
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleWithFixedDelay(new ViewPageTask(), 4, 4, TimeUnit.SECONDS);
		}

	}

	private class ViewPageTask implements Runnable {

		@Override
		public void run() {
			// Runs on the executor thread and does no view work; it only posts to mHandler, which
			// handles the message on its own looper thread.
			mHandler.sendEmptyMessage(0);
		}

	}

	/**
	 * 填充ViewPager的数据适配器
	 * 
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		/**
		 * Each page is the ImageView itself, so isViewFromObject compares by identity, and
		 * destroyItem removes the same view so it can be added again later.
		 */
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			view.removeView(images.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup view,final int position) {
			if (images.size() == 0) {
			}
			ImageView imgView = images.get(position);
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			view.addView(imgView);
			imgView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					String html_name="";
					String title_name ="";
					// Only positions 0 and 1 map to a detail page name and title; for any other
					// position both stay empty, and the empty htmlName is still sent.
					if(position ==0 ){
						html_name ="banner_img2";
						title_name="年度保单";
					}else if(position ==1 ){
						html_name ="banner_img1";
						title_name="车上货物整年责任险";
					}
					Statistics.onEvent(getActivity(), "mViewPaper", title_name);
					Intent intent  = new Intent  (v.getContext(),WebViewActivity.class);
					intent.putExtra("fromType", "xieyi");
					intent.putExtra("title", title_name); 
					intent.putExtra("loadUrl", "http://www.pool.example/TreasurePool/api/common/bannerDesc?htmlName="+html_name);
					startActivity(intent);
				}
			});
			return images.get(position);
		}
	}

	@Override
	public void getImageName(String[] imagesName) {
		imageIds=imagesName;
		mViewPaper = (ViewPager) view.findViewById(R.id.vp);
		images=new ArrayList<ImageView>();
		
		 for (int i = 0; i < imageIds.length; i++) { 
	        ImageView imageView = new ImageView(view.getContext());
	        // Picasso loads each image into its view asynchronously, so pages can appear empty
	        // until the download finishes.
	        Picasso.with(view.getContext())
					.load("http://www.pool.example/TreasurePool/common/findImg?imgName="+imageIds[i]+"&channel=jbc&imgType=banner")
					.into(imageView);
	        imageView.setScaleType(ImageView.ScaleType.CENTER);
	        images.add(imageView);
		 }
		 	dots = new ArrayList<View>();  
	        dots.add(view.findViewById(R.id.dot_0));  
	        dots.add(view.findViewById(R.id.dot_2));  
	        
	        adapter = new ViewPagerAdapter();  
	        mViewPaper.setAdapter(adapter);  
	        mViewPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
	              
	            @Override  
	            public void onPageSelected(int position) {  
	                // There may be more images than the two dots, so each dot index is checked
	                // against dots.size() before it is used.
	                if (position < dots.size()) {
	                    dots.get(position).setBackgroundResource(R.drawable.dot_focused);  
	                }
	                if (oldPosition < dots.size()) {
	                    dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);  
	                }
	                oldPosition = position;  
	                currentItem = position;
	            }  
	              
	            @Override  
	            public void onPageScrolled(int arg0, float arg1, int arg2) {  
	                  
	            }  
	              
	            @Override  
	            public void onPageScrollStateChanged(int arg0) {  
	                  
	            }  
	        });  
	          
	        // If a timer already exists, it keeps running and reads the new images list through
	        // mHandler, so a second call does not add a second timer.
	        if(scheduledExecutorService==null){
	        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();  
	        scheduledExecutorService.scheduleWithFixedDelay(new ViewPageTask(), 4,4, TimeUnit.SECONDS);
	        } 
		
	}
	 
}
