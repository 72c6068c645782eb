/*
 * Declares the root layout, an icon and three text views of an address view, and inflates
 * R.layout.view_address through ViewDataBinding.inflateInternal. The fields are final and set
 * once, from views the subclass finds in the inflated tree.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAddressBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView addressTypeText;

  @NonNull
  public final TextView defaultText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * _root goes to ViewDataBinding and root goes to the ConstraintLayout field; they are separate
   * arguments.
   */
  public ViewAddressBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, AppCompatImageView typeIcon, TextView addressText,
      TextView addressTypeText, TextView defaultText) {
    super(0, _root, _bindingComponent);
    this.root = root;
    this.typeIcon = typeIcon;
    this.addressText = addressText;
    this.addressTypeText = addressTypeText;
    this.defaultText = defaultText;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the view is returned detached.
   */
  public static ViewAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // No binding component is passed, since the last argument is null.
    return ViewDataBinding.<ViewAddressBinding>inflateInternal(inflater, R.layout.view_address, root, attachToRoot, null);
  }
}
