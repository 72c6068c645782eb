/*
 * Exposes a ViewPager2 with previous, next and close images from one dialog layout as final
 * fields. It binds no variables, and instances are created with the static inflate methods.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class DialogRateMealBinding extends ViewDataBinding {

    public final AppCompatImageView closeImage;

    public final AppCompatImageView nextBtn;

    public final AppCompatImageView previousBtn;

    public final ViewPager2 viewPager;

    /**
     * Parameter order is close, next, previous, pager; the concrete constructor supplies them from
     * slots 4, 3, 2 and 1.
     */
    public DialogRateMealBinding(Object obj, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, ViewPager2 viewPager2) {
        super(obj, view, 0);
        this.closeImage = appCompatImageView;
        this.nextBtn = appCompatImageView2;
        this.previousBtn = appCompatImageView3;
        this.viewPager = viewPager2;
    }

    /**
     * No parent and no attaching; the caller adds the returned root view itself.
     */
    public static DialogRateMealBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRateMealBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogRateMealBinding>inflateInternal(inflater, R.layout.dialog_rate_meal, root, attachToRoot, null);
    }
}
