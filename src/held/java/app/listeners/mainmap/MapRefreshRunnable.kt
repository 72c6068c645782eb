/*
 * Runnable that asks the MapFragment's menuViewModel to refresh each time it runs.
 */
package app.listeners.mainmap

import com.velvovex.mealpal.fragment.delivery.main.MapFragment

class MapRefreshRunnable(private val fragment: MapFragment) : Runnable {
    override fun run() {
        fragment.menuViewModel.refresh()
    }
}
