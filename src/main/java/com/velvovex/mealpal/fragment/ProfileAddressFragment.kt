/*
 * Shows a greeting with the user's trimmed display name, then the company, address and floor rows
 * taken from a workspace address view model shared with the host activity. Each row is made
 * visible only when its value is present, and each is wired to a ProfileAddressClickListener with
 * its own integer code. onCreate must inject both the fragment and that view model before
 * onCreateView reads from it. onResume hides the soft keyboard using the next button's window.
 */
package com.velvovex.mealpal.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import app.focus.ProfileAddressClickListener
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.FragmentProfileAddressBinding
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.viewmodel.WorkspaceAddressViewModel

class ProfileAddressFragment : MealPalFragment() {

  /**
   * Scoped to the host activity through requireActivity, so fragments of the same activity share
   * one instance and its company, address and floor state.
   */
  internal val workspaceAddressViewModel: WorkspaceAddressViewModel by viewModels(ownerProducer = ::requireActivity)
  private lateinit var binding: FragmentProfileAddressBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    appComponent.injectProfileAddressFragment(this)
    // Runs in onCreate so the view model's dependencies are set before onCreateView reads them.
    appComponent.injectWorkspaceAddressViewModel(workspaceAddressViewModel)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentProfileAddressBinding.inflate(inflater)
    binding.titleView.text = getString(R.string.nice_to_meet_you,
      workspaceAddressViewModel.getUserDisplayName()?.trim())

    workspaceAddressViewModel.company?.name?.let {
      binding.companyContainer.visibility = View.VISIBLE
      binding.companyView.text = it
      binding.companyContainer.setOnClickListener(ProfileAddressClickListener(this, initialState))
    }

    workspaceAddressViewModel.companyAddress?.address?.let {
      binding.addressContainer.visibility = View.VISIBLE
      binding.addressView.text = it
      binding.addressContainer.setOnClickListener(ProfileAddressClickListener(this, 1))
    }

    // Runs after the address block, so when both values exist the full address replaces the short
    // one. For example, "X" becomes "X, City", and the listener set above stays on the row.
    workspaceAddressViewModel.companyAddress?.fullAddress?.let {
      binding.addressContainer.visibility = View.VISIBLE
      binding.addressView.text = it
    }

    val floorNumber = workspaceAddressViewModel.floorNumber
    // The floor row is shown whenever a company is known
    if (workspaceAddressViewModel.company?.name != null) {
      binding.floorContainer.visibility = View.VISIBLE
      // The floor number is turned into an ordinal by the view model and then placed into the
      // floor_sufix string.
      binding.floorView.text = getString(R.string.floor_sufix, workspaceAddressViewModel.formatFloorOrdinal(floorNumber))
      binding.floorContainer.setOnClickListener(ProfileAddressClickListener(this, 2))
    }

    // The next button takes focus, and onResume later uses its window token to dismiss the
    // keyboard.
    binding.nextView.requestFocus()
    binding.nextView.setOnClickListener(ProfileAddressClickListener(this, 3))

    return binding.root
  }

  override fun onResume() {
    super.onResume()
    applyLightStatusBar()

    with(context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
      hideSoftInputFromWindow(binding.nextView.windowToken, 0)
    }
  }

  companion object {
    /**
     * The code passed by the company row; the address, floor and next rows pass 1, 2 and 3.
     */
    const val initialState = 0
  }
}
