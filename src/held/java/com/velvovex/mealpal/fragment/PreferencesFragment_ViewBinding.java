/*
 * Binds six preference rows, all of type PreferencesItem, from the inflated layout into a
 * PreferencesFragment, and sets them back to null in unbind. The class is final and attaches no
 * listeners, so this binding sets no click handling for these rows.
 */
package com.velvovex.mealpal.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.view.PreferencesItem;

public final class PreferencesFragment_ViewBinding implements Unbinder {
  public PreferencesFragment target;

  public PreferencesFragment_ViewBinding(PreferencesFragment target, View source) {
    this.target = target;

    // Every row goes through castView with PreferencesItem.class, so a layout element of another
    // type under one of these ids throws an IllegalStateException.
    target.prefsItemCoworkerPush = Utils.castView(Utils.findRequiredView(source, R.id.prefs_item_coworker_push, "field 'prefsItemCoworkerPush'"), R.id.prefs_item_coworker_push, "field 'prefsItemCoworkerPush'", PreferencesItem.class);
    target.prefsItemSocialSharing = Utils.castView(Utils.findRequiredView(source, R.id.prefs_item_social_sharing, "field 'prefsItemSocialSharing'"), R.id.prefs_item_social_sharing, "field 'prefsItemSocialSharing'", PreferencesItem.class);
    target.prefsItemKitchenOpens = Utils.castView(Utils.findRequiredView(source, R.id.prefs_item_kitchen_opens, "field 'prefsItemKitchenOpens'"), R.id.prefs_item_kitchen_opens, "field 'prefsItemKitchenOpens'", PreferencesItem.class);
    target.prefsItemNotOrdered = Utils.castView(Utils.findRequiredView(source, R.id.prefs_item_not_ordered, "field 'prefsItemNotOrdered'"), R.id.prefs_item_not_ordered, "field 'prefsItemNotOrdered'", PreferencesItem.class);

    // Kitchen-opens and not-ordered each have two rows, told apart only by id: these two use the
    // push_ ids, and the rows above use the non-push ids.
    target.prefsItemPushKitchenOpens = Utils.castView(Utils.findRequiredView(source, R.id.prefs_item_push_kitchen_opens, "field 'prefsItemPushKitchenOpens'"), R.id.prefs_item_push_kitchen_opens, "field 'prefsItemPushKitchenOpens'", PreferencesItem.class);
    target.prefsItemPushNotOrdered = Utils.castView(Utils.findRequiredView(source, R.id.prefs_item_push_not_ordered, "field 'prefsItemPushNotOrdered'"), R.id.prefs_item_push_not_ordered, "field 'prefsItemPushNotOrdered'", PreferencesItem.class);
  }

  @Override
  public void unbind() {
    PreferencesFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are cleared, so the fragment keeps no views after its view is destroyed.
    target.prefsItemCoworkerPush = null;
    target.prefsItemSocialSharing = null;
    target.prefsItemKitchenOpens = null;
    target.prefsItemNotOrdered = null;
    target.prefsItemPushKitchenOpens = null;
    target.prefsItemPushNotOrdered = null;
  }
}
