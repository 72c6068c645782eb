/*
 * Abstract binding for a list delimiter that shows one String. The subclass implements setText(),
 * and getText() returns mText.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CellOrdersDelimiterBinding extends ViewDataBinding {
  public String mText;

  public CellOrdersDelimiterBinding(View _root, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
  }

  public abstract void setText(String text);

  public String getText() {
    return mText;
  }
}
