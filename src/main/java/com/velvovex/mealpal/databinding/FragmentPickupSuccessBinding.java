/*
 * Holds the views of the standard pickup success screen: two Lottie animations, a header, a logo
 * image, a meals RecyclerView with its label, a timer and two action text views. Compared with the
 * reusable variant, it exposes the logo, header, meals label and a track-changes view, and has no
 * pickup time or restaurant fields. The static inflate methods create it from the pickup success
 * layout.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentPickupSuccessBinding extends ViewDataBinding {
  /**
   * animation and success are separate LottieAnimationView instances, so each must be started and
   * stopped on its own.
   */
  public final LottieAnimationView animation;

  public final ConstraintLayout constraintLayout;

  public final TextView header;

  /**
   * Exposed as a field here, while the reusable success binding maps a logo id without keeping a
   * field for it.
   */
  public final AppCompatImageView logo;

  /**
   * Needs an adapter and layout manager from the caller, since the binding does not set them.
   */
  public final RecyclerView meals;

  public final TextView mealsLabel;

  public final LottieAnimationView success;

  public final TextView tvIPickedUp;

  public final TextView tvTimer;

  public final TextView tvTrackChanges;

  public FragmentPickupSuccessBinding(Object _bindingComponent, View _root,
      LottieAnimationView animation, ConstraintLayout constraintLayout, TextView header,
      AppCompatImageView logo, RecyclerView meals, TextView mealsLabel, LottieAnimationView success,
      TextView tvIPickedUp, TextView tvTimer, TextView tvTrackChanges) {
    // 0 local field slots, as the layout has no observable variables.
    super(_bindingComponent, _root, 0);
    this.animation = animation;
    this.constraintLayout = constraintLayout;
    this.header = header;
    this.logo = logo;
    this.meals = meals;
    this.mealsLabel = mealsLabel;
    this.success = success;
    this.tvIPickedUp = tvIPickedUp;
    this.tvTimer = tvTimer;
    this.tvTrackChanges = tvTrackChanges;
  }

  /**
   * Inflates with no parent and without attaching the root.
   */
  public static FragmentPickupSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the default binding component because the final argument is null.
   */
  public static FragmentPickupSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPickupSuccessBinding>inflateInternal(inflater, R.layout.fragment_pickup_success, root, attachToRoot, null);
  }
}
