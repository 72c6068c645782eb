/*
 * Types the views of the kitchen-closed layout and links them to a KitchenClosedViewModel. A
 * subclass passes the views into the constructor, and the inflate methods create an instance from
 * the fragment_kitchen_closed resource. The view model arrives through the abstract setViewModel.
 * getViewModel simply returns mViewModel, which stays null until a setter implementation assigns
 * it.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.viewmodel.KitchenClosedViewModel;

public abstract class FragmentKitchenClosedBinding extends ViewDataBinding {
  public static final int ZERO;

  public final AppCompatImageView imageView;

  public final AppCompatTextView titleText;

  public final AppCompatEditText searchInput;

  public final AppCompatTextView messageText;

  public final ProgressBar progressBar;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView footerText;

  public KitchenClosedViewModel mViewModel;

  static {
    ZERO = 0;
  }

  public FragmentKitchenClosedBinding(Object _bindingComponent, View _root,
      AppCompatImageView imageView, AppCompatTextView titleText,
      AppCompatEditText searchInput, AppCompatTextView messageText, ProgressBar progressBar,
      AppCompatTextView subtitleText, AppCompatTextView footerText) {
    // Subclasses must pass the seven views in exactly this parameter order. Each is kept in a
    // final field, so a view cannot be replaced later on the same binding.
    super(3, _root, _bindingComponent);
    this.imageView = imageView;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(KitchenClosedViewModel viewModel);

  public KitchenClosedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  public static FragmentKitchenClosedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentKitchenClosedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentKitchenClosedBinding>inflateInternal(inflater, R.layout.fragment_kitchen_closed, root, attachToRoot, null);
  }
}
