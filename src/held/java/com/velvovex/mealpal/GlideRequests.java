package com.velvovex.mealpal;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * Every builder this manager creates is a GlideRequest, which the casts in j() and
     * asDrawable() depend on.
     */
    public final RequestBuilder i(Class cls) {
        return new GlideRequest(this.glide, this, cls, this.context);
    }

    /**
     * Non-GlideOptions defaults are merged into a new GlideOptions through a(), so later casts to
     * GlideOptions hold.
     */
    public final void n(RequestOptions defaultRequestOptions) {
        if (defaultRequestOptions instanceof GlideOptions) {
            super.n(defaultRequestOptions);
        } else {
            super.n(new GlideOptions().a(defaultRequestOptions));
        }
    }

    public final RequestBuilder j() {
        return (GlideRequest) super.j();
    }

    public final RequestBuilder asDrawable() {
        return (GlideRequest) i(Drawable.class);
    }

    public final GlideRequest<Drawable> loadString(String str) {
        return (GlideRequest) asDrawable().I(str);
    }
}
