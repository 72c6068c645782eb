/*
 * Hosts the change-reservation flow. It reads a schedule id, product type and analytics source
 * from the launching intent, or from saved state after recreation, and passes them as arguments to
 * a ChangeReservationFragment it adds to the container. It watches the view model's UI state to
 * show or hide progress. While that state is InProgress, the back action asks for confirmation
 * before leaving. When the fragment reports an interaction, the activity finishes with a fixed
 * result code.
 */
package com.velvovex.mealpal.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.commit
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.changereservation.ChangeReservationFragment
import com.velvovex.mealpal.changereservation.ChangeReservationViewModel
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.utils.collectSafety
import kotlinx.coroutines.flow.onEach

class ChangeReservationActivity : ToolbarActivity(),
    ChangeReservationFragment.InteractionListener {

    private val viewModel: ChangeReservationViewModel by viewModels()

    private lateinit var scheduleId: String

    private lateinit var productType: ProductType

    private lateinit var source: SourceAttributes.Location

    override fun onInteractionRequested() {
        // The code CHANGE_RESERVATION_FLOW_RESULT (1111) lets the caller tell this ending apart
        // from a plain back press, which leaves the default cancelled result.
        setResult(CHANGE_RESERVATION_FLOW_RESULT)
        finish()
    }

    override fun onBackPressed() {
        // Leaving during an update is gated behind a dialog. The Wait button's handler is empty,
        // and only Leave runs the default back handling.
        if (viewModel.uiStateFlow.value is ChangeReservationViewModel.UiState.InProgress) {
            MealPalDialog.create(
                R.drawable.ic_wait_a_melon,
                getString(R.string.wait_a_melon),
                getString(R.string.were_not_finished_updating_your_reservation),
                MealPalDialog.Button(
                    MealPalDialog.ButtonType.FILLED,
                    MealPalDialog.ButtonPosition.RIGHT,
                    getString(R.string.wait)
                ) { _, _ -> },
                MealPalDialog.Button(
                    MealPalDialog.ButtonType.OUTLINE,
                    MealPalDialog.ButtonPosition.LEFT,
                    getString(R.string.leave)
                ) { _, _ ->
                    super.onBackPressed()
                }
            ).show(supportFragmentManager, "MealPalDialog")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every state other than InProgress hides the progress indicator, so the indicator follows
        // each state change.
        viewModel.uiStateFlow
            .onEach { state ->
                if (state is ChangeReservationViewModel.UiState.InProgress) {
                    showProgress()
                } else {
                    hideProgress()
                }
            }
            .collectSafety(this)

        // A fresh launch reads intent extras, and a recreation reads back the same three values
        // that onSaveInstanceState wrote under the same keys. A missing schedule id throws
        // IllegalStateException, and a missing or wrongly typed serializable fails its cast.
        if (savedInstanceState == null) {
            val intent = intent
            scheduleId = intent.getStringExtra("schedule_id")
                ?: throw IllegalStateException()
            source = intent.getSerializableExtra("analytic.source")
                    as SourceAttributes.Location
            productType = intent.getSerializableExtra("product.type")
                    as ProductType
        } else {
            scheduleId = savedInstanceState.getString("schedule_id")
                ?: throw IllegalStateException()
            source = savedInstanceState.getSerializable("analytic.source")
                    as SourceAttributes.Location
            productType = savedInstanceState.getSerializable("product.type")
                    as ProductType
        }

        supportFragmentManager.commit {
            add(
                R.id.fragment_container,
                ChangeReservationFragment().apply {
                    // The fragment expects its own argument keys ("scheduleId", "location",
                    // "productType"), which differ from the activity's extra keys.
                    arguments = Bundle().apply {
                        putString("scheduleId", scheduleId)
                        putSerializable("location", source)
                        putSerializable("productType", productType)
                    }
                }
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button goes through the same back handling, so the in-progress
                // confirmation applies here too.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * These keys must match the ones read in onCreate's saved-state branch, or a recreated
     * activity would throw.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putString("schedule_id", scheduleId)
            putSerializable("product.type", productType)
            putSerializable("analytic.source", source)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val CHANGE_RESERVATION_FLOW_RESULT = 1111
    }
}
