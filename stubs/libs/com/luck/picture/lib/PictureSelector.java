// Stand-in for PictureSelector (com.luck.picture.lib): picks pictures through Android's own picker
// (Intent.ACTION_GET_CONTENT) and reads the picked files back from the result intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static Context appContext;
    private static boolean compressResult;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** Starts a request for media of the given kind (see PictureMimeType). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    static void setCompressResult(boolean compress) {
        compressResult = compress;
    }

    /** The files picked, from the picker's result intent (none for a null intent). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // This reads the URIs that Android's own picker sends back, while PictureSelector reads a
        // list of LocalMedia that its own gallery screen puts into the result intent.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            String path = resolvePath(uris.get(i));
            if (compressResult && appContext != null) {
                String compressed = compress(path, i);
                if (compressed != null) {
                    // Here the compressed copy replaces the path itself, whereas PictureSelector
                    // keeps the original in getPath and gives the copy through getCompressPath.
                    path = compressed;
                }
            }
            result.add(new LocalMedia(path));
        }
        return result;
    }

    /** A file path for the uri: file URIs directly, content URIs through MediaStore or a copy in the cache. */
    private static String resolvePath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (appContext == null) {
            return uri.toString();
        }
        ContentResolver resolver = appContext.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // no DATA column: fall back to a copy
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File copy = new File(dir, "pick_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return uri.toString();
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return uri.toString();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** A JPEG copy (quality 80) of the picture at path in the cache, or null if it cannot be decoded. */
    private static String compress(String path, int index) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File target = new File(dir, "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return null;
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
