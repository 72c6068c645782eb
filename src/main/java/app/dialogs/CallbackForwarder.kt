/*
 * Lets one object serve both as a LiveData observer and as an RxJava consumer, handing each value
 * straight to [callback]. LiveData calls onChanged on each new value, and an Rx subscription calls
 * accept on each emitted item; both end in the same single call, so the value, null included,
 * reaches the callback as it arrives. The kind value picks a branch, but every branch, else
 * included, makes the same call, so kind never changes the result.
 */
package app.dialogs

import androidx.lifecycle.Observer
import io.reactivex.functions.Consumer

/**
 * Forwards LiveData and RxJava values to [callback].
 * [kind] identifies the call site; every kind forwards the value unchanged.
 */
class CallbackForwarder(
    private val kind: Int,
    private val callback: Function1<Any?, Unit>,
) : Observer<Any?>, Consumer<Any?> {

    /**
     * This is the Rx entry point. Kinds 0 to 8 have their own branches, and any other number,
     * negative ones too, falls to else with the same outcome.
     */
    override fun accept(it: Any?) {
        when (kind) {
            0 -> {
                callback.invoke(it)
            }
            1 -> {
                callback.invoke(it)
            }
            2 -> {
                callback.invoke(it)
            }
            3 -> {
                callback.invoke(it)
            }
            4 -> {
                callback.invoke(it)
            }
            5 -> {
                callback.invoke(it)
            }
            6 -> {
                callback.invoke(it)
            }
            7 -> {
                callback.invoke(it)
            }
            8 -> {
                callback.invoke(it)
            }
            else -> callback.invoke(it)
        }
    }

    /**
     * This is the LiveData entry point, listing kinds 0 to 28. With kind 5, for example, the value
     * goes through the 5 branch to callback.invoke exactly as it does with kind 40 through else.
     */
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                callback.invoke(it)
            }
            1 -> {
                callback.invoke(it)
            }
            2 -> {
                callback.invoke(it)
            }
            3 -> {
                callback.invoke(it)
            }
            4 -> {
                callback.invoke(it)
            }
            5 -> {
                callback.invoke(it)
            }
            6 -> {
                callback.invoke(it)
            }
            7 -> {
                callback.invoke(it)
            }
            8 -> {
                callback.invoke(it)
            }
            // Kinds 9 to 28 have branches only in onChanged; passed to accept, they land in its
            // else, which forwards the value the same way.
            9 -> {
                callback.invoke(it)
            }
            10 -> {
                callback.invoke(it)
            }
            11 -> {
                callback.invoke(it)
            }
            12 -> {
                callback.invoke(it)
            }
            13 -> {
                callback.invoke(it)
            }
            14 -> {
                callback.invoke(it)
            }
            15 -> {
                callback.invoke(it)
            }
            16 -> {
                callback.invoke(it)
            }
            17 -> {
                callback.invoke(it)
            }
            18 -> {
                callback.invoke(it)
            }
            19 -> {
                callback.invoke(it)
            }
            20 -> {
                callback.invoke(it)
            }
            21 -> {
                callback.invoke(it)
            }
            22 -> {
                callback.invoke(it)
            }
            23 -> {
                callback.invoke(it)
            }
            24 -> {
                callback.invoke(it)
            }
            25 -> {
                callback.invoke(it)
            }
            26 -> {
                callback.invoke(it)
            }
            27 -> {
                callback.invoke(it)
            }
            28 -> {
                callback.invoke(it)
            }
            else -> {
                callback.invoke(it)
            }
        }
    }
}
