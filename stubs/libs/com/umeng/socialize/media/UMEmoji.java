// Stand-in for Umeng share (com.umeng.socialize.media): an animated image (emoji) to share, given by url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends BaseMediaObject {
    public UMEmoji(Context context, String url) {
        super(url);
    }
}
