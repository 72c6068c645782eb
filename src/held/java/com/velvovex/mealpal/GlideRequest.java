package com.velvovex.mealpal;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.velvovex.mealpal.fragment.MyAccountFragment$updateUserInfo$1;

/**
 * Every override calls the inherited method and casts back to GlideRequest. The casts hold only
 * because GlideRequests.i creates GlideRequest instances.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder {
    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Delegates to super.J, not to a G of the base. J is overloaded by argument type, and
     * I(String) reaches it too.
     */
    public final RequestBuilder G(GifDecoder gifDecoder) {
        return (GlideRequest) super.J(gifDecoder);
    }

    public final RequestBuilder H(Integer num) {
        return (GlideRequest) super.H(num);
    }

    public final RequestBuilder I(String str) {
        return (GlideRequest) super.J(str);
    }

    public final GlideRequest<TranscodeType> a(BaseRequestOptions<?> options) {
        return (GlideRequest) super.a(options);
    }

    public final GlideRequest F(MyAccountFragment$updateUserInfo$1 myAccountFragment_updateUserInfo_1) {
        return (GlideRequest) super.F(myAccountFragment_updateUserInfo_1);
    }

    public final GlideRequest L(DrawableTransitionOptions drawableTransitionOptions) {
        return (GlideRequest) super.L(drawableTransitionOptions);
    }

    public final RequestBuilder C_2() {
        return (GlideRequest) super.C_2();
    }

    /**
     * c_3() and clone() both go through C_2(), so all three return the same kind of result.
     */
    public final BaseRequestOptions c_3() {
        return (GlideRequest) super.C_2();
    }

    public final Object clone() throws CloneNotSupportedException {
        return (GlideRequest) super.C_2();
    }

    public final BaseRequestOptions d(Class cls) {
        return (GlideRequest) super.d(cls);
    }

    public final BaseRequestOptions e(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest) super.e(diskCacheStrategy);
    }

    public final BaseRequestOptions f(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest) super.f(downsampleStrategy);
    }

    /**
     * Like GlideOptions.h, this sets x directly and returns this without calling super.
     */
    public final BaseRequestOptions h() {
        x = true;
        return this;
    }

    public final BaseRequestOptions i() {
        return (GlideRequest) super.i();
    }

    public final BaseRequestOptions j() {
        return (GlideRequest) super.j();
    }

    public final BaseRequestOptions k() {
        return (GlideRequest) super.k();
    }

    public final GlideRequest<TranscodeType> n(int i) {
        return (GlideRequest) super.n(i);
    }

    public final BaseRequestOptions m(int i, int i2) {
        return (GlideRequest) super.m(i, i2);
    }

    public final BaseRequestOptions o(Priority priority) {
        return (GlideRequest) super.o(priority);
    }

    public final BaseRequestOptions q(Option option, Object obj) {
        return (GlideRequest) super.q(option, obj);
    }

    public final BaseRequestOptions r(Key key) {
        return (GlideRequest) super.r(key);
    }

    public final BaseRequestOptions s() {
        return (GlideRequest) super.s();
    }

    /**
     * Same as GlideOptions.u: t is called with the second argument fixed at true.
     */
    public final BaseRequestOptions u(CircleCrop circleCrop) {
        return (GlideRequest) super.t(circleCrop, true);
    }

    public final BaseRequestOptions y() {
        return (GlideRequest) super.y();
    }

    public final RequestBuilder z(RequestListener requestListener) {
        return (GlideRequest) super.z(requestListener);
    }
}
