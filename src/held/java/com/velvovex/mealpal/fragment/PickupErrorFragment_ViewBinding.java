/*
 * Binds the pickup-error screen's image, texts and buttons into a PickupErrorFragment and routes
 * two clickable views to its single onViewClicked handler. The constructor needs the inflated
 * layout; unbind clears the fragment's fields and both listeners and succeeds only once.
 */
package com.velvovex.mealpal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class PickupErrorFragment_ViewBinding implements Unbinder {
  public PickupErrorFragment target;

  public View viewButton;

  public View viewClose;

  public PickupErrorFragment_ViewBinding(final PickupErrorFragment target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.castView(Utils.findRequiredView(source, R.id.pickup_err_image, "field 'ivImage'"), R.id.pickup_err_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.pickup_err_title, "field 'tvTitle'"), R.id.pickup_err_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.castView(Utils.findRequiredView(source, R.id.pickup_err_msg, "field 'tvMessage'"), R.id.pickup_err_msg, "field 'tvMessage'", TextView.class);
    target.emailFooter = Utils.castView(Utils.findRequiredView(source, R.id.email_footer, "field 'emailFooter'"), R.id.email_footer, "field 'emailFooter'", TextView.class);
    // The clicked view is passed through, so onViewClicked can tell this button from the close
    // view by id.
    view = Utils.findRequiredView(source, R.id.pickup_err_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.pickup_err_btn, "field 'tvBtn'", TextView.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPickupAnyway = Utils.castView(Utils.findRequiredView(source, R.id.pickup_anyway, "field 'tvPickupAnyway'"), R.id.pickup_anyway, "field 'tvPickupAnyway'", TextView.class);
    // The close view has no field on the fragment; it is looked up only to attach the listener,
    // which is why the message names just the method.
    view = Utils.findRequiredView(source, R.id.pickup_err_close, "method 'onViewClicked'");
    // Stored here because no fragment field reaches this view, and unbind must detach its
    // listener.
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PickupErrorFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.emailFooter = null;
    target.tvBtn = null;
    target.tvPickupAnyway = null;

    // Removes listeners that capture the fragment, so the views do not keep it reachable.
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
