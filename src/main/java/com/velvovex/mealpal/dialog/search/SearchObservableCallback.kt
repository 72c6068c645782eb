/*
 * Adapts a Retrofit geocoding callback to an RxJava FlowableEmitter. A network failure is passed
 * on through onError, and a response becomes one onNext list of SearchPlace items.
 */
package com.velvovex.mealpal.dialog.search

import com.mapbox.api.geocoding.v5.models.GeocodingResponse
import com.velvovex.mealpal.model.SearchPlace
import io.reactivex.FlowableEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchObservableCallback(private val emitter: FlowableEmitter<List<SearchPlace>>) :
    Callback<GeocodingResponse> {
    override fun onFailure(call: Call<GeocodingResponse>, throwable: Throwable) {
        emitter.onError(throwable)
    }

    override fun onResponse(
        call: Call<GeocodingResponse>,
        response: Response<GeocodingResponse>
    ) {
        // At most the first three features are emitted
        emitter.onNext(
            response.body()?.features()?.let {
                // subList(0, min(3, size)) with 5 features keeps indices 0 to 2, and with 2
                // features keeps both. A missing body or feature list becomes an empty list
                // instead of an error.
                it.subList(0, Math.min(3, it.size))
            }?.map { SearchPlace(it) } ?: emptyList())
    }
}
