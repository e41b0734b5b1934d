/*
 * Two plain strings for one banner, the image address and the link address, with no format check;
 * toString prints both quoted.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One home page banner: the image shown and the page it opens.
 */
public class BannerBean implements Serializable {

    /**
     * Address of the picture to load, not of the page it opens.
     */
    private String bannerImgUrl;
    private String bannerUrl;

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public String toString() {
        return "BannerBean{" +
            "bannerImgUrl='" + bannerImgUrl + '\'' +
            ", bannerUrl='" + bannerUrl + '\'' +
            '}';
    }
}
