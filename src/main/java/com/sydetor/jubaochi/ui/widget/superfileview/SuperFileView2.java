/*
 * Shows a local file as a child view of a frame, choosing the view by the file name's ending.
 * show() only hands this view to the listener, whose code decides what to pass to displayFile.
 * Each displayFile call first removes what was shown before. Images are decoded down-sampled to
 * about screen size, and text and html files go to a web view loading the file URL. Anything else,
 * or an image that fails to decode, shows its name and size as centred text.
 */
package com.sydetor.jubaochi.ui.widget.superfileview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

/**
 * Shows a local file inside the screen. show() asks the OnGetFilePathListener for the file, which
 * calls displayFile. Images are drawn directly; text and html files are shown in a web view;
 * other files (pdf, office) show their name and size, since no in-app reader is bundled.
 */
public class SuperFileView2 extends FrameLayout {

    /**
     * Receives this view so the implementer can call displayFile on it.
     */
    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView2 mSuperFileView2);
    }

    private OnGetFilePathListener onGetFilePathListener;
    private File displayedFile;

    public SuperFileView2(Context context) {
        this(context, null);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFileView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        this.onGetFilePathListener = listener;
    }

    public void show() {
        if (onGetFilePathListener != null) {
            onGetFilePathListener.onGetFilePath(this);
        }
    }

    public File getDisplayedFile() {
        return displayedFile;
    }

    public void displayFile(File file) {
        removeAllViews();
        displayedFile = file;
        // Null, missing and empty files all get the same centred message.
        if (file == null || !file.exists() || file.length() == 0) {
            showMessage("文件不存在");
            return;
        }
        // Lowercasing with the root locale lets ".JPG" match regardless of the device language.
        String name = file.getName().toLowerCase(Locale.ROOT);
        LayoutParams full = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".bmp")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int maxSide = Math.max(1, Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
            int sample = 1;
            // Doubles the sample while half the longest side still reaches the screen's longest
            // side. A 4000px image on a 1920px screen gives 2, or 2000px; a failed bounds read
            // leaves -1 and a sample of 1.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // A failed decode falls through to the name and size text.
            if (bitmap != null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageBitmap(bitmap);
                addView(imageView, full);
                return;
            }
        } else if (name.endsWith(".txt") || name.endsWith(".html") || name.endsWith(".htm")) {
            X5WebView webView = new X5WebView(getContext());
            addView(webView, full);
            // Loaded from the file's absolute path as a file URL.
            webView.loadUrl("file://" + file.getAbsolutePath());
            return;
        }
        // Size is whole kilobytes plus one: 1500 bytes shows 2KB, and 2048 bytes shows 3KB.
        showMessage(file.getName() + "\n" + (file.length() / 1024 + 1) + "KB");
    }

    private void showMessage(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Releases the shown file's views.
     */
    public void onStopDisplay() {
        // Drops the views and the file reference, so getDisplayedFile returns null afterwards.
        removeAllViews();
        displayedFile = null;
    }
}
