/*
 * Centre-crops the image to the requested size, then draws it through a rounded-rectangle path
 * onto an ARGB_8888 bitmap from Glide's pool, leaving pixels outside the path transparent. equals,
 * hashCode and the disk cache key are all derived from radius and corner, so Glide's caches treat
 * two instances with the same values as one transformation.
 */
package com.prinonix.manufacture.content;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image and rounds only the corners named by its
 * Corner, for example the two top corners of a card image.
 */
public class CornerTransform extends BitmapTransformation {

    public enum Corner {
        TOP
    }

    private final int radius;
    private final Corner corner;

    public CornerTransform(int radius, Corner corner) {
        this.radius = radius;
        this.corner = corner;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // A pooled bitmap can be a reused one, so alpha is switched on explicitly to keep the
        // cut-off corners transparent.
        result.setHasAlpha(true);
        float top = radius;
        // With TOP the bottom radii are zero, so only the two top corners curve; any other corner
        // value, null included, gives all four corners the radius.
        float bottom = corner == Corner.TOP ? 0 : radius;
        Path path = new Path();
        // The eight radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the first four values shape the top corners.
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius
                && ((CornerTransform) o).corner == corner;
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getKey().getBytes(StandardCharsets.UTF_8));
    }

    private String getKey() {
        return "CornerTransform:" + radius + ":" + corner;
    }
}
