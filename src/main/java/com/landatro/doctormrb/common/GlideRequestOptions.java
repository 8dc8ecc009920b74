package com.landatro.doctormrb.common;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override calls the RequestOptions method and casts the result. This keeps chained calls
 * typed as GlideRequestOptions, and GlideRequestManager stores such options without wrapping them.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideRequestOptions a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    public GlideRequestOptions b(boolean skip) {
        return (GlideRequestOptions) super.b(skip);
    }

    @Override
    public GlideRequestOptions a(int value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy by) {
        return (GlideRequestOptions) super.diskCacheStrategy(by);
    }

    @Override
    public GlideRequestOptions priority(@NonNull Priority p) {
        return (GlideRequestOptions) super.priority(p);
    }

    @Override
    public GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions D() {
        return (GlideRequestOptions) super.D();
    }

    @Override
    public GlideRequestOptions E() {
        return (GlideRequestOptions) super.E();
    }

    @Override
    public GlideRequestOptions F() {
        return (GlideRequestOptions) super.F();
    }

    @Override
    public GlideRequestOptions C() {
        // Calls super and returns this object, ignoring super's return value.
        super.C();
        return (GlideRequestOptions) this;
    }

    @Override
    public GlideRequestOptions clone() {
        // The cast holds only if super.clone returns an object of this class.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions a(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // The cast relies on super returning this object or another of the same class, as with
        // every override here.
        return (GlideRequestOptions) super.apply(options);
    }

}
