/*
 * Abstract binding for a reservation row. It holds the six views the row shows and the
 * ReservationCell whose data fills them. The subclass writes mCell in setCell and reads it again
 * in executeBindings and on click, and getCell returns the cell last set, which is null before any
 * setCell.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velvovex.mealpal.myreservations.ReservationCell;

public abstract class CellReservationBinding extends ViewDataBinding {
    public ReservationCell mCell;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public final ShapeableImageView imageView;
    public final AppCompatTextView statusView;
    public final AppCompatTextView timeText;

    public abstract void setCell(ReservationCell cell);

    public ReservationCell getCell() {
        return mCell;
    }

public CellReservationBinding(Object _bindingComponent, View _root,
        AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText,
        ShapeableImageView imageView, AppCompatTextView statusView, AppCompatTextView timeText) {
    // The 0 local fields mean no observable is tracked.
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.imageView = imageView;
    this.statusView = statusView;
    this.timeText = timeText;
}
}
