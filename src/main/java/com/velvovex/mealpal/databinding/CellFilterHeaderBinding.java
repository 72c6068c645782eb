/*
 * Base binding for a filter header cell, holding its icon and title views and one variable, the
 * header cell model. getHeaderCell returns the field mHeaderCell, which stays null until an
 * implementing setHeaderCell assigns it.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.filters.FilterHeaderCell;

public abstract class CellFilterHeaderBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  public FilterHeaderCell mHeaderCell;

  public CellFilterHeaderBinding(Object _bindingComponent, View _root,
      AppCompatImageView icon, AppCompatTextView title) {
    super(1, _root, _bindingComponent);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setHeaderCell(FilterHeaderCell headerCell);

  public FilterHeaderCell getHeaderCell() {
    return mHeaderCell;
  }
}
