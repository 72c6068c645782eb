/*
 * Exposes three text views of a referred-friend row as final fields; with no variable, the
 * superclass gets an observed-field count of 0.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentReferredFriendBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TextView nameView;

  public final TextView dateView;

  public final TextView messageView;

  public FragmentReferredFriendBinding(Object _bindingComponent, View _root,
      TextView nameView, TextView dateView, TextView messageView) {
    super(0, _root, _bindingComponent);
    this.nameView = nameView;
    this.dateView = dateView;
    this.messageView = messageView;
  }
}
