/*
 * Holds the views of the reusable pickup success screen. These include two Lottie animation views,
 * a meals RecyclerView, pickup time, restaurant and timer text, and an action text view. The root
 * ConstraintLayout is also exposed as a field. The static inflate methods create it from the
 * matching layout resource.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentPickupReusableSuccessBinding extends ViewDataBinding {
  /**
   * Two separate LottieAnimationView fields, animation and success, each with its own playback
   * state; starting one does not affect the other.
   */
  public final LottieAnimationView animation;

  /**
   * The implementation fills this from slot 0, so it is the layout's root view itself and the same
   * object as getRoot().
   */
  public final ConstraintLayout constraintLayout;

  /**
   * The RecyclerView needs an adapter and layout manager from the caller, since no binding
   * expressions set them.
   */
  public final RecyclerView meals;

  public final TextView pickupTime;

  public final LottieAnimationView success;

  public final TextView tvIPickedUp;

  public final TextView tvPickupRestaurant;

  public final TextView tvTimer;

  public FragmentPickupReusableSuccessBinding(Object _bindingComponent, View _root,
      LottieAnimationView animation, ConstraintLayout constraintLayout, RecyclerView meals,
      TextView pickupTime, LottieAnimationView success, TextView tvIPickedUp,
      TextView tvPickupRestaurant, TextView tvTimer) {
    // Passes 0 local fields because this layout has no observable variables.
    super(_bindingComponent, _root, 0);
    this.animation = animation;
    this.constraintLayout = constraintLayout;
    this.meals = meals;
    this.pickupTime = pickupTime;
    this.success = success;
    this.tvIPickedUp = tvIPickedUp;
    this.tvPickupRestaurant = tvPickupRestaurant;
    this.tvTimer = tvTimer;
  }

  /**
   * Inflates detached from any parent.
   */
  public static FragmentPickupReusableSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The null final argument selects the default binding component.
   */
  public static FragmentPickupReusableSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPickupReusableSuccessBinding>inflateInternal(inflater, R.layout.fragment_pickup_reusable_success, root, attachToRoot, null);
  }
}
