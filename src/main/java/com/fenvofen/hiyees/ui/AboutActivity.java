package com.fenvofen.hiyees.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.IconBack;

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
		IconBack.bcak(this);
	}

	@Override
	public void initView() {
		topView = findViewById(R.id.title_layout);
		AppUI.getInstance().bindTopView(topView);
		AppUI.getInstance().setTopTitle("关于我们",getResources().getColor(R.color.toolbar_title_color));	
		tv_version = (TextView) findViewById(R.id.tv_version);
		String versionName=DeviceInfoUtil.getVersionName(this);
		tv_version.setText("版本:"+versionName);
	}

	@Override
	public void initData() {
		
		
	}


	
}
