/*
 * Connects a KitchenClosedView to its layout. Each required child is looked up under the source
 * view, cast where the field needs a subtype, and stored on the target. The invite and close views
 * get click listeners that call the target's handlers. Those two views are also kept here, so
 * unbind can remove their listeners as well as null the fields.
 */
package com.velvovex.mealpal.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class KitchenClosedView_ViewBinding implements Unbinder {
  public KitchenClosedView target;

  /**
   * Kept only so unbind can detach the click listeners; both are null after unbind.
   */
  public View inviteView;
  public View dismissView;

  public KitchenClosedView_ViewBinding(final KitchenClosedView target, View source) {
    this.target = target;

    target.tvKitchenClosedTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_kitchen_closed_title, "field 'tvKitchenClosedTitle'"), R.id.tv_kitchen_closed_title, "field 'tvKitchenClosedTitle'", TextView.class);
    target.tvKitchenClosedSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_kitchen_closed_subtitle, "field 'tvKitchenClosedSubtitle'"), R.id.tv_kitchen_closed_subtitle, "field 'tvKitchenClosedSubtitle'", TextView.class);
    target.etKitchenClosedInvite = Utils.castView(Utils.findRequiredView(source, R.id.et_kitchen_closed_invite, "field 'etKitchenClosedInvite'"), R.id.et_kitchen_closed_invite, "field 'etKitchenClosedInvite'", EditText.class);

    // One lookup serves both the field and the click handler, so the error text names both.
    View view = Utils.findRequiredView(source, R.id.tv_kitchen_closed_invite, "field 'btKitchenClosedInvite' and method 'onBtKitchenClosedInviteClicked'");
    target.btKitchenClosedInvite = Utils.castView(view, R.id.tv_kitchen_closed_invite, "field 'btKitchenClosedInvite'", TextView.class);
    inviteView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtKitchenClosedInviteClicked();
      }
    });

    target.ivKitchenClosedSpace = Utils.findRequiredView(source, R.id.iv_kitchen_closed_space, "field 'ivKitchenClosedSpace'");
    target.tvKitchenClosedInviteMsg = Utils.castView(Utils.findRequiredView(source, R.id.tv_kitchen_closed_invite_msg, "field 'tvKitchenClosedInviteMsg'"), R.id.tv_kitchen_closed_invite_msg, "field 'tvKitchenClosedInviteMsg'", TextView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.pb_invite, "field 'progressBar'"), R.id.pb_invite, "field 'progressBar'", ProgressBar.class);

    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onBtKitchenClosedDismissClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtKitchenClosedDismissClick();
      }
    });
  }

  @Override
  public void unbind() {
    KitchenClosedView target = this.target;
    // Calling unbind twice fails here, before the cleared click views below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKitchenClosedTitle = null;
    target.tvKitchenClosedSubtitle = null;
    target.etKitchenClosedInvite = null;
    target.btKitchenClosedInvite = null;
    target.ivKitchenClosedSpace = null;
    target.tvKitchenClosedInviteMsg = null;
    target.progressBar = null;
    target.ivClose = null;

    // Removing the listeners stops a tap on the still-attached views from calling into a target
    // whose fields are now null.
    inviteView.setOnClickListener(null);
    inviteView = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
