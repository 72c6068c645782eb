/*
 * Abstract binding for a workpal-match cell in the upcoming list. It holds four bound variables: a
 * count, a MatchUser, a Reservation and a MyReservationsViewModel. It also keeps references to the
 * image, divider and three text views. Setters are left to a subclass, while each getter simply
 * returns the matching field, so the two sides must agree on those field names.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.domain.Reservation;
import com.velvovex.mealpal.myreservations.MyReservationsViewModel;
import com.velvovex.mealpal.workpals.api.MatchUser;

public abstract class CellWorkpalMatchForUpcomingsBinding extends ViewDataBinding {
  /**
   * Boxed Integer, so it may be null until setCount stores a value. Callers that unbox it must
   * handle the null case.
   */
  public Integer mCount;

  /**
   * Matched user for this cell, set through the subclass's setMatchUser and read by getMatchUser.
   */
  public MatchUser mMatchUser;

  /**
   * Reservation the match belongs to. It is null until the subclass's setReservation assigns it.
   */
  public Reservation mReservation;

  public MyReservationsViewModel mViewModel;

  public final View divider;

  public final AppCompatImageView image;

  public final AppCompatTextView nameText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView timeText;

  /**
   * The constructor calls ViewDataBinding first with the root and local field count, then stores
   * the views by their parameter names.
   */
  public CellWorkpalMatchForUpcomingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView image, CardView imageContainer, Barrier labelBarrier,
      View divider, AppCompatTextView labelText, AppCompatTextView nameText,
      AppCompatTextView subtitleText, AppCompatTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.divider = divider;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  public abstract void setReservation(Reservation reservation);

  public Reservation getReservation() {
    return mReservation;
  }

  public abstract void setViewModel(MyReservationsViewModel viewModel);

  public MyReservationsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMatchUser(MatchUser matchUser);

  public MatchUser getMatchUser() {
    return mMatchUser;
  }

  /**
   * The implementation must write mCount so that getCount reflects the new value.
   */
  public abstract void setCount(Integer count);

  public Integer getCount() {
    return mCount;
  }
}
