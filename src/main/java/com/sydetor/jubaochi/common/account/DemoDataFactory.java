/*
 * Builds the fixed choices of the feedback screen: four feedback types and four common questions
 * with answers. Each call returns new lists of new objects, so a caller may change the selection
 * or order without affecting later calls.
 */
package com.sydetor.jubaochi.common.account;

import com.sydetor.jubaochi.entity.Feedback;
import com.sydetor.jubaochi.entity.FeedbackModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页的固定数据：反馈类型和常见问题（与 FeedbackActivity 中的一致）
 */
public class DemoDataFactory {

    private DemoDataFactory() {
    }

    /**
     * 反馈类型，默认选中第一项
     */
    public static List<FeedbackModel> getFeedBackModel() {
        List<FeedbackModel> models = new ArrayList<>();
        // Types are the strings "0" to "3" in list order, and only this first one starts selected.
        models.add(newModel("0", "APP使用", "不能使用现有功能，如出现APP打不开或者无法操作；", true));
        models.add(newModel("1", "投保问题", "投保过程中的任何问题；", false));
        models.add(newModel("2", "理赔问题", "理赔过程中的任何问题；", false));
        models.add(newModel("3", "投诉建议", "用的不爽、其他功能优化建议；", false));
        return models;
    }

    /**
     * 常见问题
     */
    public static List<Feedback> getFeedBack() {
        List<Feedback> feedbacks = new ArrayList<>();
        feedbacks.add(newFeedback("投保后保单多久能生效？", "支付完保费 保单号生成就代表已生效"));
        feedbacks.add(newFeedback("投保后在哪里下载保单？", "安诺主页面-我的保单-即可看到您投保的保单或安诺右下角 我的-我的保单即可看到您投保的保单"));
        feedbacks.add(newFeedback("为什么我投保后保单下载不了？", "部分保险公司会系统升级导致暂时打不开保单，如遇到此类情况，请及时系客服400-000-0000"));
        feedbacks.add(newFeedback("出险后如何报案？", "发生损失请及时联系安诺客服400-000-0000 由我司专业人员了解案件后为您报案"));
        return feedbacks;
    }

    /**
     * Fills a FeedbackModel through its setters; select marks the entry chosen up front.
     */
    private static FeedbackModel newModel(String type, String label, String detail, boolean select) {
        FeedbackModel model = new FeedbackModel();
        model.setType(type);
        model.setLabel(label);
        model.setDetail(detail);
        model.setSelect(select);
        return model;
    }

    /**
     * A question and its answer, shown as title and content.
     */
    private static Feedback newFeedback(String title, String content) {
        Feedback feedback = new Feedback();
        feedback.setTitle(title);
        feedback.setContent(content);
        return feedback;
    }
}
