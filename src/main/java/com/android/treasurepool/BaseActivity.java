package com.android.treasurepool;

import com.fenvofen.hiyees.listener.HttpErrorListener;
import com.fenvofen.hiyees.listener.UnknowErrorListener;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * Base of the older screens: the app's {@link com.sydetor.jubaochi.common.base.activity.BaseActivity}
 * (initView then initData on the first start, progress dialog, date popup), which also takes the
 * failures of their {@link com.fenvofen.hiyees.data.CommonDataAction} requests.
 */
public abstract class BaseActivity extends com.sydetor.jubaochi.common.base.activity.BaseActivity
        implements HttpErrorListener, UnknowErrorListener {

    @Override
    public void onHttpErrorListener(int connectionId) {
        dismissProgress();
        ToastUtils.show(this, "网络连接失败，请稍后重试");
    }

    @Override
    public void onUnknowErrorListener(int connectionId) {
        dismissProgress();
        ToastUtils.show(this, "请求失败，请稍后重试");
    }
}
