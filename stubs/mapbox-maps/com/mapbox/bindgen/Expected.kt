// Stand-in for the Mapbox Maps SDK (bindgen), written from this app's calls: a result holding either
// an error or a value.
package com.mapbox.bindgen

class Expected<E, V>(internal val error: E?, val value: V?) {
    fun interface Action<T> {
        fun run(value: T)
    }

    fun interface Transformer<T, R> {
        fun invoke(input: T): R
    }
}
