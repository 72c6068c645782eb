/*
 * Wraps one function so it can serve as an RxJava Consumer or Function, a LiveData Observer, or an
 * activity-result callback, passing each callback's argument to it.
 */
package observers

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Every kind forwards its value to [f] the same way
class Function1Adapter(val kind: Int, val f: (Any?) -> Any?) : Consumer<Any?>, Observer<Any?>, ActivityResultCallback<ActivityResult>, Function<Any?, Any?> {

    override fun onActivityResult(output: ActivityResult) {
        // Activity results pass only whether an Intent came back, not the result itself.
        f(output.data != null)
    }

    override fun accept(t: Any?) {
        f(t)
    }

    override fun apply(t: Any?): Any? {
        return f(t)
    }

    override fun onChanged(t: Any?) {
        f(t)
    }
}
