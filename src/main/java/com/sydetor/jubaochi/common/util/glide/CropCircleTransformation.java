/*
 * Turns a Glide bitmap into a circle by taking the largest centered square of the source and
 * painting it as an anti-aliased disc on an ARGB_8888 bitmap. Either constructor ends up holding a
 * bitmap pool, and the Context one fetches Glide's shared pool. transform borrows its output
 * bitmap from that pool and wraps the result so it can go back to the same pool.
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

/**
 * 作用：Glide4变幻为圆圈
 */
public class CropCircleTransformation implements Transformation<Bitmap> {

    private BitmapPool mBitmapPool;
    /**
     * 初始化Glide变幻器
     *
     * @param context 环境
     */
    public CropCircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    /**
     * 初始化Glide变幻器
     *
     * @param pool 位图池
     */
    public CropCircleTransformation(BitmapPool pool) {
        this.mBitmapPool = pool;
    }

    /**
     * 转换
     * @param context   环境
     * @param resource  源资源
     * @param outWidth  输出宽度
     * @param outHeight 输出高度
     * @return 转换后的资源
     */
    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource,
                                      int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // The disc's diameter is the shorter side, e.g. a 200x100 source gives size 100.
        int size = Math.min(source.getWidth(), source.getHeight());

        // Offsets that center the square: for a 200x100 source, width is 50 and height is 0.
        int width = (source.getWidth() - size) / 2;
        int height = (source.getHeight() - size) / 2;

        Bitmap bitmap = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        // The pool returns null when it holds no bitmap of this size and config, so a fresh one is
        // allocated.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader draws the source from the canvas origin, so a non-square source is shifted by
        // the offsets to put its center under the circle; a square source needs no matrix.
        if (width != 0 || height != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width, -height);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // Center and radius are both half the side, so the disc touches all four edges of the
        // size-by-size bitmap.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    /**
     * 更新磁盘缓存键
     *
     * @param messageDigest
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
