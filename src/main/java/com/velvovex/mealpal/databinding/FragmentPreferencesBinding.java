/*
 * Holds the seven PreferencesItem rows of the preferences screen as final fields. Static inflate
 * methods build the binding from R.layout.fragment_preferences by way of
 * ViewDataBinding.inflateInternal.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.view.PreferencesItem;

public abstract class FragmentPreferencesBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public final PreferencesItem coworkerPushItem;

  public final PreferencesItem kitchenOpensItem;

  public final PreferencesItem notOrderedItem;

  public final PreferencesItem pushKitchenOpensItem;

  public final PreferencesItem pushNotOrderedItem;

  public final PreferencesItem socialSharingItem;

  public final PreferencesItem receiptEmailsItem;

  /**
   * All seven parameters share one type, so swapping two arguments compiles and runs, silently
   * wiring one row's field to another row's view. The order here is what the concrete binding must
   * follow.
   */
  public FragmentPreferencesBinding(Object _bindingComponent, View _root,
      PreferencesItem coworkerPushItem, PreferencesItem kitchenOpensItem,
      PreferencesItem notOrderedItem, PreferencesItem pushKitchenOpensItem,
      PreferencesItem pushNotOrderedItem, PreferencesItem socialSharingItem,
      PreferencesItem receiptEmailsItem) {
    // 0 observable fields, as LOCAL_FIELD_COUNT states.
    super(0, _root, _bindingComponent);
    this.coworkerPushItem = coworkerPushItem;
    this.kitchenOpensItem = kitchenOpensItem;
    this.notOrderedItem = notOrderedItem;
    this.pushKitchenOpensItem = pushKitchenOpensItem;
    this.pushNotOrderedItem = pushNotOrderedItem;
    this.socialSharingItem = socialSharingItem;
    this.receiptEmailsItem = receiptEmailsItem;
  }

  public static FragmentPreferencesBinding inflate(LayoutInflater inflater) {
    // Standalone inflation with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static FragmentPreferencesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPreferencesBinding>inflateInternal(inflater, R.layout.fragment_preferences, root, attachToRoot, null);
  }
}
