/*
 * Exposes the close ImageView and the reservations RecyclerView of the suburb reservations layout.
 * It inflates that layout through the data binding library, whose concrete subclass supplies both
 * views to the constructor.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSuburbReservationsBinding extends ViewDataBinding {
  public final ImageView close;

  public final RecyclerView reservationsRecycler;

  public FragmentSuburbReservationsBinding(Object _bindingComponent, View _root,
      ImageView close, RecyclerView reservationsRecycler) {
    // Zero local fields are observed; the binding carries views only.
    super(0, _root, _bindingComponent);
    this.close = close;
    this.reservationsRecycler = reservationsRecycler;
  }

  public static FragmentSuburbReservationsBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the caller adds the returned root to its container.
    return inflate(inflater, null, false);
  }

  public static FragmentSuburbReservationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSuburbReservationsBinding>inflateInternal(inflater, R.layout.fragment_suburb_reservations, root, attachToRoot, null);
  }
}
