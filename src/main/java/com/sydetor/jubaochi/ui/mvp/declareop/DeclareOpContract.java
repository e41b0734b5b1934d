package com.sydetor.jubaochi.ui.mvp.declareop;

import com.sydetor.jubaochi.ui.declaresubmit.DeclareSubmitContract;

/**
 * 申报页的MVP约定，沿用 {@link DeclareSubmitContract} 的提交申报
 */
public interface DeclareOpContract {

    interface DeclareOpView extends DeclareSubmitContract.DeclareSubmitView {
    }
}
