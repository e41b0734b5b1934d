/*
 * Builds an ACTION_SEND intent for sharing a local PDF. It uses a FileProvider content Uri on API
 * 24 and up and a plain file Uri below that.
 */
package com.sydetor.jubaochi.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 系统分享
 */
public class ShareUtil {

    /** FileProvider 的 authority */
    private static final String FILE_PROVIDER_AUTHORITY = "com.android.treasurepool";

    private ShareUtil() {
    }

    /**
     * 分享本地PDF文件的 Intent，交给 Intent.createChooser 使用
     */
    public static Intent getSharePdfIntent(Context context, String filePath) {
        File file = new File(filePath);
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            // A content Uri needs a read grant for the receiving app, while a file Uri has no
            // grant, so the flag is set only in this branch.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // EXTRA_STREAM carries the file, and the PDF MIME type limits the chooser to apps that
        // accept it.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/pdf");
        return intent;
    }
}
