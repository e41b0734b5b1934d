/*
 * Declares a callback-style Banner lookup: getBanner returns nothing and answers through
 * OnMovieListener with a Banner or a message.
 */
package com.fenvofen.hiyees.biz;

import com.fenvofen.hiyees.entity.Banner;

public interface BannerBiz  {
    public void getBanner(OnMovieListener onMovieListener);

    public interface OnMovieListener {
        public void onFailed(String msg);

        public void onSuccess(Banner banner);
    }

}
