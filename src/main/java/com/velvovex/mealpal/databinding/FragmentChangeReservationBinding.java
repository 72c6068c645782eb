/*
 * Holds direct references to the views of the change-reservation layout and a slot for its
 * ChangeReservationViewModel, and offers static inflate methods that build the binding from that
 * layout through the data binding library. A concrete subclass supplies setViewModel and fills the
 * view references by passing them into the constructor, which only stores them. Callers inflate
 * first and then hand in a view model; until then getViewModel returns null.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.changereservation.ChangeReservationViewModel;

public abstract class FragmentChangeReservationBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final LinearLayout container;

  public final TextView titleText;

  public final FrameLayout contentFrame;

  public final LinearLayout firstSection;

  public final LinearLayout secondSection;

  public final LinearLayout thirdSection;

  public final TextView subtitleText;

  public final TextView cancelText;

  public final View divider;

  /**
   * Not final, and not set by the constructor, so it stays null until assigned.
   */
  protected ChangeReservationViewModel viewModel;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass the views
   * in exactly this order.
   */
  public FragmentChangeReservationBinding(Object _bindingComponent, View _root,
      LinearLayout container, TextView titleText, FrameLayout contentFrame,
      LinearLayout firstSection, LinearLayout secondSection, LinearLayout thirdSection,
      TextView subtitleText, TextView cancelText, View divider) {
    super(_bindingComponent, _root, 3);
    this.container = container;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.subtitleText = subtitleText;
    this.cancelText = cancelText;
    this.divider = divider;
  }

  public abstract void setViewModel(ChangeReservationViewModel viewModel);

  public ChangeReservationViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates without a parent, so the new root is left unattached and the caller adds it to a view
   * hierarchy itself.
   */
  public static FragmentChangeReservationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes null as the binding component, so the created binding gets no DataBindingComponent.
   */
  public static FragmentChangeReservationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentChangeReservationBinding>inflateInternal(inflater, R.layout.fragment_change_reservation, root, attachToRoot, null);
  }
}
