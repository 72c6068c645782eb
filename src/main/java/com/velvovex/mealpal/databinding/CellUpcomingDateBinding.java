/*
 * Abstract binding for a cell that shows a single date string. The subclass's setDate stores into
 * mDate, and getDate returns whatever was stored last.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CellUpcomingDateBinding extends ViewDataBinding {
  public String mDate;

  public final AppCompatTextView dateText;

  public CellUpcomingDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
  }

  public abstract void setDate(String date);

  public String getDate() {
    return mDate;
  }
}
