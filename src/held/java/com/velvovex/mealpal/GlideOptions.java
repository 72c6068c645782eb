package com.velvovex.mealpal;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override calls the inherited method and casts the result to GlideOptions. The cast throws
 * ClassCastException if super ever returns another type.
 */
public final class GlideOptions extends RequestOptions {

    public final BaseRequestOptions b() {
        return (GlideOptions) super.b();
    }

    public final BaseRequestOptions c_3() {
        return (GlideOptions) super.c_3();
    }

    /**
     * clone() and c_3() run the same code.
     */
    public final Object clone() throws CloneNotSupportedException {
        return (GlideOptions) super.c_3();
    }

    public final BaseRequestOptions d(Class resourceClass) {
        return (GlideOptions) super.d(resourceClass);
    }

    public final BaseRequestOptions e(DiskCacheStrategy strategy) {
        return (GlideOptions) super.e(strategy);
    }

    public final BaseRequestOptions f(DownsampleStrategy strategy) {
        return (GlideOptions) super.f(strategy);
    }

    /**
     * This sets x directly and returns this without calling super.
     */
    public final BaseRequestOptions h() {
        x = true;
        return this;
    }

    public final BaseRequestOptions i() {
        return (GlideOptions) super.i();
    }

    public final BaseRequestOptions j() {
        return (GlideOptions) super.j();
    }

    public final BaseRequestOptions k() {
        return (GlideOptions) super.k();
    }

    public final BaseRequestOptions m(int width, int height) {
        return (GlideOptions) super.m(width, height);
    }
    public final BaseRequestOptions n(int resourceId) {
        return (GlideOptions) super.n(resourceId);
    }

    /**
     * Returns GlideOptions rather than BaseRequestOptions, which GlideRequests.n relies on when
     * wrapping defaults.
     */
    public final GlideOptions a(BaseRequestOptions<?> options) {
        return (GlideOptions) super.a(options);
    }


    public final BaseRequestOptions o(Priority priority) {
        return (GlideOptions) super.o(priority);
    }

    public final BaseRequestOptions q(Option option, Object value) {
        return (GlideOptions) super.q(option, value);
    }

    public final BaseRequestOptions r(Key signature) {
        return (GlideOptions) super.r(signature);
    }

    public final BaseRequestOptions s() {
        return (GlideOptions) super.s();
    }

    /**
     * u forwards to t with the second argument always true.
     */
    public final BaseRequestOptions u(CircleCrop crop) {
        return (GlideOptions) super.t(crop, true);
    }

    public final BaseRequestOptions y() {
        return (GlideOptions) super.y();
    }

}
