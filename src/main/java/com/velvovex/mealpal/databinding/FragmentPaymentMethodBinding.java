/*
 * Exposes the views of the payment method screen as public final fields, typed by their widget
 * classes. These cover wallet balances, auto-refill controls, bonus panels, the card row and a
 * progress overlay. A concrete subclass builds it by mapping views out of an inflated hierarchy
 * and handing them to the constructor. The static inflate methods start that process from a
 * LayoutInflater and the payment method layout resource. No binding variables are declared, so
 * code that uses this binding sets view state directly through these fields.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPaymentMethodBinding extends ViewDataBinding {
  /**
   * The auto-refill block is split across several containers: an amounts frame, a confirm/cancel
   * row, the outer ConstraintLayout and a switch holder. Code that changes auto-refill visibility
   * usually has to consider each of them.
   */
  public final FrameLayout autorefillAmountsContainer;

  public final LinearLayout autorefillEditionConfirmContainer;

  public final ConstraintLayout clAutoRefill;

  public final TextView confirmationDisclaimer;

  public final LinearLayout flAutoFillContainer;

  public final ConstraintLayout flEnableAutoFillSwitchContainer;

  /**
   * Both image fields are AppCompatImageView rather than plain ImageView, so callers can rely on
   * the AppCompat tint and resource helpers.
   */
  public final AppCompatImageView ivBurst;

  public final AppCompatImageView ivCardIcon;

  /**
   * Declared as a FrameLayout container and not a ProgressBar, so showing or hiding it toggles
   * everything inside that frame.
   */
  public final FrameLayout lProgress;

  public final ConstraintLayout lWallet;

  public final LinearLayout layoutAddNewCard;

  public final LinearLayout llRefillAmountContainer;

  public final LinearLayout llRefillAmountLowContainer;

  /**
   * A SwitchCompat, so its checked state and listener come from the AppCompat switch API.
   */
  public final SwitchCompat swEnableAutoFill;

  public final TextView tvAddMoney;

  public final TextView tvAutoRefillPrompt;

  public final TextView tvBonusValue;

  public final TextView tvCancelEdition;

  public final TextView tvConfirm;

  public final TextView tvCurrentBalanceValue;

  public final TextView tvCustomHeader;

  public final TextView tvCustomSubheader;

  public final TextView tvDisclaimer;

  public final TextView tvFooter;

  public final TextView tvLast4;

  public final TextView tvPromoCreditLabel;

  public final TextView tvPromoCreditValue;

  public final TextView tvRefillAmount;

  public final TextView tvRefillAmountLow;

  public final TextView tvTimer;

  public final TextView tvTotalBalanceValue;

  /**
   * A ViewFlipper shows one child at a time; the bonus panels it holds are switched with
   * displayedChild or showNext rather than with individual visibility.
   */
  public final ViewFlipper vfBonuses;

  /**
   * Parameters are positional and must stay in this exact order. The subclass passes array
   * elements by position, so reordering the fields here without matching that call would put views
   * into the wrong fields or fail the casts.
   */
  public FragmentPaymentMethodBinding(Object _bindingComponent, View _root,
      FrameLayout autorefillAmountsContainer, LinearLayout autorefillEditionConfirmContainer,
      ConstraintLayout clAutoRefill, TextView confirmationDisclaimer,
      LinearLayout flAutoFillContainer, ConstraintLayout flEnableAutoFillSwitchContainer,
      AppCompatImageView ivBurst, AppCompatImageView ivCardIcon, FrameLayout lProgress,
      ConstraintLayout lWallet, LinearLayout layoutAddNewCard, LinearLayout llRefillAmountContainer,
      LinearLayout llRefillAmountLowContainer, SwitchCompat swEnableAutoFill,
      TextView tvAddMoney, TextView tvAutoRefillPrompt, TextView tvBonusValue,
      TextView tvCancelEdition, TextView tvConfirm, TextView tvCurrentBalanceValue,
      TextView tvCustomHeader, TextView tvCustomSubheader, TextView tvDisclaimer,
      TextView tvFooter, TextView tvLast4, TextView tvPromoCreditLabel,
      TextView tvPromoCreditValue, TextView tvRefillAmount, TextView tvRefillAmountLow,
      TextView tvTimer, TextView tvTotalBalanceValue, ViewFlipper vfBonuses) {
    // Passes 0 local fields because this layout has no observable variables to track.
    super(_bindingComponent, _root, 0);
    this.autorefillAmountsContainer = autorefillAmountsContainer;
    this.autorefillEditionConfirmContainer = autorefillEditionConfirmContainer;
    this.clAutoRefill = clAutoRefill;
    this.confirmationDisclaimer = confirmationDisclaimer;
    this.flAutoFillContainer = flAutoFillContainer;
    this.flEnableAutoFillSwitchContainer = flEnableAutoFillSwitchContainer;
    this.ivBurst = ivBurst;
    this.ivCardIcon = ivCardIcon;
    this.lProgress = lProgress;
    this.lWallet = lWallet;
    this.layoutAddNewCard = layoutAddNewCard;
    this.llRefillAmountContainer = llRefillAmountContainer;
    this.llRefillAmountLowContainer = llRefillAmountLowContainer;
    this.swEnableAutoFill = swEnableAutoFill;
    this.tvAddMoney = tvAddMoney;
    this.tvAutoRefillPrompt = tvAutoRefillPrompt;
    this.tvBonusValue = tvBonusValue;
    this.tvCancelEdition = tvCancelEdition;
    this.tvConfirm = tvConfirm;
    this.tvCurrentBalanceValue = tvCurrentBalanceValue;
    this.tvCustomHeader = tvCustomHeader;
    this.tvCustomSubheader = tvCustomSubheader;
    this.tvDisclaimer = tvDisclaimer;
    this.tvFooter = tvFooter;
    this.tvLast4 = tvLast4;
    this.tvPromoCreditLabel = tvPromoCreditLabel;
    this.tvPromoCreditValue = tvPromoCreditValue;
    this.tvRefillAmount = tvRefillAmount;
    this.tvRefillAmountLow = tvRefillAmountLow;
    this.tvTimer = tvTimer;
    this.tvTotalBalanceValue = tvTotalBalanceValue;
    this.vfBonuses = vfBonuses;
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the root view goes.
   */
  public static FragmentPaymentMethodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The null binding component selects the default component inside inflateInternal.
    return ViewDataBinding.<FragmentPaymentMethodBinding>inflateInternal(inflater, R.layout.fragment_payment_method, root, attachToRoot, null);
  }
}
