// Stand-in for Umeng share (com.umeng.socialize.media): a music link to share, with the page it opens.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private String targetUrl;

    public UMusic(String url) {
        super(url);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getmTargetUrl() {
        return targetUrl;
    }

    @Override
    public String toUrl() {
        return targetUrl != null ? targetUrl : super.toUrl();
    }
}
