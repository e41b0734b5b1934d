/*
 * Gets an image for a host Activity from the camera or the gallery, can pass it through the system
 * crop screen, and reports the file and its Uri or an error code to one listener. A start call
 * first checks runtime permissions. If any is missing, it records the pending way and requests
 * them, and the forwarded onRequestPermissionsResult resumes that way. Results arrive through the
 * forwarded onActivityResult: a camera photo is checked on disk, a gallery image is copied into
 * the app's photo folder, and either one then goes to cropOrFinish. The photo and crop fields hold
 * state from launch to result and are replaced by each new launch.
 */
package com.sydetor.jubaochi.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.sydetor.jubaochi.common.account.WeChatApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照或从相册选图，可按设定的比例和尺寸裁剪。
 * 所在页面需把 onActivityResult 和 onRequestPermissionsResult 转给本类，结果通过 TakePictureCallBackListener 返回。
 */
public class PhotoPicker {

    /**
     * These codes are distinct so that attachToActivityForResult can recognise its own results
     * among the host's other requests.
     */
    public static final int REQUEST_CODE_CAMERA = 0x3101;
    public static final int REQUEST_CODE_ALBUM = 0x3102;
    public static final int REQUEST_CODE_CROP = 0x3103;
    public static final int REQUEST_CODE_PERMISSION = 0x3104;

    /** 权限被拒绝 */
    public static final int ERROR_PERMISSION_DENIED = 1;
    /** 用户取消 */
    public static final int ERROR_CANCELED = 2;
    /** 没有取到图片文件 */
    public static final int ERROR_NO_FILE = 3;
    /** 没有可用的相机或相册 */
    public static final int ERROR_NO_APP = 4;

    /** FileProvider 的 authority */
    private static final String FILE_PROVIDER_AUTHORITY = "com.android.treasurepool";

    /**
     * Values stored in pendingWay; 0 means no permission request is outstanding.
     */
    private static final int WAY_CAMERA = 1;
    private static final int WAY_ALBUM = 2;

    private final Activity activity;
    private TakePictureCallBackListener listener;

    /**
     * Stays false until setTailor is called; nothing in this class sets it back to false.
     */
    private boolean tailor;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    /**
     * The way (camera or album) to resume once the permission dialog answers.
     */
    private int pendingWay;
    /**
     * The target file and Uri given to the camera app; they are read when the camera result comes
     * back.
     */
    private File photoFile;
    private Uri photoUri;
    /**
     * The file the crop screen writes to; it is checked when REQUEST_CODE_CROP returns.
     */
    private File cropFile;

    /**
     * For each finished request, successful or failed is called once, provided a listener is set.
     */
    public interface TakePictureCallBackListener {
        /**
         * @param isTailor 是否经过裁剪
         * @param file     图片文件
         * @param fileurl  图片文件的 Uri
         */
        void successful(boolean isTailor, File file, Uri fileurl);

        /**
         * @param errorCode         ERROR_* 之一
         * @param deniedPermissions 被拒绝的权限（其他错误时为空列表）
         */
        void failed(int errorCode, List<String> deniedPermissions);
    }

    /**
     * The activity is used for permission checks, for launching the other screens and for its
     * content resolver.
     */
    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 开启裁剪：裁剪框比例 aspectX:aspectY，输出 outputX x outputY 像素
     */
    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        this.tailor = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void setTakePictureCallBackListener(TakePictureCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * 拍照
     */
    public void startTakeWayByCarema() {
        // If CAMERA or WRITE_EXTERNAL_STORAGE is missing, only the missing ones are requested and
        // the method returns. openCamera then runs later from onRequestPermissionsResult.
        if (requestMissingPermissions(WAY_CAMERA, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        openCamera();
    }

    /**
     * 从相册选择
     */
    public void startTakeWayByAlbum() {
        if (requestMissingPermissions(WAY_ALBUM, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        openAlbum();
    }

    /**
     * 页面的 onActivityResult 转到这里
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Foreign request codes are ignored without calling the listener.
        if (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_ALBUM
                && requestCode != REQUEST_CODE_CROP) {
            return;
        }
        // Any non-OK result, including a cancelled crop screen, is reported as ERROR_CANCELED.
        if (resultCode != Activity.RESULT_OK) {
            notifyFailed(ERROR_CANCELED, new ArrayList<String>());
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // The camera writes into photoFile through EXTRA_OUTPUT and returns no data, so an
                // existing, non-empty file is the only sign of success.
                if (photoFile == null || !photoFile.exists() || photoFile.length() == 0) {
                    notifyFailed(ERROR_NO_FILE, new ArrayList<String>());
                } else {
                    cropOrFinish(photoFile, photoUri);
                }
                break;
            case REQUEST_CODE_ALBUM:
                // The gallery returns a content Uri. It is copied so that the listener always gets
                // a real File.
                Uri source = data == null ? null : data.getData();
                File copy = source == null ? null : copyToLocal(source);
                if (copy == null) {
                    notifyFailed(ERROR_NO_FILE, new ArrayList<String>());
                } else {
                    cropOrFinish(copy, getUriForFile(copy));
                }
                break;
            // Only the crop code can reach here, because of the filter at the top. The result is
            // reported with isTailor true and a file Uri on every API level.
            default:
                if (cropFile == null || !cropFile.exists() || cropFile.length() == 0) {
                    notifyFailed(ERROR_NO_FILE, new ArrayList<String>());
                } else if (listener != null) {
                    listener.successful(true, cropFile, Uri.fromFile(cropFile));
                }
                break;
        }
    }

    /**
     * 页面的 onRequestPermissionsResult 转到这里
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A missing pending way means the request was already handled, so a repeated callback does
        // nothing.
        if (requestCode != REQUEST_CODE_PERMISSION || pendingWay == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // The loop is bounded by both arrays, so arrays of unequal length cannot overrun.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        int way = pendingWay;
        // Cleared before acting, so a later duplicate callback is dropped by the check above.
        pendingWay = 0;
        // An empty permissions array means the request was interrupted. It is reported as denied
        // with an empty list.
        if (!denied.isEmpty() || permissions.length == 0) {
            notifyFailed(ERROR_PERMISSION_DENIED, denied);
        } else if (way == WAY_CAMERA) {
            openCamera();
        } else {
            openAlbum();
        }
    }

    /**
     * Returns true when a request was issued and the caller must stop. Returns false when every
     * permission is already granted.
     */
    private boolean requestMissingPermissions(int way, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        pendingWay = way;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        return true;
    }

    private void openCamera() {
        // Each launch gets a new timestamped file; the camera app is granted read and write access
        // to its Uri.
        photoFile = newImageFile("photo_");
        photoUri = getUriForFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // If no app can handle the intent, ERROR_NO_APP is reported and nothing is launched.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            notifyFailed(ERROR_NO_APP, new ArrayList<String>());
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void openAlbum() {
        // Picks from the shared external image store; the resolver check below works the same way
        // as for the camera.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            notifyFailed(ERROR_NO_APP, new ArrayList<String>());
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 设了裁剪且系统有裁剪页面时先裁剪，否则直接返回原图
     */
    private void cropOrFinish(File file, Uri uri) {
        // A crop intent is built only when setTailor was called.
        if (tailor) {
            cropFile = newImageFile("crop_");
            Uri outputUri = getUriForFile(cropFile);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", "JPEG");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // The output Uri is also put into ClipData so that the read and write grant flags
            // cover it, not just the input data Uri.
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // If no crop activity resolves, the code falls through and reports the uncropped image
            // with isTailor false.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, REQUEST_CODE_CROP);
                return;
            }
        }
        if (listener != null) {
            listener.successful(false, file, uri);
        }
    }

    /**
     * Returns the copied file, or null if the stream cannot be opened, the copy is empty or
     * reading fails. Both streams are closed in finally in every case.
     */
    private File copyToLocal(Uri source) {
        File target = newImageFile("album_");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(source);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // An empty copy counts as failure, the same as an unreadable source.
            return target.length() > 0 ? target : null;
        } catch (IOException | SecurityException e) {
            LogUtil.error("PhotoPicker", "cannot read " + source + ": " + e);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Builds a name as prefix plus current milliseconds plus ".jpg", such as
     * "crop_1700000000000.jpg", in the photo folder under WeChatApiConfig.treasurePoolDir. The
     * folder is created if needed.
     */
    private File newImageFile(String prefix) {
        File dir = new File(WeChatApiConfig.treasurePoolDir, "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private Uri getUriForFile(File file) {
        // From API 24, file Uris handed to other apps raise FileUriExposedException, so a
        // FileProvider content Uri is used instead.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Failures are silently dropped when no listener is set.
     */
    private void notifyFailed(int errorCode, List<String> deniedPermissions) {
        if (listener != null) {
            listener.failed(errorCode, deniedPermissions);
        }
    }
}
