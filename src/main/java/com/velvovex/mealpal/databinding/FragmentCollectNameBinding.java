/*
 * Abstract binding for the collect-name layout that stores its first-name field, last-name field
 * and next button, and is created through the static inflate methods.
 * FragmentCollectNameBindingImpl maps those views by id and passes them to the constructor in this
 * order.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentCollectNameBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TextInputEditText firstNameInput;

  public final TextInputEditText lastNameInput;

  public final TextView nextButton;

  public FragmentCollectNameBinding(Object _bindingComponent, View _root,
      TextInputEditText firstNameInput, TextInputEditText lastNameInput, TextView nextButton) {
    super(0, _root, _bindingComponent);
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.nextButton = nextButton;
  }

  /**
   * Delegates with a null parent and false, so the returned root is not attached to any view
   * group.
   */
  public static FragmentCollectNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCollectNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCollectNameBinding>inflateInternal(inflater, R.layout.fragment_collect_name, root, attachToRoot, null);
  }
}
