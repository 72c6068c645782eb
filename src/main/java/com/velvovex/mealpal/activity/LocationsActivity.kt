/*
 * Hosts a location list and an add-location screen, and switches the toolbar title between them.
 * LocationFragment reports through onInteraction, which opens AddLocationFragment with the city id
 * from the current filter. That fragment reports a save through onLocationSaved, which asks the
 * list to reload its addresses. Back restores the list title before popping and slides the screen
 * out to the right.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.AddLocationFragment
import com.velvovex.mealpal.fragment.LocationFragment

class LocationsActivity : ToolbarActivity(), LocationFragment.InteractionListener, AddLocationFragment.InteractionListener {
    /**
     * Kept so that onLocationSaved refreshes the same list instance that onCreate showed.
     */
    private lateinit var locationFragment: LocationFragment

    override fun onBackPressed() {
        // The title is reset before super, so returning from the add screen does not leave its
        // title showing.
        supportActionBar?.setTitle(R.string.location_lowercase)
        super.onBackPressed()
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectMealPalApiInLocationsActivity(this)

        toolbar.setNavigationOnClickListener { onBackPressed() }
        supportActionBar?.setTitle(R.string.location_lowercase)

        locationFragment = LocationFragment()
        locationFragment.interactionListener = this
        showFragmentWithTag(locationFragment, true, false, LocationFragment::class.java.simpleName)
    }

    override fun onInteraction() {
        supportActionBar?.setTitle(R.string.add_new_location)

        val cityId = filterManager.filterFlow.value.cityId
        val fragment = AddLocationFragment()

        val bundle = Bundle()
        // Passes the city currently selected in the filter state to the add screen under the
        // city.id key.
        bundle.putString("city.id", cityId)
        fragment.arguments = bundle

        fragment.interactionListener = this

        showFragmentWithAnimations(
            fragment, true, true, R.anim.translate_bottom_in,
            R.anim.fade_out, 0, R.anim.translate_bottom_out
        )
    }

    override fun onLocationSaved() {
        locationFragment.fetchAddresses()
    }
}
