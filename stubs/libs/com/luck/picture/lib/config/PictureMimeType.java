// Stand-in for PictureSelector (com.luck.picture.lib.config): kinds of media to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }

    /** The MIME filter handed to the system picker for a kind of media. */
    public static String toIntentType(int mimeType) {
        return mimeType == 1 ? "image/*" : "*/*";
    }
}
