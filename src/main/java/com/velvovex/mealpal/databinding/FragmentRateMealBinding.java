/*
 * Holds the rate-meal screen's views as final fields and builds the binding from
 * R.layout.fragment_rate_meal through static inflate methods. The layout has an app bar, a scroll
 * container, two meal image views, a RatingBar and eleven ButterflyRoundButton rating buttons. It
 * also has a comment input, a progress bar, three ConstraintLayout and two LinearLayout
 * containers, and five TextViews. inflateInternal creates the concrete binding, which passes the
 * found views to the constructor. The constructor only stores them, so all 28 fields are set once
 * and never change.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvovex.mealpal.view.ButterflyRoundButton;

public abstract class FragmentRateMealBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public final AppBarLayout appBarLayout;

  /**
   * The ordinal names do not follow parameter position: the rating buttons are interleaved with
   * containers and other views in the constructor. So firstRatingButton is the second view
   * argument and eleventhRatingButton the twenty-third.
   */
  public final ButterflyRoundButton firstRatingButton;

  public final ButterflyRoundButton secondRatingButton;

  public final ButterflyRoundButton thirdRatingButton;

  /**
   * First of three ConstraintLayout containers; firstLinearContainer and secondLinearContainer are
   * separate LinearLayout fields.
   */
  public final ConstraintLayout firstContainer;

  public final ConstraintLayout secondContainer;

  public final ButterflyRoundButton fourthRatingButton;

  public final AppCompatEditText commentInput;

  public final ButterflyRoundButton fifthRatingButton;

  public final ConstraintLayout thirdContainer;

  /**
   * The two image fields have different classes: mealImageView is an AppCompatImageView and
   * mealShapeImage a Material ShapeableImageView.
   */
  public final AppCompatImageView mealImageView;

  public final ShapeableImageView mealShapeImage;

  public final ButterflyRoundButton sixthRatingButton;

  public final LinearLayout firstLinearContainer;

  public final LinearLayout secondLinearContainer;

  public final ButterflyRoundButton seventhRatingButton;

  public final ButterflyRoundButton eighthRatingButton;

  public final ButterflyRoundButton ninthRatingButton;

  public final NestedScrollView scrollContainer;

  public final ProgressBar progressBar;

  /**
   * A platform RatingBar, separate from the eleven ButterflyRoundButton buttons.
   */
  public final RatingBar ratingBar;

  public final ButterflyRoundButton tenthRatingButton;

  public final ButterflyRoundButton eleventhRatingButton;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final TextView fourthTextView;

  public final TextView fifthTextView;

  /**
   * All 28 views arrive positionally. Neighbours often share a type, such as the five trailing
   * TextViews or the runs of rating buttons, so a shifted argument compiles and silently wires a
   * field to the wrong view.
   */
  public FragmentRateMealBinding(Object _bindingComponent, View _root,
      AppBarLayout appBarLayout, ButterflyRoundButton firstRatingButton,
      ButterflyRoundButton secondRatingButton, ButterflyRoundButton thirdRatingButton,
      ConstraintLayout firstContainer, ConstraintLayout secondContainer,
      ButterflyRoundButton fourthRatingButton, AppCompatEditText commentInput,
      ButterflyRoundButton fifthRatingButton, ConstraintLayout thirdContainer,
      AppCompatImageView mealImageView, ShapeableImageView mealShapeImage,
      ButterflyRoundButton sixthRatingButton, LinearLayout firstLinearContainer,
      LinearLayout secondLinearContainer, ButterflyRoundButton seventhRatingButton,
      ButterflyRoundButton eighthRatingButton, ButterflyRoundButton ninthRatingButton,
      NestedScrollView scrollContainer, ProgressBar progressBar, RatingBar ratingBar,
      ButterflyRoundButton tenthRatingButton, ButterflyRoundButton eleventhRatingButton,
      TextView firstTextView, TextView secondTextView, TextView thirdTextView,
      TextView fourthTextView, TextView fifthTextView) {
    // 0 is the observable field count, the same as LOCAL_FIELD_COUNT.
    super(0, _root, _bindingComponent);
    this.appBarLayout = appBarLayout;
    this.firstRatingButton = firstRatingButton;
    this.secondRatingButton = secondRatingButton;
    this.thirdRatingButton = thirdRatingButton;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.fourthRatingButton = fourthRatingButton;
    this.commentInput = commentInput;
    this.fifthRatingButton = fifthRatingButton;
    this.thirdContainer = thirdContainer;
    this.mealImageView = mealImageView;
    this.mealShapeImage = mealShapeImage;
    this.sixthRatingButton = sixthRatingButton;
    this.firstLinearContainer = firstLinearContainer;
    this.secondLinearContainer = secondLinearContainer;
    this.seventhRatingButton = seventhRatingButton;
    this.eighthRatingButton = eighthRatingButton;
    this.ninthRatingButton = ninthRatingButton;
    this.scrollContainer = scrollContainer;
    this.progressBar = progressBar;
    this.ratingBar = ratingBar;
    this.tenthRatingButton = tenthRatingButton;
    this.eleventhRatingButton = eleventhRatingButton;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
  }

  public static FragmentRateMealBinding inflate(LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static FragmentRateMealBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The null final argument is the binding component.
    return ViewDataBinding.<FragmentRateMealBinding>inflateInternal(inflater, R.layout.fragment_rate_meal, root, attachToRoot, null);
  }
}
