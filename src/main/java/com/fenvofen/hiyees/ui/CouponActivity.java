/*
 * Shows the user's coupons in three tabs, one for each coupon state, each tab backed by its own
 * CouponFragment. onCreate calls initView and then initData, because initData needs the ViewPager
 * that initView finds. ViewAdapter builds each fragment on demand with a type string and the
 * stored user id as arguments. The tab strip takes its labels and count from the adapter through
 * setupWithViewPager.
 */
package com.fenvofen.hiyees.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.fragment.CouponFragment;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;

public class CouponActivity extends BaseActivity implements HttpDataHandlerListener{
	private CommonDataAction action;
	private long userId;
	private String businessPwd;
	private TabLayout card_tabLayout;
	private ViewPager card_viewPager;
	/**
	 * The length of this array sets the number of pages in getCount, and its entries are the tab
	 * labels. Its order must match the cases in getItem.
	 */
	String[] tabName = {"可使用","已使用","已过期"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);

		IconBack.bcak(this);
		initView();
		initData();
	}

	@Override
	public void initView() {
		card_tabLayout = (TabLayout) findViewById(R.id.card_tab_layout);
		card_viewPager = (ViewPager) findViewById(R.id.card_view_pager);
		// With three pages and a limit of 3, every page stays attached once created, so switching
		// tabs does not rebuild the fragments.
		card_viewPager.setOffscreenPageLimit(3);

	}

	@Override
	public void initData() {
		userId = PreferencesUtil.getPrefLong(CouponActivity.this, "userId", -1);
		businessPwd = PreferencesUtil.getPrefString(CouponActivity.this,"businessPwd","");
		action = new CommonDataAction(CouponActivity.this);
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);
		((TextView)findViewById(R.id.topTitle)).setText("我的优惠券");

		ViewAdapter viewAdapter = new ViewAdapter(getSupportFragmentManager());

		card_viewPager.setAdapter(viewAdapter);


		// Must come after setAdapter so the tab strip can read the titles from getPageTitle and
		// stay in sync with swipes.
		card_tabLayout.setupWithViewPager(card_viewPager);
	}

	class ViewAdapter extends FragmentPagerAdapter {

		//必须重写的构造方法
		ViewAdapter(FragmentManager fm){
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions 0 to 2 each get a new CouponFragment whose "type" argument selects the
			// coupon state; userId is passed as a string, so -1 becomes "-1" when no id was
			// stored. Any other position would return null, but getCount limits positions to 0–2.
			Fragment fragment = null;
			Bundle bundle = new Bundle();
			switch (position) {
				case 0:
					fragment = new CouponFragment();
					bundle.putString("type","getMyCouponUse");
					bundle.putString("userId",String.valueOf(userId));
					fragment.setArguments(bundle);
					break;
				case 1:
					fragment = new CouponFragment();
					bundle.putString("type","getMyCouponUsed");
					bundle.putString("userId",String.valueOf(userId));
					fragment.setArguments(bundle);
					break;
				case 2:
					fragment = new CouponFragment();
					bundle.putString("type","getMyCouponPast");
					bundle.putString("userId",String.valueOf(userId));
					fragment.setArguments(bundle);
					break;
			}
			return fragment;
		}
		//页卡标题
		@Override
		public CharSequence getPageTitle(int position) {
			// The index comes from the pager and is bounded by getCount, so it stays inside
			// tabName.
			return tabName[position];
		}
		//页卡个数
		@Override
		public int getCount() {
			return tabName.length;
		}
	}

	@Override
	public void setHandlerData(String result, int connection) {
	}

}
