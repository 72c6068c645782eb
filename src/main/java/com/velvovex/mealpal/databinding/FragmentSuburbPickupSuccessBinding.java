/*
 * Abstract binding for the suburb pickup success screen. It keeps the root layout, a logo image,
 * the meals list, two animation views and three text views as fields. Two static inflate methods
 * create it from the fragment_suburb_pickup_success layout through
 * ViewDataBinding.inflateInternal. The constructor stores each field from the parameter given
 * beside it, so a field name need not match the name of the view it holds.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSuburbPickupSuccessBinding extends ViewDataBinding {
  /**
   * Fixed at 0 by the static block.
   */
  public static final int sIncludes;

  public final ImageView logoImage;

  public final RecyclerView mealsList;

  public final View leftAnimation;

  public final View rightAnimation;

  public final TextView timerText;

  public final ConstraintLayout root;

  public final TextView promptText;

  public final TextView pickupTimeText;

  static {
    sIncludes = 0;
  }

  /**
   * Assignments pair fields with differently named parameters. logoImage holds ivXButton,
   * leftAnimation and rightAnimation hold llAnimation1 and llAnimation2, mealsList holds meals,
   * pickupTimeText holds tvIPickedUp, promptText holds tvPickupRestaurant and timerText holds
   * tvTimer.
   */
  public FragmentSuburbPickupSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, ImageView ivXButton, View llAnimation1,
      View llAnimation2, AppCompatImageView logo, RecyclerView meals,
      TextView pickupPrompt, AppCompatImageView success, TextView tvIPickedUp,
      TextView pickupTime, TextView tvPickupRestaurant,
      TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = ivXButton;
    this.leftAnimation = llAnimation1;
    this.rightAnimation = llAnimation2;
    this.mealsList = meals;
    this.pickupTimeText = tvIPickedUp;
    this.promptText = tvPickupRestaurant;
    this.timerText = tvTimer;
    this.root = root;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller attaches the returned root view.
   */
  public static FragmentSuburbPickupSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes a null DataBindingComponent. The view is added to root only when attachToRoot is true.
   */
  public static FragmentSuburbPickupSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSuburbPickupSuccessBinding>inflateInternal(inflater, R.layout.fragment_suburb_pickup_success, root, attachToRoot, null);
  }
}
