/*
 * Base binding for the workpal match cell. It keeps four views (avatar, name, company and status)
 * as final fields and holds three variables: a PickupMatch, a position and a MatchDialog.
 * Subclasses implement the setters, and each getter returns its stored field unchanged.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.changereservation.dialogs.MatchDialog;
import com.velvovex.mealpal.workpals.models.PickupStatus;

public abstract class CellWorkpalMatchBinding extends ViewDataBinding {
    public final AppCompatImageView avatar;
    public final AppCompatTextView nameText;
    public final AppCompatTextView companyText;
    public final AppCompatTextView statusText;

    public PickupStatus.PickupMatch mMatch;
    /**
     * Position is a boxed Integer and may be null, so a caller that unboxes getPosition must check
     * for null first.
     */
    public Integer mPosition;
    /**
     * Defaults to null, like mMatch, until a setter stores a value.
     */
    public MatchDialog mDialog;

    public CellWorkpalMatchBinding(Object _bindingComponent, View _root,
        AppCompatImageView avatar, AppCompatTextView nameText, AppCompatTextView companyText,
        AppCompatTextView statusText) {
        super(0, _root, _bindingComponent);
        this.avatar = avatar;
        this.nameText = nameText;
        this.companyText = companyText;
        this.statusText = statusText;
    }
    public abstract void setMatch(PickupStatus.PickupMatch Match);

    public PickupStatus.PickupMatch getMatch() {
        return mMatch;
    }

    public abstract void setPosition(Integer Position);

    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setDialog(MatchDialog Dialog);

    public MatchDialog getDialog() {
        return mDialog;
    }

}
