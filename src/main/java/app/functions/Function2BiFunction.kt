/*
 * Adapts a Kotlin two-argument function to an RxJava BiFunction, casting its result to Triple for
 * position 0, Pair for 1, otherwise Unit.
 */
package app.functions

import io.reactivex.functions.BiFunction

class Function2BiFunction(private val function: Function2<Any, Any, Any>, private val position: Int) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        return when(position) {
            0 -> function(t1, t2) as Triple<Any, Any, Any>
            1 -> function(t1, t2) as Pair<Any, Any>
            else -> function(t1, t2) as Unit
        }
    }
}
