package com.velvovex.mealpal.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.fragment.InviteFromContactsFragment

/**
 * An activity that provides a config for [InviteFromContactsFragment].
 */
class InviteFromContactsActivity : ToolbarActivity() {
    /**
     * Map of view IDs to the cached views
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    var reservationId: String? = null
    var location: SourceAttributes.Location? = null

    /**
     * Find a view by id, using a cache to help speed up repeat calls.
     * Never use on views that might change position in the view tree.
     * @param id The ID of the view.
     * @return The view, or null if it is not found.
     */
    override fun findViewCached(id: Int): View? = viewCache.getOrPut(id) {
        // This return exits findViewCached itself, so a missing id is never cached.
        findViewById<View>(id) ?: return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved bundle is read first; a key it lacks falls back to the launch intent. Either
        // value may end up null.
        location = savedInstanceState
                ?.getSerializable(EXTRA_LOCATION) as SourceAttributes.Location?
                ?: intent.getSerializableExtra(EXTRA_LOCATION) as SourceAttributes.Location?

        reservationId = savedInstanceState?.getString(EXTRA_RESERVATION_ID)
                ?: intent.getStringExtra(EXTRA_RESERVATION_ID)

        // A fresh fragment is built on every onCreate, including after recreation, with the
        // resolved values as its arguments.
        val fragment = InviteFromContactsFragment()
        fragment.arguments = Bundle().apply {
            putSerializable(EXTRA_LOCATION, location)
            putString(EXTRA_RESERVATION_ID, reservationId)
        }
        replaceFragment(fragment, true, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so onCreate can restore them ahead of the intent extras.
        outState.putSerializable(EXTRA_LOCATION, location)
        outState.putString(EXTRA_RESERVATION_ID, reservationId)
        super.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up goes through the back dispatcher, then the super call still runs and its
                // result is returned.
                onBackPressedDispatcher.onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Intent key for locations that the contacts can be invited for
         */
        const val EXTRA_LOCATION = "invite.location"
        /**
         * Intent key for the reservation id
         */
        const val EXTRA_RESERVATION_ID = "reservation.id"
    }
}
