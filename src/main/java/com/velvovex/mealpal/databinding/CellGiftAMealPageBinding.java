/*
 * Abstract binding for an onboarding page cell with one image view and an OnboardingPages
 * variable. The subclass implements setPage(), which writes mPage.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.onboarding.OnboardingPages;

public abstract class CellGiftAMealPageBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  /**
   * Null until setPage() is called.
   */
  public OnboardingPages mPage;

  public CellGiftAMealPageBinding(Object _bindingComponent, View _root,
      AppCompatImageView imageView) {
    super(0, _root, _bindingComponent);
    this.imageView = imageView;
  }

  public abstract void setPage(OnboardingPages page);

  public OnboardingPages getPage() {
    return mPage;
  }
}
