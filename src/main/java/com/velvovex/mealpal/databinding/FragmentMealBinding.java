/*
 * Abstract binding for the fragment_meal layout. It keeps fourteen final view references, among
 * them image, text, list, progress and layout views, plus one MealViewModel variable. The
 * constructor only stores the views it is given. Assigning the model goes through the abstract
 * setViewModel(), so the concrete subclass decides how a new model is stored and when the views
 * refresh. getViewModel() returns whatever was last stored. Both inflate overloads delegate to
 * ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.meal.MealViewModel;

public abstract class FragmentMealBinding extends ViewDataBinding {
  public FragmentMealBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleView, ConstraintLayout contentLayout, FrameLayout imageContainer,
      AppCompatImageView mealImage, ConstraintLayout detailsLayout, AppCompatTextView priceView,
      AppCompatTextView descriptionView, AppCompatImageView infoIcon,
      AppCompatTextView subtitleView, ProgressBar loadingBar, AppCompatImageView backIcon,
      AppCompatImageView shareIcon, RecyclerView mealList, AppCompatTextView footerView) {
    super(3, _root, _bindingComponent);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.imageContainer = imageContainer;
    this.mealImage = mealImage;
    this.detailsLayout = detailsLayout;
    this.priceView = priceView;
    this.descriptionView = descriptionView;
    this.infoIcon = infoIcon;
    this.subtitleView = subtitleView;
    this.loadingBar = loadingBar;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.mealList = mealList;
    this.footerView = footerView;
  }

  public final AppCompatTextView titleView;

  public final ConstraintLayout contentLayout;

  public final FrameLayout imageContainer;

  public final AppCompatImageView mealImage;

  public final ConstraintLayout detailsLayout;

  public final AppCompatTextView priceView;

  public final AppCompatTextView descriptionView;

  public final AppCompatImageView infoIcon;

  public final AppCompatTextView subtitleView;

  public final ProgressBar loadingBar;

  public final AppCompatImageView backIcon;

  public final AppCompatImageView shareIcon;

  public final RecyclerView mealList;

  public final AppCompatTextView footerView;

  /**
   * Null until a subclass stores a model through setViewModel(); getViewModel() returns it
   * unchanged.
   */
  protected MealViewModel viewModel;

  public static final int BASE_ID = 0;

  /**
   * Abstract, so storing the model and scheduling a rebind are left to the concrete binding.
   */
  public abstract void setViewModel(MealViewModel viewModel);

  public MealViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentMealBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and false, so the root view returned is not attached to any container.
    return inflate(inflater, null, false);
  }

  public static FragmentMealBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // No custom DataBindingComponent is passed; the null last argument leaves the library default.
    return ViewDataBinding.<FragmentMealBinding>inflateInternal(inflater, R.layout.fragment_meal, root, attachToRoot, null);
  }
}
