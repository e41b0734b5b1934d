/*
 * Banner screen callbacks: toggle loading and receive parallel image and banner URLs.
 */
package com.sydetor.jubaochi.ui.mvp.banner.view;

import java.util.List;

public interface BannerView {
    
    void showLoading();
    
    void hideLoading();
    
    void getImageName(String[] urls,List<String> groupIds);
}
