/*
 * RequestBuilder subclass whose every override calls the RequestBuilder version and casts the
 * result back to GlideRequest, keeping fluent chains typed as GlideRequest<TranscodeType>.
 * GlideRequests.as creates these builders; the option methods match GlideOptions, while load,
 * listener and transition set what is fetched, who hears the outcome and how it is shown.
 */
package com.velvovex.mealpal;

import android.content.Context;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is the class the load delivers, e.g. Drawable for builders from
 * GlideRequests.asDrawable.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * GlideRequests.as passes its own glide and context, with itself as the request manager.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Every load overload goes through RequestBuilder's own load, which records the model.
     */
    public final GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Glide takes an Integer model as a resource ID.
     */
    public final GlideRequest<TranscodeType> load(Integer num) {
        return (GlideRequest<TranscodeType>) super.load(num);
    }

    /**
     * GlideRequests.loadString reaches this overload through asDrawable().
     */
    public final GlideRequest<TranscodeType> load(String str) {
        return (GlideRequest<TranscodeType>) super.load(str);
    }

    /**
     * Merges options into this request's own; values set in options replace those already set.
     */
    public final GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    /**
     * Replaces any listeners added earlier with this one; addListener appends instead.
     */
    public final GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Sets the transition used when the loaded resource is displayed.
     */
    public final GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * The clone is a GlideRequest too, so later casts of it hold.
     */
    public final GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    public final GlideRequest<TranscodeType> decode(Class<?> cls) {
        return (GlideRequest<TranscodeType>) super.decode(cls);
    }

    public final GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    public final GlideRequest<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    /**
     * Like GlideOptions.lock, this locks the request's options against further changes.
     */
    public final GlideRequest<TranscodeType> lock() {
        return (GlideRequest<TranscodeType>) super.lock();
    }

    public final GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    public final GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    public final GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    public final GlideRequest<TranscodeType> placeholder(int i) {
        return (GlideRequest<TranscodeType>) super.placeholder(i);
    }

    /**
     * Pixel width and height to load at, overriding the target's size.
     */
    public final GlideRequest<TranscodeType> override(int i, int i2) {
        return (GlideRequest<TranscodeType>) super.override(i, i2);
    }

    public final GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * Y ties the value to the option's type, which GlideOptions.set does not check.
     */
    public final <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y obj) {
        return (GlideRequest<TranscodeType>) super.set(option, obj);
    }

    /**
     * As with GlideOptions.signature, the key becomes part of the cache key.
     */
    public final GlideRequest<TranscodeType> signature(Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    public final GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * Same as GlideOptions.transform: the transformation is applied as a required one.
     */
    public final GlideRequest<TranscodeType> transform(Transformation<Bitmap> circleCrop) {
        return (GlideRequest<TranscodeType>) super.transform(circleCrop);
    }

    public final GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * Adds to the listeners already set, each told of the outcome.
     */
    public final GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }
}
