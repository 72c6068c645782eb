/*
 * Produces an Observable holding the user's address, read from a location service's filter state.
 */
package app.tasks

import com.velvovex.mealpal.utils.UserLocationService
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * Runs the job chosen by kind. Target must have the type that kind casts it to, or call throws
 * ClassCastException.
 */
class CallableTask(
    val target: Any, // 任何需要的依赖对象
    val kind: Int
) : Callable<Any?> {
    /**
     * Only the else branch exists, so every kind takes it. Failures come back as Observables,
     * except when the fallback in the catch itself throws, which escapes call.
     */
    override fun call(): Any? = when (kind) {
        // Task 2: 获取当前地址
        else -> {
            val locationService = target as UserLocationService
            val snapshot = locationService.filterManager.filterState.value
            if (snapshot.cityId == null) {
                Observable.error<Any>(Exception("City not set"))
            } else {
                try {
                    val addresses = locationService.searchAddresses(snapshot.cityId!!)

                    // The search above still runs when mapAddressId is set, but its result is then
                    // unused and the snapshot's address wins. An empty search result falls back to
                    // resolveCurrentAddress.
                    val address = if (snapshot.mapAddressId.isNullOrEmpty()) {
                        if (addresses.isEmpty()) locationService.resolveCurrentAddress()
                        else locationService.selectDefaultAddress(addresses)
                    } else {
                        snapshot.address
                    }

                    Observable.just(address)
                } catch (e: Exception) {
                    Observable.just(locationService.resolveCurrentAddress())
                }
            }
        }
    }
}
