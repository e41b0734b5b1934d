package com.sydetor.jubaochi.ui.mvp.declareop;

import com.sydetor.jubaochi.ui.declaresubmit.DeclareSubmitPresenterImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 申报页的presenter：提交申报交给 {@link DeclareSubmitPresenterImpl}（POST SUBMIT_OP_DECLARE_URL）
 */
public class DeclareOpPresenter extends DeclareSubmitPresenterImpl {

    public DeclareOpPresenter(DeclareOpContract.DeclareOpView view) {
        super(view);
    }

    public void submitDeclareData(int index, Map<String, String> data, boolean isOpenFlag) {
        submitDeclareData(index, new HashMap<String, String>(data), isOpenFlag);
    }
}
