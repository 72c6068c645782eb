/*
 * A full-screen, transparent DialogFragment that lists the caller's options in a RecyclerView
 * through DialogOptionsAdapter; when the adapter reports a choice, that option's listener runs and
 * the dialog closes. options must be assigned before the view is created, because onCreateView
 * hands it straight to the adapter.
 */
package com.velvovex.mealpal.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.adapter.DialogOptionsAdapter;
import com.velvovex.mealpal.utils.ViewUtilsKt;

import java.util.List;

public class OptionsDialog extends DialogFragment implements DialogOptionsAdapter.OnOptionSelectedListener {
    /**
     * Held only in this field; setRetainInstance keeps it across configuration changes.
     */
    public List<Option> options;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_options, container, false);
        setRetainInstance(true);
        ViewUtilsKt.makeDialogTransparent(requireDialog());
        setCancelable(true);
        DialogOptionsAdapter adapter = new DialogOptionsAdapter(options, this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_options);
        recyclerView.setAdapter(adapter);
        // A tap that reaches the root view closes the dialog.
        view.setOnClickListener(v -> dismiss());
        return view;
    }

	/**
	 * The listener receives the dialog's root view, not the tapped row.
	 */
	@Override
	public void onOptionSelected(Option option) {
		// The option's own handler runs first; the dialog closes after it.
		option.listener.onClick(getView());
		dismiss();
	}

	@Override
	public void onStart() {
		// Done in onStart, once the window exists: it is made to fill the screen and its
		// background is cleared.
		super.onStart();

		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.getWindow().setLayout(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
			dialog.getWindow().setBackgroundDrawable(
			new ColorDrawable(Color.TRANSPARENT));
		}
	}

	/**
	 * Pairs a string resource label with the handler that runs when the option is picked.
	 */
	public static class Option {
		@StringRes public int labelRes;
		public View.OnClickListener listener;

		public Option(@StringRes int labelRes, View.OnClickListener listener) {
			this.labelRes = labelRes;
			this.listener = listener;
		}
	}
}
