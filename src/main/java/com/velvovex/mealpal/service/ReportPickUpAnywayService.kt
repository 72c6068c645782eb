/*
 * Runs as a scheduled job that injects its dependencies, reads a restaurant id and an optional
 * reservation id from the job extras, and forces a pickup post through the controller. Success or
 * error is then pushed into the controller's state before the job finishes.
 */
package com.velvovex.mealpal.service

import android.app.job.JobParameters
import android.app.job.JobService
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.controller.PickupController
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.model.states.PickupResultStateModel
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.CrashlyticsWrapper
import com.velvovex.mealpal.utils.ValidationUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/*
 * Job that reports a pickup to the backend and publishes the result to the pickup controller.
 */
class ReportPickUpAnywayService : JobService() {

    @Inject
    lateinit var pickupController: PickupController

    @Inject
    lateinit var identityManager: IdentityManager

    @Inject
    lateinit var filterManager: FilterManager

    val disposables = CompositeDisposable()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onStartJob(params: JobParameters): Boolean {
        // Injection must come first, because the lateinit fields are unset until this call.
        MPApp.getOrBuildAppComponent().injectReportPickUpAnywayService(this)
        val extras = params.extras
        // A missing restaurant_id throws here, before any request is made, while a null
        // reservation_id is passed on as it is.
        val restaurantId = extras.getString("restaurant_id")!!
        val reservationId = extras.getString("reservation_id")
        // Reading the user restores a stored session into the cache when none is loaded.
        identityManager.currentUser
        ValidationUtils.isSuburbProduct(identityManager, filterManager)
        disposables.add(pickupController.postToApiForced2(restaurantId, reservationId)
                .subscribe({
                    pickupController.state.value = it
                    // Passing false asks the scheduler not to reschedule, and the error branch
                    // does the same.
                    jobFinished(params, false)
                },
                        {
                            pickupController.state.value = PickupResultStateModel.Error(it)
                            CrashlyticsWrapper.logException(it)
                            jobFinished(params, false)
                        }))
        // The job finishes asynchronously once the request completes
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Clearing disposes the pending request, so neither callback runs after the system stops
        // the job.
        disposables.clear()
        return false
    }

}
