/*
 * Base binding for a cart header cell that exposes one title text view and the bindable mText
 * string. A subclass implements setText to store the string and schedule the title update.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CellCartHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @Bindable
  public String mText;

  public CellCartHeaderBinding(Object _bindingComponent, View _root, AppCompatTextView title) {
    super(_bindingComponent, _root, 0);
    this.title = title;
  }

  public abstract void setText(@Nullable String text);
}
