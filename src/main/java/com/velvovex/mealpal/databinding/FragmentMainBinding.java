/*
 * Types the views of the main delivery screen and links them to both a MainFragment and a
 * MainViewModel. These views include the top and bottom constraint sections, a tab layout with a
 * ViewPager2, a list, a card, and several buttons and icons. A subclass supplies every view
 * positionally through the constructor. The two abstract setters are how the fragment and the view
 * model reach mFragment and mViewModel, and neither has a getter here. The inflate methods build
 * an instance from fragment_main.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvovex.mealpal.fragment.delivery.main.MainFragment;
import com.velvovex.mealpal.viewmodel.MainViewModel;

public abstract class FragmentMainBinding extends ViewDataBinding {
  public static final int ZERO;

  public final View rootDivider;

  public final AppCompatTextView titleText;

  public final TabLayout tabLayout;

  public final FrameLayout flContent;

  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final CardView cardView;

  public final AppCompatTextView subtitleText;

  public final RecyclerView recyclerView;

  public final ConstraintLayout clTop;

  public final ConstraintLayout clBottom;

  public final ViewPager2 pager;

  public final AppCompatTextView footerText;

  public MainFragment mFragment;

  public MainViewModel mViewModel;

  static {
    ZERO = 0;
  }

  public FragmentMainBinding(Object _bindingComponent, View _root,
      View rootDivider, AppCompatTextView titleText, TabLayout tabLayout, FrameLayout flContent,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatImageView iconOne,
      AppCompatImageView iconTwo, AppCompatImageView iconThree, CardView cardView,
      AppCompatTextView subtitleText, RecyclerView recyclerView, ConstraintLayout clTop,
      ConstraintLayout clBottom, ViewPager2 pager, AppCompatTextView footerText) {
    // The trailing 7 differs from the 0 passed by layouts without variables. Keep it as the
    // implementation expects.
    super(_bindingComponent, _root, 7);
    // Assignments follow the parameter order, which is also the order a subclass must pass views
    // in. Swapping two views of the same type, such as iconOne and iconTwo or clTop and clBottom,
    // would compile but bind the wrong view.
    this.rootDivider = rootDivider;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.flContent = flContent;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.clTop = clTop;
    this.clBottom = clBottom;
    this.pager = pager;
    this.footerText = footerText;
  }

  /**
   * The fragment and the view model are set separately. Calling one setter leaves the other
   * variable as it was.
   */
  public abstract void setFragment(MainFragment fragment);

  public abstract void setViewModel(MainViewModel viewModel);

  public static FragmentMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_main through inflateInternal. The one-argument overload passes a null parent
   * and false.
   */
  public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, null);
  }
}
