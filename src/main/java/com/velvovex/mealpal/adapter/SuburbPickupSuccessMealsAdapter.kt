/*
 * Lists pickup meals as single text rows, where the meal name is followed by a space and its
 * quantity written as x and the number. Only the quantity part is coloured, with the butterfly_red
 * colour resource, through a span over that part of the text.
 */
package com.velvovex.mealpal.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.SuburbsPickupMeal

class SuburbPickupSuccessMealsAdapter(val meals: List<SuburbsPickupMeal>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class MealViewHolder(view: View): RecyclerView.ViewHolder(view) {
       /**
        * findViewById returns null if the inflated layout has no R.id.textView, which is why
        * binding uses a safe call.
        */
       val mealText = itemView.findViewById<TextView>(R.id.textView)
    }

    override fun getItemCount() = meals.size

    /**
     * The cast relies on onCreateViewHolder creating only MealViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mealHolder = holder as MealViewHolder
        val reservation = meals[position]

        val mealName = reservation.name
        val mealCount = "x${reservation.quantity}"

        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, R.color.butterfly_red))

        val spannableString = SpannableString("$mealName $mealCount") // combine the two strings with a space in between

        // The span starts after the name and the space; for "Pasta" with quantity 2 the text is
        // "Pasta x2" and the span covers indices 6 to 8, which is "x2".
        spannableString.setSpan(foregroundColorSpan, mealName.length + 1, mealName.length + 1 + mealCount.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) // apply the color only to the second string

        mealHolder.mealText?.setText(spannableString)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_suburb_meal_pickup, parent, false)
        return MealViewHolder(view)
    }
}
