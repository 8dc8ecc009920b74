/*
 * Rounds a bitmap's corners for Glide and gives Glide what it needs to cache the result. equals
 * and hashCode let the memory cache treat two instances with the same radius as one, and
 * updateDiskCacheKey feeds the same ID plus radius into the disk cache key.
 */
package com.landatro.doctormrb.ui.main.utils.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the image's corners by a radius in pixels (banner images).
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * The fully qualified name keeps this key apart from other transformations; hashCode and the
     * disk key both add the radius to it.
     */
    private static final String ID = "com.landatro.doctormrb.ui.main.utils.transform.RoundedCornersTransform";
    private final int radius;

    public RoundedCornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, and the pool lets Glide reuse a bitmap for the
        // output.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With radius 20 the digest receives ID followed by "20", so a different radius gives a
        // different cached file.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
