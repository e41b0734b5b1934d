/*
 * Holds one row of the home-screen list, with viewType choosing the delegate that draws it and the
 * other fields carrying that row's data. In the shown code the banner delegate reads images and
 * urlList as parallel lists, pairing index n of each. Unlike the feedback and product beans, it
 * does not implement MultiItemEntity, so the row kind is exposed only through getViewType.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.ProductInfoBean;

import java.io.Serializable;
import java.util.List;

public class MainHomeMultiItemBean implements Serializable {
    /**
     * MainHomeBannerItemDelegate claims VIEWTYPE_BANNER; each value must stay distinct so that
     * each delegate matches only its own rows.
     */
    public static final int VIEWTYPE_BANNER = 0;
    public static final int VIEWTYPE_FUNCTION = 1;
    public static final int VIEWTYPE_MARQUEE = 2;
    public static final int VIEWTYPE_PRODUCT = 3;
    public static final int VIEWTYPE_HEADER = 4;

    private int viewType;
    private String procType;
    /**
     * Link for each banner page by index; a missing or empty entry means a tap on that page opens
     * nothing.
     */
    private List<String> urlList;
    /**
     * The wildcard lets images hold whatever element type the banner's page holder accepts; the
     * list is passed to the widget as it is.
     */
    private List<?> images;
    private List<Integer> tagImages;
    private List<ProductInfoBean> procList;
    private List<String> margueeTigs;
    private List<MainFunctionBean> intentList;

    /**
     * Leaves viewType at 0, so a bean built this way counts as VIEWTYPE_BANNER until setViewType
     * is called.
     */
    public MainHomeMultiItemBean() {
    }

    public MainHomeMultiItemBean(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getProcType() {
        return procType;
    }

    public void setProcType(String procType) {
        this.procType = procType;
    }

    public List<?> getImages() {
        return images;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public List<ProductInfoBean> getProcList() {
        return procList;
    }

    public void setProcList(List<ProductInfoBean> procList) {
        this.procList = procList;
    }

    public List<Integer> getTagImages() {
        return tagImages;
    }

    public void setTagImages(List<Integer> tagImages) {
        this.tagImages = tagImages;
    }

    public List<String> getMargueeTigs() {
        return margueeTigs;
    }

    public void setMargueeTigs(List<String> margueeTigs) {
        this.margueeTigs = margueeTigs;
    }

    public List<MainFunctionBean> getIntentList() {
        return intentList;
    }

    public void setIntentList(List<MainFunctionBean> intentList) {
        this.intentList = intentList;
    }

    @Override
    public String toString() {
        return "MainHomeMultiItemBean{" +
                "viewType=" + viewType +
                ", procType='" + procType + '\'' +
                ", urlList=" + urlList +
                ", images=" + images +
                ", procList=" + procList +
                ", tagImages=" + tagImages +
                ", margueeTigs=" + margueeTigs +
                ", intentList=" + intentList +
                '}';
    }
}
