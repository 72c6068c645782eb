/*
 * Declares the referral screen's binding as final view fields, a ReferViewModel slot and static
 * inflate helpers that load R.layout.fragment_refer. The concrete subclass passes the views in
 * through the constructor and implements setViewModel. getViewModel only returns what the last
 * setViewModel stored, so it is null until one is set.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.viewmodel.ReferViewModel;

public abstract class FragmentReferBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final AppCompatEditText editText;

  public final AppCompatTextView titleView;

  public final AppCompatImageView iconView;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final LinearLayout layoutThree;

  public final LinearLayout layoutFour;

  public final ScrollView scrollView;

  public final TextView headerView;

  public final TextView bodyView;

  public final TextView termsView;

  public final TextView shareHeaderView;

  public final TextView separatorView;

  /**
   * Written by the subclass's setViewModel and read at callback time by its click and text
   * handlers.
   */
  public ReferViewModel mViewModel;

  public FragmentReferBinding(Object _bindingComponent, View _root,
      AppCompatEditText editText, AppCompatTextView titleView, AppCompatImageView iconView,
      LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree,
      LinearLayout layoutFour, ScrollView scrollView, TextView headerView, TextView bodyView,
      TextView termsView, TextView shareHeaderView, TextView separatorView) {
    // The 3 is the count of observed local fields; FragmentReferBindingImpl uses ids 0 to 2 for
    // its three flows.
    super(3, _root, _bindingComponent);
    this.editText = editText;
    this.titleView = titleView;
    this.iconView = iconView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.scrollView = scrollView;
    this.headerView = headerView;
    this.bodyView = bodyView;
    this.termsView = termsView;
    this.shareHeaderView = shareHeaderView;
    this.separatorView = separatorView;
  }

  public abstract void setViewModel(ReferViewModel viewModel);

  public ReferViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentReferBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false means the view is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static FragmentReferBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Goes through the data binding library with a null component, which returns the generated
    // binding class for this layout.
    return ViewDataBinding.<FragmentReferBinding>inflateInternal(inflater, R.layout.fragment_refer, root, attachToRoot, null);
  }
}
