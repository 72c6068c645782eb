/*
 * Handles clicks from the main delivery screens, with the constructor's position selecting the
 * action. Positions 0 and 1 add a web page fragment for reusable bins or fitness classes over the
 * main activity's container; position 2 toggles the healthy-only filter and restyles the secondary
 * button; any other position sets flagEvents on the activity-scoped ButterflyMainViewModel. The
 * fragment is cast in each branch, so positions 0 to 2 need a MainFragment and the rest a
 * MealListFragment, or the cast throws.
 */
package app.listeners.mainmap

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.FitnessClassesWebFragment
import com.velvovex.mealpal.fragment.ReusableBinWebFragment
import com.velvovex.mealpal.fragment.delivery.main.MainFragment
import com.velvovex.mealpal.fragment.delivery.main.MealListFragment
import com.velvovex.mealpal.viewmodel.ButterflyMainViewModel

class MainClickListener(private val fragment: Fragment, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (position) {
            0 -> { // Reusable bin page
                (fragment as MainFragment).apply {
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        add(R.id.fragment_container_butterfly_mainactivity, ReusableBinWebFragment())
                        // Adding rather than replacing keeps MainFragment underneath, and the
                        // back-stack entry lets Back pop the web page to return to it.
                        addToBackStack(null)
                        commit()
                    }
                }
            }
            1 -> { // Fitness classes page
                (fragment as MainFragment).apply {
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        add(R.id.fragment_container_butterfly_mainactivity, FitnessClassesWebFragment())
                        addToBackStack(null)
                        commit()
                    }
                }
            }
            2 -> { // Healthy
                // Save & apply filter change
                // Update button status

                (fragment as MainFragment).apply {
                    // The new value inverts the saved flag, e.g. healthyOnly false becomes true,
                    // and copy keeps every other filter field unchanged.
                    val isHealthy = !MPApp.app.filterManager.filterFlow.value.healthyOnly
                    MPApp.app.filterManager.saveFilter(
                        MPApp.app.filterManager.filterFlow.value.copy(healthyOnly = isHealthy)
                    )
                    if (isHealthy) {
                        binding.secondaryButton.setBackgroundResource(R.drawable.healthy_on)
                        binding.secondaryButton.setTextColor(Color.WHITE)
                    } else {
                        binding.secondaryButton.setBackgroundResource(R.drawable.healthy_off)
                        binding.secondaryButton.setTextColor(Color.BLACK)
                    }
                }
            }
            else -> {
                (fragment as MealListFragment).apply {
                    // Scoping to requireActivity shares this view model with other fragments of
                    // the same activity.
                    ViewModelProvider(requireActivity())[ButterflyMainViewModel::class.java].flagEvents.value = true
                }
            }
        }
    }
}
