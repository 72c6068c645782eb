/*
 * RequestOptions subclass whose every method calls the RequestOptions version and casts the result
 * back to GlideOptions, so chained option calls stay typed as GlideOptions.
 * GlideRequests.setRequestOptions wraps other defaults in one through apply(), and GlideRequest
 * carries the same set of methods for single requests.
 */
package com.velvovex.mealpal;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {

    /**
     * Unlike lock(), later changes to locked options make a copy instead of failing.
     */
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * The clone is a GlideOptions too, so later casts of it hold.
     */
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    public final GlideOptions decode(Class resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    public final GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    /**
     * Locks these options against further changes.
     */
    public final GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    /**
     * Optional transforms are skipped for resource types they cannot handle, unlike the required
     * one set by transform().
     */
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * Width and height in pixels to load at, in place of the target's size.
     */
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }
    /**
     * Drawable resource ID shown while the load is in progress.
     */
    public final GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    /**
     * Returns GlideOptions rather than BaseRequestOptions, which GlideRequests.setRequestOptions
     * relies on when wrapping defaults.
     */
    public final GlideOptions apply(BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }


    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Option is raw here, so the value's type is not checked against it, unlike GlideRequest.set.
     */
    public final GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    /**
     * The signature key becomes part of the cache key, so changing it makes cached entries miss.
     */
    public final GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    /**
     * The transformation is applied as a required one.
     */
    public final GlideOptions transform(Transformation<Bitmap> crop) {
        return (GlideOptions) super.transform(crop);
    }

    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

}
