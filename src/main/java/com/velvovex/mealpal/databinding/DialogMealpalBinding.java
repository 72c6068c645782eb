/*
 * Exposes the views of a general dialog layout as final fields: close and icon images, title,
 * body, link and dismiss texts, a spacer and two button slots. It declares no inflate methods and
 * no bound variables, and being abstract it is created only through a concrete subclass
 * constructor.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class DialogMealpalBinding extends ViewDataBinding {

    public final ImageView ivDialogClose;

    public final AppCompatImageView ivDialogIcon;

    public final Space spaceBetweenButtons;

    /**
     * Wraps a ViewStub, so the left button view does not exist until the stub is inflated; the
     * right slot works the same way.
     */
    public final ViewStubProxy stubLeftBtn;

    public final ViewStubProxy stubRightBtn;

    public final TextView tvAlternativeDismiss;

    public final TextView tvCtaLink;

    public final TextView tvDialogBody;

    public final TextView tvDialogTitle;

    public DialogMealpalBinding(Object obj, View view, ImageView imageView, AppCompatImageView appCompatImageView, Space space, ViewStubProxy viewStubProxy, ViewStubProxy viewStubProxy2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(0, view, obj);
        this.ivDialogClose = imageView;
        this.ivDialogIcon = appCompatImageView;
        this.spaceBetweenButtons = space;
        this.stubLeftBtn = viewStubProxy;
        this.stubRightBtn = viewStubProxy2;
        this.tvAlternativeDismiss = textView;
        this.tvCtaLink = textView2;
        this.tvDialogBody = textView3;
        this.tvDialogTitle = textView4;
    }
}
