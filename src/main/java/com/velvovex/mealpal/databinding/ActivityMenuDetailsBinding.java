/*
 * Holds the menu details screen's view references with no bound variables. These are a toolbar, a
 * tab layout inside a tabs holder, a ViewPager2, and two frame layouts named content and blocker.
 * A subclass finds these views in the inflated layout and passes them in constructor order.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMenuDetailsBinding extends ViewDataBinding {
  public final FrameLayout blocker;

  public final FrameLayout content;

  public final TabLayout menuTakeOptionTabLayout;

  public final FrameLayout tabsHolder;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  public ActivityMenuDetailsBinding(Object _bindingComponent, View _root,
      FrameLayout blocker, FrameLayout content, TabLayout menuTakeOptionTabLayout,
      FrameLayout tabsHolder, Toolbar toolbar, ViewPager2 viewPager) {
    super(0, _root, _bindingComponent);
    this.blocker = blocker;
    this.content = content;
    this.menuTakeOptionTabLayout = menuTakeOptionTabLayout;
    this.tabsHolder = tabsHolder;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
