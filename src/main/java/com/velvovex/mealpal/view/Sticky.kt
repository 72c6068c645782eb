/*
 * Shows a bar for one reservation, titled with the weekday of its date and coloured by the kind of
 * meal. It hides itself when bind gets null.
 */
package com.velvovex.mealpal.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.ViewStickyBinding
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import java.text.SimpleDateFormat
import java.util.Locale

class Sticky(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: ViewStickyBinding = ViewStickyBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(reservation: Reservation?, function: (Reservation)->Unit) {
        // The listener is set before the null check, so a null bind still replaces the old handler
        // with one that does nothing.
        binding.root.setOnClickListener { reservation?.let(function) }
        binding.root.visibility = if (reservation != null) View.VISIBLE else View.GONE
        if (reservation == null) return

        binding.tvMealReserved.text = context.getString(
            R.string.meal_reserved_title,
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(reservation.date)?.let {
                SimpleDateFormat(
                    "EEEE",
                    Locale.US
                ).format(it)
            }
        )
        // Red for delivery or lunch reservations, purple for any other, such as a dinner picked up
        // in person.
        binding.root.background = ContextCompat.getDrawable(
            context,
            if (reservation.for_delivery || reservation.product_offering == ProductType.lunch) R.drawable.shape_rectangle_red_roundedtop else R.drawable.shape_rectangle_purple_roundedtop
        )
    }
}
