/*
 * Glide bitmap transformation that paints the source through a clamped shader into a rounded
 * rectangle. In circle mode the output is a square of the shorter side with a corner radius of
 * half that side, which draws a circle. getId keys Glide's cache on mode and radius.
 */
package com.cyvimex.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the bitmap to a centred circle, or rounds its corners by radius pixels.
 */
class GlideRoundTransform extends BitmapTransformation {
    private final boolean circle;
    private final float radius;

    GlideRoundTransform(Context context, boolean circle, float radius) {
        super(context);
        this.circle = circle;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (circle) {
            // Example: a 200x100 source gives 100x100, and the shader offset below is (-50, 0), so
            // the middle of the wider side is kept.
            width = height = Math.min(width, height);
        }
        // Takes a pooled bitmap of the same size when Glide has one, otherwise allocates a new
        // one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate((width - source.getWidth()) / 2f, (height - source.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // Outside circle mode the source size is kept, so outWidth and outHeight go unused and
        // radius is in source pixels.
        float r = circle ? width / 2f : radius;
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // Distinct ids stop circle and rounded-corner results from sharing a cache entry.
        return "GlideRoundTransform" + circle + radius;
    }
}
