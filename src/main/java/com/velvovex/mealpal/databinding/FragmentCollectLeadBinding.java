/*
 * Abstract binding for the collect-lead layout. It holds the email, phone and zip inputs, a
 * country code picker, a ViewPager2 with a dot indicator, the back icon and the skip text, plus a
 * protected slot for the CollectLeadViewModel. The constructor only stores the views it is given,
 * and a subclass fills them and implements setViewModel. Callers build an instance through the
 * inflate methods and then attach the view model; getViewModel returns null before that.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velvovex.mealpal.onboarding.collectlead.CollectLeadViewModel;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public abstract class FragmentCollectLeadBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TextView titleText;

  public final CountryCodePicker countryCodePicker;

  public final AppCompatImageView backIcon;

  public final WormDotsIndicator pageIndicator;

  public final AppCompatEditText emailInput;

  public final ConstraintLayout rootLayout;

  public final AppCompatEditText phoneInput;

  public final AppCompatTextView skipText;

  public final ViewPager2 viewPager;

  public final AppCompatEditText zipInput;

  /**
   * Protected so that subclasses can assign it; it stays null until a model is set.
   */
  protected CollectLeadViewModel viewModel;

  /**
   * Arguments are assigned to the same-named fields, so a caller must pass the views in this exact
   * order.
   */
  public FragmentCollectLeadBinding(Object _bindingComponent, View _root,
      TextView titleText, CountryCodePicker countryCodePicker, AppCompatImageView backIcon,
      WormDotsIndicator pageIndicator, AppCompatEditText emailInput, ConstraintLayout rootLayout,
      AppCompatEditText phoneInput, AppCompatTextView skipText, ViewPager2 viewPager,
      AppCompatEditText zipInput) {
    super(7, _root, _bindingComponent);
    this.titleText = titleText;
    this.countryCodePicker = countryCodePicker;
    this.backIcon = backIcon;
    this.pageIndicator = pageIndicator;
    this.emailInput = emailInput;
    this.rootLayout = rootLayout;
    this.phoneInput = phoneInput;
    this.skipText = skipText;
    this.viewPager = viewPager;
    this.zipInput = zipInput;
  }

  public abstract void setViewModel(CollectLeadViewModel viewModel);

  public CollectLeadViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentCollectLeadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_collect_lead with no binding component; attachToRoot only has an
   * effect when root is non-null.
   */
  public static FragmentCollectLeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCollectLeadBinding>inflateInternal(inflater, R.layout.fragment_collect_lead, root, attachToRoot, null);
  }
}
