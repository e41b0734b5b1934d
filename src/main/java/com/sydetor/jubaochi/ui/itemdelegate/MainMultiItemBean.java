package com.sydetor.jubaochi.ui.itemdelegate;

import com.sydetor.jubaochi.entity.MainProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the home list: view type 0 is the header, 1 the banner pager, 2 the title row and 3
 * a product card carrying bean. images and urlList are the banner pages and the link opened for
 * each page, in the same order.
 */
public class MainMultiItemBean implements Serializable {

    private int viewType;
    private MainProductBean bean;
    private List<?> images;
    private List<String> urlList;

    public MainMultiItemBean() {
    }

    public MainMultiItemBean(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public MainProductBean getBean() {
        return bean;
    }

    public void setBean(MainProductBean bean) {
        this.bean = bean;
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

    @Override
    public String toString() {
        return "MainMultiItemBean{" +
                "viewType=" + viewType +
                ", bean=" + bean +
                ", images=" + images +
                ", urlList=" + urlList +
                '}';
    }
}
