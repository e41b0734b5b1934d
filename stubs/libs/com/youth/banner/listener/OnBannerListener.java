// Stand-in for youth banner 1.x (com.youth.banner.listener): told which banner page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position is the index of the tapped image in the list given to setImages. */
    void OnBannerClick(int position);
}
