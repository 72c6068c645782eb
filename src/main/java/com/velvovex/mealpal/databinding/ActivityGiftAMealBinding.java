/*
 * Holds the gift-a-meal screen's view references, among them a ViewPager2 with a worm dots
 * indicator, a message input and an item list, plus one bound GiftAMealViewModel. A concrete
 * subclass implements setViewModel to store the model and schedule a rebind. getViewModel returns
 * the stored value, which is null until that setter runs.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velvovex.mealpal.invite.GiftAMealViewModel;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public abstract class ActivityGiftAMealBinding extends ViewDataBinding {
  public final WormDotsIndicator dotsIndicator;

  public final RecyclerView itemsList;

  public final AppCompatEditText messageInput;

  public final NestedScrollView scrollContainer;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public final ViewPager2 pager;

  public GiftAMealViewModel mViewModel;

  public ActivityGiftAMealBinding(Object _bindingComponent, View _root,
      WormDotsIndicator dotsIndicator, RecyclerView itemsList, AppCompatEditText messageInput,
      AppCompatTextView subtitleText, AppCompatTextView titleText, NestedScrollView scrollContainer,
      ViewPager2 pager) {
    // Reserves three observable field slots for the subclass to register observed values in.
    super(_bindingComponent, _root, 3);
    this.dotsIndicator = dotsIndicator;
    this.itemsList = itemsList;
    this.messageInput = messageInput;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.scrollContainer = scrollContainer;
    this.pager = pager;
  }

  public abstract void setViewModel(GiftAMealViewModel viewModel);

  public GiftAMealViewModel getViewModel() {
    return mViewModel;
  }
}
