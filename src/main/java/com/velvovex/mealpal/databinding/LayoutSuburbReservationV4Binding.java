/*
 * Abstract binding for a suburb reservation layout. It keeps the icon, title, price and date
 * texts, two dividers and a constraint Group as fields, and declares no bound variables. The
 * constructor stores each field from the parameter given beside it, where names often differ.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutSuburbReservationV4Binding extends ViewDataBinding {
  public final ImageView iconImage;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references.
   */
  public final Group detailsGroup;

  public final View dividerBottom;

  public final View dividerTop;

  public final TextView titleText;

  public final TextView dateText;

  public final TextView priceText;

  /**
   * Pairings: iconImage is icon, dividerTop is divider1, dividerBottom is divider2, detailsGroup
   * is details, and dateText is cancelTextButton. Callers must pass views in this parameter order.
   */
  public LayoutSuburbReservationV4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelTextButton, ImageView icon, RecyclerView mealsList,
      TextView note, View divider1, View divider2, Group details, TextView priceText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = icon;
    this.titleText = titleText;
    this.dividerTop = divider1;
    this.dividerBottom = divider2;
    this.detailsGroup = details;
    this.priceText = priceText;
    this.dateText = cancelTextButton;
  }
}
