/*
 * Invite-result listener for FriendsManager that keeps a reference to the KitchenClosedView that
 * created it.
 */
package com.velvovex.mealpal.view;

import com.velvovex.mealpal.manager.FriendsManager;

public class KitchenClosedView$1 implements FriendsManager.InviteFriendsListener {
  public final KitchenClosedView this$0;

  public KitchenClosedView$1(KitchenClosedView this$0) {
    this.this$0 = this$0;
  }
}
