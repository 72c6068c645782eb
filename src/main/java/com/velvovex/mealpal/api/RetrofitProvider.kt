package com.velvovex.mealpal.api

import retrofit2.Retrofit

object RetrofitProvider {
    /**
     * This is null until something assigns it, so every reader must handle null.
     */
    var instance: Retrofit? = null
}
