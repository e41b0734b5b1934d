/*
 * Turns a bitmap into a circular avatar for Glide by cropping the centered square of the source
 * and painting it as an anti-aliased circle onto an ARGB_8888 bitmap. The output bitmap is
 * borrowed from the bitmap pool held by the instance when one of the right size is free, and is
 * returned wrapped in a resource tied to that pool.
 */
package com.sydetor.jubaochi.common.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

//圆形
public class CircleCrop implements Transformation<Bitmap> {
    /**
     * Pool that supplies the output bitmap and is handed to the returned resource; the Context
     * constructor takes Glide's shared pool.
     */
    private BitmapPool bitmapPool;

    public CircleCrop(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CircleCrop(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        // The square's side is the shorter edge, and x, y center it: a 400x300 source gives size
        // 300, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool returns null when it has no matching bitmap, so a new one of the same size and
        // config is created instead.
        if (squared == null) {
            squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(squared);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Without the translation the shader samples from the source's top-left corner; shifting
        // by -x, -y maps source column 50 to canvas column 0 in the 400x300 example, so the
        // centered square is drawn.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // A circle at (r, r) with radius r is the largest that fits the square, so the canvas
        // pixels outside it are not painted.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return BitmapResource.obtain(squared, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
