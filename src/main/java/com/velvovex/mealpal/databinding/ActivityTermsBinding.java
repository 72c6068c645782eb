/*
 * Base type for binding a terms screen: it exposes the toolbar and the terms text view, and keeps
 * the bindable string that a subclass's setText stores and getText returns.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTermsBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView termsText;

  @Bindable
  public String mText;

  public ActivityTermsBinding(Object _bindingComponent, View _root, Toolbar toolbar,
      TextView termsText) {
    // A local field count of zero means no observable objects are watched by this binding.
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
    this.termsText = termsText;
  }

  public abstract void setText(@Nullable String text);

  public String getText() {
    return mText;
  }
}
