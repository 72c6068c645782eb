/*
 * Backs a ViewPager2 with one rating page per unrated reservation. Each page is a RateFragment
 * that gets the reservation's id, meal, restaurant and product type in its arguments. Item ids
 * come from uniqueId(), and containsItem checks the same ids, so FragmentStateAdapter can keep or
 * drop page fragments correctly when responses changes.
 */
package com.velvovex.mealpal.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velvovex.mealpal.api.response.UnratedReservationResponse
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.fragment.RateFragment

class RateViewPager2Adapter(activity: FragmentActivity, data: List<UnratedReservationResponse>)
    : FragmentStateAdapter(activity) {

    /**
     * A copy of the caller's list; any removal from it must be followed by the matching notify
     * call.
     */
    val responses = ArrayList(data)

    override fun getItemCount(): Int = responses.size

    override fun getItemId(position: Int): Long = responses[position].uniqueId()

    override fun containsItem(itemId: Long): Boolean = responses.any { it.uniqueId() == itemId }

    override fun createFragment(position: Int): Fragment {

        val r = responses[position]
        val reservationId = r.id
        // A null image URL or restaurant name is passed on as an empty string.
        val url = r.meal.imageUrl ?: ""
        val mealName = r.meal.name
        val restaurantId = r.restaurant.id
        val restaurantName = r.restaurant.name ?: ""
        val pt = ProductType.of(r.productOffering)

        return RateFragment().apply {
            arguments = Bundle().apply {
                putString("extra_reservation_id", reservationId)
                putString("extra_meal_image_url", url)
                putString("extra_meal_name", mealName)
                putString("extra_restaurant_id", restaurantId)
                putString("extra_restaurant_name", restaurantName)
                putSerializable("extra_product_type", pt)
            }
        }
    }
}
