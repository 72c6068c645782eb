package com.velvovex.mealpal;

import android.content.Context;
import android.graphics.Bitmap;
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
     * Every builder this manager creates is a GlideRequest, which the casts in asBitmap() and
     * asDrawable() depend on.
     */
    public final <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> cls) {
        return new GlideRequest<>(this.glide, this, cls, this.context);
    }

    /**
     * Non-GlideOptions defaults are merged into a new GlideOptions through apply(), so later
     * casts to GlideOptions hold.
     */
    public final void setRequestOptions(RequestOptions defaultRequestOptions) {
        if (defaultRequestOptions instanceof GlideOptions) {
            super.setRequestOptions(defaultRequestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(defaultRequestOptions));
        }
    }

    public final GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    public final GlideRequest<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public final GlideRequest<Drawable> loadString(String str) {
        return asDrawable().load(str);
    }
}
