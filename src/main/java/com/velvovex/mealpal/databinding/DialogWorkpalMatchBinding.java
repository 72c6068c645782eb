/*
 * Abstract base for the workpal-match dialog binding. It holds the cancel text and a RecyclerView
 * as final fields, plus a MatchDialog variable that the implementation's click handlers dismiss.
 * setMatchDialog stores that variable and getMatchDialog reads it. The static inflate helpers use
 * the dialog_workpal_match layout.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWorkpalMatchBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public final androidx.appcompat.widget.AppCompatTextView cancelText;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    /**
     * Null until setMatchDialog runs; while it is null, the implementation's click handlers skip
     * the dismiss call.
     */
    protected com.velvovex.mealpal.changereservation.dialogs.MatchDialog matchDialog;

    static {
        DEFAULT_ID = 0;
    }

    public DialogWorkpalMatchBinding(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatTextView cancelText, androidx.recyclerview.widget.RecyclerView recycler) {
        super(0, root, bindingComponent);
        this.cancelText = cancelText;
        this.recycler = recycler;
    }

    public abstract void setMatchDialog(com.velvovex.mealpal.changereservation.dialogs.MatchDialog matchDialog);

    public com.velvovex.mealpal.changereservation.dialogs.MatchDialog getMatchDialog() {
      return matchDialog;
    }

    public static DialogWorkpalMatchBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static DialogWorkpalMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogWorkpalMatchBinding>inflateInternal(inflater, R.layout.dialog_workpal_match, root, attachToRoot, null);
    }
}
