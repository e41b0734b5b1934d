/*
 * Contract for submitting feedback, given a request code, parameters and files, with results sent
 * to an OnSimpleDataListener; its other members come from BaseCommonModel.
 */
package com.sydetor.jubaochi.ui.mvp.FeedBack.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public interface FeedBackModel extends BaseCommonModel {

    void submitData(int what, HashMap<String, Object> params, List<File> files, OnSimpleDataListener listener);//提交反馈数据

}
