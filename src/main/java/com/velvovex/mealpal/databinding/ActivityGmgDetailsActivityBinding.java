/*
 * Abstract binding exposing a toolbar and a link text view from its layout, with no bound
 * variables; a subclass locates the views and passes them in.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGmgDetailsActivityBinding extends ViewDataBinding {
  public final AppCompatTextView link;

  public final Toolbar toolbar;

  public ActivityGmgDetailsActivityBinding(Object _bindingComponent, View _root,
      AppCompatTextView link, Toolbar toolbar) {
    super(0, _root, _bindingComponent);
    this.link = link;
    this.toolbar = toolbar;
  }
}
