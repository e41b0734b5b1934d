// Stand-in for PictureSelector (com.luck.picture.lib.config): request codes.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** The usual request code for picking pictures. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
