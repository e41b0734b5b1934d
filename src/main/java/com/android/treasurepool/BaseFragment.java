package com.android.treasurepool;

import com.fenvofen.hiyees.listener.HttpErrorListener;
import com.fenvofen.hiyees.listener.UnknowErrorListener;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * Base of the older fragments: the app's {@link com.sydetor.jubaochi.common.base.fragment.BaseFragment},
 * which also takes the failures of their {@link com.fenvofen.hiyees.data.CommonDataAction} requests.
 */
public class BaseFragment extends com.sydetor.jubaochi.common.base.fragment.BaseFragment
        implements HttpErrorListener, UnknowErrorListener {

    @Override
    public void onHttpErrorListener(int connectionId) {
        dismissProgress();
        if (getActivity() != null) {
            ToastUtils.show(getActivity(), "网络连接失败，请稍后重试");
        }
    }

    @Override
    public void onUnknowErrorListener(int connectionId) {
        dismissProgress();
        if (getActivity() != null) {
            ToastUtils.show(getActivity(), "请求失败，请稍后重试");
        }
    }
}
