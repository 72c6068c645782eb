/*
 * Holds the views of the pickup error screen: a title, a message, an image, a close icon and two
 * text actions. The static inflate methods create it from the pickup error layout. No variables
 * are declared, so callers fill the views directly.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPickupErrorBinding extends ViewDataBinding {
  public final TextView pickupAnyway;

  /**
   * Typed as a TextView despite its prefix; the implementation fills it from the pickup_err_btn
   * view, so text and click handling apply, not image APIs.
   */
  public final TextView ivShare;

  public final AppCompatImageView pickupErrClose;

  public final AppCompatImageView pickupErrImage;

  public final TextView pickupErrMsg;

  public final TextView pickupErrTitle;

  public FragmentPickupErrorBinding(Object _bindingComponent, View _root,
      TextView pickupAnyway, TextView ivShare, AppCompatImageView pickupErrClose,
      AppCompatImageView pickupErrImage, TextView pickupErrMsg, TextView pickupErrTitle) {
    // No observable fields, so 0 local field slots are reserved.
    super(_bindingComponent, _root, 0);
    this.pickupAnyway = pickupAnyway;
    this.ivShare = ivShare;
    this.pickupErrClose = pickupErrClose;
    this.pickupErrImage = pickupErrImage;
    this.pickupErrMsg = pickupErrMsg;
    this.pickupErrTitle = pickupErrTitle;
  }

  /**
   * Inflates without a parent and without attaching the root.
   */
  public static FragmentPickupErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null binding component means inflateInternal uses the default one.
   */
  public static FragmentPickupErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPickupErrorBinding>inflateInternal(inflater, R.layout.fragment_pickup_error, root, attachToRoot, null);
  }
}
