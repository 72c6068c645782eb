/*
 * Abstract binding for a workpal row on the meal screen. It holds avatar (a ShapeableImageView),
 * name, role, subtitle and count views, plus three variables: a count, a MealHeader.User and a
 * MealViewModel. Each variable is set by the subclass and read back through its getter.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvovex.mealpal.meal.MealHeader;
import com.velvovex.mealpal.meal.MealViewModel;

public abstract class CellMealWorkpalBinding extends ViewDataBinding {
  public final ShapeableImageView avatarView;

  public final AppCompatTextView nameView;

  public final AppCompatTextView roleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView countView;

  /**
   * A boxed Integer that is null until setCount() is called, so null and 0 are distinct states.
   */
  public Integer mCount;

  /**
   * Null until setUser() runs.
   */
  public MealHeader.User mUser;

  public MealViewModel mViewModel;

  public CellMealWorkpalBinding(Object _bindingComponent, View _root,
      ShapeableImageView avatarView, AppCompatTextView nameView, AppCompatTextView roleView,
      AppCompatTextView subtitleView, AppCompatTextView countView) {
    super(1, _root, _bindingComponent);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.roleView = roleView;
    this.subtitleView = subtitleView;
    this.countView = countView;
  }

  public abstract void setCount(Integer count);

  public Integer getCount() {
    return mCount;
  }

  public abstract void setUser(MealHeader.User user);

  public MealHeader.User getUser() {
    return mUser;
  }

  public abstract void setViewModel(MealViewModel viewModel);

  public MealViewModel getViewModel() {
    return mViewModel;
  }
}
