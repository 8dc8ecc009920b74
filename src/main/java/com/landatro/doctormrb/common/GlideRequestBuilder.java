/*
 * Subclasses Glide's RequestBuilder so that every option and load call in a chain returns
 * GlideRequestBuilder instead of the base type. Each override delegates to super and casts the
 * result; the cast holds because the base methods return the builder itself or a clone of it,
 * which keeps the runtime class. GlideRequestManager creates these builders in its as() method.
 */
package com.landatro.doctormrb.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders are made within this package, by GlideRequestManager.as.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy can be cast back to this type.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Returns super's result, like the load overloads.
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {

        // Merges the given options into this request's options.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);

    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // super's return value is cast and returned.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Integer resourceId) {
        // Like the Object, String and Uri overloads, this one casts and returns super's result
        // directly.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy by) {
        // Chooses which versions of the image Glide writes to and reads from its disk cache.
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(by);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> transcodeClass) {

        // Sets the class the resource is decoded into.
        return (GlideRequestBuilder<TranscodeType>) super.decode(transcodeClass);

    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // Sets how the source is scaled down while decoding.
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
        // Stores a typed option value on this request; the option and value types must match.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, y);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * The signature becomes part of the cache key, so a new signature makes Glide load again
     * instead of reusing a cached result.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> centerInside() {
        // Scales down only, so the whole image fits inside the target.
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        // Crops to a circle fitting the target.
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        // Scales the image to fit within the target while keeping its aspect ratio.
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0f, to = 1.0f) float sizeMultiplier) {
        // The annotation limits the multiplier to 0 to 1; for example 0.5 loads at half the target
        // width and height.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // When true the load fails rather than going to the source if the image is not in cache.
        return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        // When true the memory cache is neither read nor written for this request.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int value) {
        // The value is a drawable resource id shown while the load runs.
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Loads at this width and height in pixels instead of the target view's size.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }
}
