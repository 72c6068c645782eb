/*
 * Shows one meal's details by hosting a MealFragment built from a MealKey, read from saved state
 * on re-creation or else from the launching intent's extras. Callers open it directly through
 * start, or through a Launcher registered on a fragment so the caller learns whether anything
 * changed. The key is written back in onSaveInstanceState so a recreated activity builds the same
 * fragment. On finish, a favorite toggle in the fragment's view model yields RESULT_OK unless a
 * pickup result already set code 2 or 3, which resultSet records.
 */
package com.velvovex.mealpal.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.velvovex.mealpal.domain.DeliveryReservation
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.vision.barcode.Barcode
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.request.SourceAttributes
import com.velvovex.mealpal.meal.MealFragment
import com.velvovex.mealpal.meal.MealKey
import com.velvovex.mealpal.meal.mealKeyFromBundle
import com.velvovex.mealpal.meal.putMealKey
import com.velvovex.mealpal.meal.putMealKeyExtra
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.Log
import com.velvovex.mealpal.utils.setTransparentStatusBar

class MealDetailsActivity : ToolbarActivity() {
    companion object {
        const val FLAG_NONE = 0

        fun start(scheduleId: String, location: SourceAttributes.Location, context: Context) {
            // Launches without a result; FLAG_ACTIVITY_CLEAR_TOP closes any activities above an
            // existing instance in the task.
            val intent = Intent(context, MealDetailsActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            putMealKeyExtra(
                MealKey.Actual(scheduleId, location), intent
            )
            context.startActivity(intent)
        }

        /**
         * Registers, on the fragment, a launcher for this screen; onResult gets true when the
         * screen finishes with a result (a favorite toggled or a pickup made).
         */
        fun registerCallback(fragment: Fragment, onResult: (Boolean) -> Unit): Launcher =
            Launcher(fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Any code other than RESULT_CANCELED counts as a change, so RESULT_OK from finish
                // and the pickup codes 2 and 3 all give true.
                onResult(it.resultCode != Activity.RESULT_CANCELED)
            })
    }

    /**
     * Built by registerCallback; show opens a scheduled meal by id, showPast a past reservation.
     */
    class Launcher(private val launcher: ActivityResultLauncher<Intent>) {
        fun show(scheduleId: String, location: SourceAttributes.Location, context: Context) =
            launch(MealKey.Actual(scheduleId, location), context)

        fun showPast(reservation: DeliveryReservation, location: SourceAttributes.Location, context: Context) =
            launch(MealKey.Past(MealKey.mapper.writeValueAsString(reservation), location), context)

        /**
         * Unlike start, no CLEAR_TOP flag is added, and the result goes to the callback given to
         * registerCallback.
         */
        private fun launch(key: MealKey, context: Context) {
            val intent = Intent(context, MealDetailsActivity::class.java)
            putMealKeyExtra(key, intent)
            launcher.launch(intent)
        }
    }


    var mealKey: MealKey? = null
    var mealFragment: MealFragment? = null
    /**
     * Set once a pickup result code is set, so finish does not replace that code with RESULT_OK.
     */
    var resultSet = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routed through onBackPressed so the action bar is hidden and the screen finishes the
            // same way as with system back.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the intent extras, so after re-creation the key written in
        // onSaveInstanceState is used.
        mealKey = mealKeyFromBundle(savedInstanceState ?: intent?.extras)

        supportActionBar?.hide()

        // requireNotNull is inline, so when the key is missing the block finishes the activity and
        // returns from onCreate before any exception can be thrown; mealKey is a var, hence the
        // later !!.
        requireNotNull(mealKey) {
            finish()
            return
        }

        mealFragment = MealFragment().apply {
            arguments = Bundle().also { putMealKey(mealKey!!, it) }
        }
        replaceFragment(mealFragment!!, MealFragment::class.java.simpleName)

        window.setTransparentStatusBar()
    }

    override fun onBackPressed() {
        supportActionBar?.hide()
        super.onBackPressed()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Lets onCreate read the same key back from savedInstanceState after re-creation.
        mealKey?.let { putMealKey(it, savedInstanceState) }
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun finish() {
        // With no toggle and no pickup result the activity keeps the default RESULT_CANCELED,
        // which registerCallback reports as false.
        if (!resultSet && mealFragment?.viewModel?.favoriteToggled == true) {
            setResult(Activity.RESULT_OK, Intent())
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // barcode capture
            1 -> {
                if (resultCode == CommonStatusCodes.SUCCESS) {
                    if (data != null) {
                        val barcode = data.getParcelableExtra<Barcode>("Barcode")
                        Log.logDebug("MealDetailsActivity", "Barcode read: ${barcode?.displayValue}")
                    } else {
                        Log.logDebug("MealDetailsActivity", "No barcode captured, intent data is null")
                    }
                } else {
                    val message = String.format(
                        getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode)
                    )
                    // 6 is the error priority
                    if (6 >= Log.level) {
                        CrashlyticsWrapper.logError("MealDetailsActivity", message)
                    }
                }
            }
            // pickup; result 2222 carries whether the pickup was late
            3333 -> {
                // For example, 2222 with is_late true sets code 3 and finishes; resultSet stops
                // finish from writing RESULT_OK over it, and the caller's onResult gets true.
                if (resultCode == 2222) {
                    // getBooleanExtra falls back to false, so wasLate is null only when data is
                    // null; then nothing is set and the screen stays open.
                    val wasLate = data?.getBooleanExtra("is_late", false)
                    if (wasLate != null) {
                        if (wasLate) {
                            resultSet = true
                            setResult(3, Intent())
                            finish()
                        } else {
                            resultSet = true
                            setResult(2, Intent())
                            finish()
                        }
                    }
                }
                else {
                    // Any other pickup result code, including a cancel, reloads the meal through
                    // the fragment's view model.
                    mealFragment?.let { it -> it.viewModel.reload(true) }
                }

            }
        }
        // Called for every request code, including the ones above that already finished the
        // activity.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
