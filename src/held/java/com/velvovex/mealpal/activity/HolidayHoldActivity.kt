package com.velvovex.mealpal.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.inject.component.DaggerAppComponent
import com.velvovex.mealpal.viewmodel.HolidayHoldViewModel

class HolidayHoldActivity : AppCompatActivity() {

    companion object {
        const val NO_RESULT_CODE = 0
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    lateinit var errorHandler: ErrorHandler
    lateinit var productType: ProductType
    lateinit var viewModel: HolidayHoldViewModel

    /**
     * Find a view by id, using a cache to help speed up repeat calls.
     * Never use on views that might change position in the view tree.
     * @param id The ID of the view.
     * @return The view, or null if it is not found.
     */
    fun findViewCached(id: Int): View? = viewCache.getOrPut(id) {
        // This return exits findViewCached itself, so a missing id is never cached and gets looked
        // up again next call.
        findViewById<View>(id) ?: return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_holiday_hold)

        val toolbar = findViewCached(R.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        errorHandler = (MPApp.getAppComponent() as DaggerAppComponent).errorHandler.get()
        // Throws if the extra is missing, because the cast is to a non-null ProductType.
        productType = intent.getSerializableExtra("product_type") as ProductType

        viewModel = ViewModelProvider(this).get(HolidayHoldViewModel::class.java)
        (MPApp.getAppComponent() as DaggerAppComponent).also {
            // Set on every onCreate, so a view model kept across recreation still gets its API.
            viewModel.mealPalApi = it.mealPalApi.get()
        }


        (findViewCached(R.id.tv_hold_or_cancel) as TextView).setOnClickListener {
            // No setResult here, so the caller receives RESULT_CANCELED (0).
            finish()
        }
        (findViewCached(R.id.get_hold) as TextView).setOnClickListener {
            getHoliday()
        }

        viewModel.errorMessage.observe(this, Observer { throwable ->
            errorHandler.show(this, throwable)
        })
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode, Intent())
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Up reports result code 1, the same as back.
            finishWithResult(1)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Call when the "Get Holiday Hold" text is tapped.
     */
    private fun getHoliday() {
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(GetHolidayActivity.prepareIntent(this, productType), 1)
    }

    override fun onBackPressed() {
        finishWithResult(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the activity started with request code 1 returns, pass its result on and finish as well.
        if (requestCode == 1) {
            // Only the code is passed on; the returned data Intent is dropped.
            setResult(resultCode)
            finish()
        }
    }
}
