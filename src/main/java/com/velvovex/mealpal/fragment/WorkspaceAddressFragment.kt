/*
 * Shows a greeting built from the user's display name and two text actions, each wired to a
 * WorkspaceAddressClickListener carrying an action code. The view model is taken from the
 * activity's ViewModelProvider and injected in onCreate, so onCreateView reads an instance that is
 * already prepared.
 */
package com.velvovex.mealpal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.R
import com.velvovex.mealpal.utils.applyLightStatusBar
import com.velvovex.mealpal.viewmodel.WorkspaceAddressViewModel
import app.focus.WorkspaceAddressClickListener

class WorkspaceAddressFragment : MealPalFragment() {

    var viewModel: WorkspaceAddressViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectMealPalFragment(this)
        // Scoped to the host activity, so other fragments of that activity get the same instance;
        // with no activity it stays null, and the title is then given a null name.
        viewModel = activity?.let {
            ViewModelProvider(it).get(WorkspaceAddressViewModel::class.java)
        }
        viewModel?.let {
            appComponent.injectWorkspaceAddressViewModel(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_workspace_address, container, false)

        val tvTitle: TextView = view.findViewById<TextView>(R.id.tv_title)!!
        tvTitle.text = getString(R.string.nice_to_meet_you, viewModel?.getUserDisplayName()?.trim())

        val companyTv: TextView = view.findViewById<TextView>(R.id.tv_find_company)!!
        companyTv.setOnClickListener(WorkspaceAddressClickListener(this, FIND_COMPANY))
        val addressTv: TextView = view.findViewById<TextView>(R.id.tv_enter_address)!!
        addressTv.setOnClickListener(WorkspaceAddressClickListener(this, ENTER_ADDRESS))

        return view
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBar()
    }

    companion object {

        /**
         * The listener receives these codes to tell the two actions apart.
         */
        internal const val FIND_COMPANY = 0

        internal const val ENTER_ADDRESS = 1
    }
}
