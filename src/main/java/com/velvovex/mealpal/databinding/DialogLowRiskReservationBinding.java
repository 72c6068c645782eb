/*
 * Abstract binding for the low-risk reservation dialog. It exposes only the continue button view.
 * Two static inflate methods create it from the dialog_low_risk_reservation layout through
 * ViewDataBinding.inflateInternal, which builds the concrete subclass.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLowRiskReservationBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block below.
   */
  public static final int sIncludes;

  public final AppCompatTextView continueButton;

  static {
    sIncludes = 0;
  }

  public DialogLowRiskReservationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView continueButton, AppCompatTextView description,
      AppCompatImageView logo, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  public static DialogLowRiskReservationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The final null argument means no DataBindingComponent is used. When attachToRoot is true, the
   * inflated view is added to root.
   */
  public static DialogLowRiskReservationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogLowRiskReservationBinding>inflateInternal(inflater, R.layout.dialog_low_risk_reservation, root, attachToRoot, null);
  }
}
