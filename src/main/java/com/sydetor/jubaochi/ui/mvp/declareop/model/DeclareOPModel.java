/*
 * Model contract that submits declaration form fields as a string map and reports the server's
 * reply to a simple listener.
 */
package com.sydetor.jubaochi.ui.mvp.declareop.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

import java.util.HashMap;

public interface DeclareOPModel extends BaseCommonModel {
    void submitDeclareData(int what, HashMap<String, String> params, OnSimpleDataListener onSimpleDataListener);
}
