/*
 * Holds one row of the feedback screen, and viewType decides which of the four delegates claims
 * it. Each delegate reads only its own field: FeedBackTypeItemDelegate reads typeList,
 * FeedBackPictureItemDelegate reads imgList, FeedBackListItemDelegate reads proList, and
 * FeedBackProblemItemDelegate reads none. getItemType and getViewType return the same field, so
 * the MultiItemEntity view of the row kind and the delegates' view agree.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sydetor.jubaochi.entity.Feedback;
import com.sydetor.jubaochi.entity.FeedbackModel;

import java.io.Serializable;
import java.util.List;

public class FeedBackMultiItemBean implements MultiItemEntity, Serializable {
    /**
     * Each delegate's isForViewType matches exactly one of these values, so they must stay
     * distinct.
     */
    public static final int VIEWTYPE_TYPE = 0;
    public static final int VIEWTYPE_PROBLEM = 1;
    public static final int VIEWTYPE_PICTURE = 2;
    public static final int VIEWTYPE_LIST = 3;

    private int viewType;
    private String suggest;
    private List<Feedback> proList;
    private List<String> imgList;
    private List<FeedbackModel> typeList;

    /**
     * Leaves viewType at 0, which is VIEWTYPE_TYPE, so a bean built this way is claimed by the
     * type delegate until setViewType is called.
     */
    public FeedBackMultiItemBean() {
    }

    public FeedBackMultiItemBean(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns the same field as getViewType, so the two can never disagree.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    /**
     * Returns the stored reference itself, and FeedBackListItemDelegate hands it straight to its
     * ListAdapter.
     */
    public List<Feedback> getProList() {
        return proList;
    }

    public void setProList(List<Feedback> proList) {
        this.proList = proList;
    }

    /**
     * The picture grid keeps this same list object and removes entries from it when a photo's
     * delete button is tapped, so deletions show up here.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * FeedBackTypeItemDelegate calls setSelect on these elements in place when a type is tapped.
     */
    public List<FeedbackModel> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<FeedbackModel> typeList) {
        this.typeList = typeList;
    }

    @Override
    public String toString() {
        return "FeedBackMultiItemBean{" +
                "viewType=" + viewType +
                ", suggest='" + suggest + '\'' +
                ", proList=" + proList +
                ", imgList=" + imgList +
                ", typeList=" + typeList +
                '}';
    }
}
