/*
 * Shows a wheel of order quantities from 1 up to a maximum read from resources, and sends the
 * chosen quantity to a listener when the confirm view is tapped, then closes. onCreateView
 * inflates the binding and makes the dialog window transparent. onViewCreated wires the click,
 * works out the starting selection and fills the wheel. The starting selection comes from saved
 * state, or from the arguments when there is none; both use the same key, and the value is clamped
 * into range.
 */
package com.velvovex.mealpal.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.databinding.DialogQuantityPickerBinding;
import com.velvovex.mealpal.utils.ViewUtilsKt;
import com.velvovex.mealpal.view.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class QuantityPickerDialog extends DialogFragment {

    /**
     * The same key is used for saved state and for the arguments Bundle, so a caller preselects a
     * quantity by putting an int under this key.
     */
    private static final String KEY_SELECTED_QUANTITY = "selected.quantity";

    public DialogQuantityPickerBinding binding;

    public int selectedQuantity;
    public OnTimeIntervalSelectedListener intervalListener;

    public interface OnTimeIntervalSelectedListener {
        void onIntervalSelected(int quantity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_quantity_picker, container, false);
        ViewUtilsKt.makeDialogTransparent(requireDialog());
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_QUANTITY, selectedQuantity);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvUpdateReservation.setOnClickListener(v -> {
            // The item's value is the Integer built in the list below, which equals the shown
            // quantity, not the wheel index.
            int intervalToPass = (Integer) binding.quantityPicker.getSelectedItem().value;
            if (intervalListener != null) {
                intervalListener.onIntervalSelected(intervalToPass);
            }
            dismiss();
        });
        // Saved state takes priority; the arguments are only a fallback for the first creation.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        int maxQuantity = getResources().getInteger(R.integer.max_order_quantity);

        if (savedInstanceState != null) {
            selectedQuantity = savedInstanceState.getInt(KEY_SELECTED_QUANTITY);
            // Clamps into 1..maxQuantity: with a maximum of 10, a stored 0 becomes 1 and a stored
            // 15 becomes 10.
            if (selectedQuantity < 1) {
                selectedQuantity = 1;
            } else if (selectedQuantity > maxQuantity) {
                selectedQuantity = maxQuantity;
            }
        }
        List<WheelPicker.Item> quantityItems = new ArrayList<>();
        // Item i shows and carries i + 1, so the list runs 1..maxQuantity.
        for (int i = 0; i < maxQuantity; i++) {
            quantityItems.add(new WheelPicker.Item(String.valueOf(i + 1), i + 1));
        }
        // The index is the quantity minus one because item 0 holds quantity 1, so a selected 3
        // starts the wheel at index 2.
        binding.quantityPicker.setItems(selectedQuantity - 1, quantityItems);
    }
}
