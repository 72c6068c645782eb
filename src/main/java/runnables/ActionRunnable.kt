/*
 * For every index, runs the wrapped Runnable only if the ScopedExecutor has not been shut down
 * when run is called.
 */
package runnables

import com.velvovex.mealpal.barcode.mlkit.ScopedExecutor

class ActionRunnable(val index: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (index) {
            else -> {
                // Wrong argument types fail here with ClassCastException.
                val executor = first as ScopedExecutor
                val runnable = second as Runnable
                if (!executor.shutdown.get()) {
                    runnable.run()
                }
            }
        }
    }
}
