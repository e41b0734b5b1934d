/*
 * Shows the About screen: it binds the shared title bar with the title "关于我们" and shows the app
 * version name from AppData after the prefix "版本:". initData does nothing, so all setup happens in
 * initView.
 */
package com.sydetor.jubaochi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;

/**
 * 关于我们
 * 
 */
public class AboutActivity extends BaseActivity{
	
	private TextView tv_version;
	private View topView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		StatusBarUtil2.bcak(this);
	}

	@Override
	public void initView() {
		topView = findViewById(R.id.title_layout);
		TitleBarManager.getInstance().bindTopView(topView);
		TitleBarManager.getInstance().setTopTitle("关于我们",getResources().getColor(R.color.toolbar_title_color));	
		tv_version = (TextView) findViewById(R.id.tv_version);
		// The version comes from AppData, not from a layout resource, so the label changes with
		// each installed build.
		String versionName=AppData.getAppVersionName();
		tv_version.setText("版本:"+versionName);
	}

	@Override
	public void initData() {
		
		
	}


	
}
