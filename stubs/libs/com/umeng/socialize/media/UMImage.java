// Stand-in for Umeng share (com.umeng.socialize.media): an image to share, given by url, file, bitmap or resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {

    /**
     * The file, bitmap or resource is only kept here and nothing is loaded or compressed, so
     * compressFormat has no effect in this stub.
     */
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private File file;
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, File file) {
        super(null);
        this.file = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }

    public File asFileImage() {
        return file;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    public int asResId() {
        return resId;
    }
}
