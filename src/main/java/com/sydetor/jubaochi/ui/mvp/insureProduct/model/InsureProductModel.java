package com.sydetor.jubaochi.ui.mvp.insureProduct.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnInsureProductListener;

import java.util.HashMap;

/**
 * @description: 保险首页的顶部产品列表的Model
 */
public interface InsureProductModel extends BaseCommonModel {

    /**
     * 保险首页的顶部产品列表的Model
     */
    public void getProcList(int what, HashMap<String,String> params, OnInsureProductListener listener);
}
