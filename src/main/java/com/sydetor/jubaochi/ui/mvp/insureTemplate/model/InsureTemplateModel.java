package com.sydetor.jubaochi.ui.mvp.insureTemplate.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnInsureTemplateListener;

/**
 * @description: 进入投保页面之前 根据订单状态查询校验页面模版
 *
 * 1.Model处理网络的请求,与数据库的操作等等
 * 2.必须实现BaseCommonModel的接口,针对rx的管理
 */
public interface InsureTemplateModel extends BaseCommonModel {

    /**
     * 根据订单查询投保页面模版
     */
    public void getTemplateData(int what,String orderId,String flag, OnInsureTemplateListener listener);

    /**
     * 根据产品类型和产品ID查询投保页面模版
     */
    public void getPolicyTemplateData(int what,String productType,String productId, OnInsureTemplateListener listener);
}
