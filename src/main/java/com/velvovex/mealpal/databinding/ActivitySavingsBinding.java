/*
 * Declares the savings screen's view references and the SavingsViewModel slot that setViewModel
 * fills. A subclass finds the views, stores them through the constructor, and implements
 * setViewModel to store the model and schedule a rebind that draws its state.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.velvovex.mealpal.viewmodel.SavingsViewModel;

public abstract class ActivitySavingsBinding extends ViewDataBinding {

    /**
     * Read by the subclass during binding and on clicks; it stays null until setViewModel is
     * called.
     */
    public SavingsViewModel mViewModel;

    @NonNull
    public final LinearLayout cells;

    @NonNull
    public final AppCompatImageView shareButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView levelTitleText;

    @NonNull
    public final AppCompatTextView upperLimitText;

    @NonNull
    public final ArcProgress progressBar;

    @NonNull
    public final AppCompatTextView totalAmountText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout shareContainer;

    /**
     * Views must arrive in this exact order; the 2 passed up matches the two observed flows that
     * the subclass tracks under local ids 0 and 1.
     */
    public ActivitySavingsBinding(Object _bindingComponent, View _root, LinearLayout cells, AppCompatImageView shareButton, AppCompatImageView iconImage,
                                     AppCompatTextView levelTitleText, AppCompatTextView upperLimitText, ArcProgress progressBar,
                                     AppCompatTextView totalAmountText, AppCompatTextView subtitleText, AppCompatTextView titleText, ConstraintLayout shareContainer) {
        super(2, _root, _bindingComponent);
        this.cells = cells;
        this.shareButton = shareButton;
        this.iconImage = iconImage;
        this.levelTitleText = levelTitleText;
        this.upperLimitText = upperLimitText;
        this.progressBar = progressBar;
        this.totalAmountText = totalAmountText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.shareContainer = shareContainer;
    }

    public abstract void setViewModel(SavingsViewModel value);
}
