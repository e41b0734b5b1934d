// Stand-in for Umeng share (com.umeng.socialize): no share server. share() keeps the request, reports onError when the
// platform's client app is not installed, and otherwise hands the text and links to that app with ACTION_SEND.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    /**
     * Each share() call is added here for the life of the process and never removed; the real
     * Umeng ShareAction keeps no such list.
     */
    private static final List<ShareAction> SHARED = new ArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private BaseMediaObject media;
    private File file;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withFile(File file) {
        this.file = file;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public File getFile() {
        return file;
    }

    /** The shares asked for so far. */
    public static synchronized List<ShareAction> getShared() {
        return new ArrayList<>(SHARED);
    }

    public void share() {
        synchronized (ShareAction.class) {
            SHARED.add(this);
        }
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform == null || !UMShareAPI.isInstalled(activity, platform)) {
            if (callback != null) {
                callback.onError(platform, new Throwable("client app of " + platform + " is not installed"));
            }
            return;
        }
        StringBuilder body = new StringBuilder();
        append(body, text);
        if (media != null) {
            append(body, media.getTitle());
            append(body, media.getDescription());
            append(body, media.toUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(platform == SHARE_MEDIA.EMAIL ? "message/rfc822" : "text/plain")
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        if (media != null && media.getTitle() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        }
        if (platform.getAppPackage() != null) {
            intent.setPackage(platform.getAppPackage());
        }
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        // onResult fires as soon as the platform app is started, not when the user finishes
        // sharing, and onCancel is never called here; the real SDK reports the outcome that the
        // platform sends back. Only text and links are sent, so an image or bitmap in the media is
        // not shared.
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    private static void append(StringBuilder body, String part) {
        if (part != null && part.length() > 0) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(part);
        }
    }
}
