/*
 * Abstract binding for the animated pickup screen. It keeps the Lottie animation view and five
 * text views as fields, and declares no bound variables. The constructor takes each view under its
 * layout-side name and stores some of them under different field names.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentAnimatedPickupScreenBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final TextView pickupText;

  public final TextView promptText;

  public final TextView restaurantText;

  public final TextView timeText;

  public final TextView timerText;

  /**
   * Field names differ from the parameters: pickupText holds pickupTime, promptText holds
   * pickupPrompt, restaurantText holds pickupRestaurant, and timeText holds pickupTimeText. Keep
   * that pairing in mind when changing either side.
   */
  public FragmentAnimatedPickupScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView, AppCompatImageView leftAnimation,
      AppCompatImageView rightAnimation, TextView pickupRestaurant, TextView pickupPrompt,
      TextView pickupTime, TextView pickupTimeText, TextView textView, TextView timerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.pickupText = pickupTime;
    this.promptText = pickupPrompt;
    this.restaurantText = pickupRestaurant;
    this.timeText = pickupTimeText;
    this.timerText = timerText;
  }
}
