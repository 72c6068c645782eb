/*
 * Shows a CollectNameFragment and closes once the view model reports that a name is available,
 * returning result code 1. Backing out returns RESULT_CANCELED instead. The view model is obtained
 * from ViewModelProvider and then injected through the app component before its state is observed.
 * Both exits finish with the same slide-right transition.
 */
package com.velvovex.mealpal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.fragment.CollectNameFragment
import com.velvovex.mealpal.model.states.CollectNameState
import com.velvovex.mealpal.viewmodel.CollectNameViewModel

public class CollectNameActivity : MealPalActivity() {

    private lateinit var viewModel: CollectNameViewModel

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
        overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
    }

    override fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_name)

        viewModel = ViewModelProvider(this).get(CollectNameViewModel::class.java)
        MPApp.appComponent.injectCollectNameViewModel(viewModel)

        // Only NameAvailable closes the screen, and any other state is ignored.
        viewModel.collectNameStateLazy.value.observe(this, Observer<Any> { state ->
            when (state) {
                is CollectNameState.NameAvailable -> {
                    setResult(1, Intent())
                    finish()
                    overridePendingTransition(R.anim.translate_right_in, R.anim.translate_right_out)
                }
            }
        })

        showFragmentWithTag(CollectNameFragment(), true, false, "CollectName")
    }
}
