/*
 * Boots the app's launcher screen through AppRule, draws its window's decor view into an ARGB
 * bitmap and writes that bitmap out as a PNG. It then prints the screen's class and the file's
 * absolute path. Native graphics mode lets the drawing produce real pixels.
 */
package com.android.treasurepool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the stand-in server, boots the app under Robolectric from the
 * manifest's launcher and saves the first screen as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppRule.boot().get();
        View decor = activity.getWindow().getDecorView();
        // A decor view that has not been measured reports 0, and Bitmap.createBitmap throws on a
        // zero size, so each side falls back to 480 by 800.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // This is a relative path, so it resolves against the working directory, and that
        // directory must already hold target.
        File png = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen of " + activity.getClass().getName() + " saved to " + png.getAbsolutePath());
    }
}
