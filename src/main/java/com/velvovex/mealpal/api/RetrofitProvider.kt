package com.velvovex.mealpal.api

import retrofit2.Retrofit

object RetrofitProvider {
    /** The Retrofit that the graph's MealPalApi factory built last; set before any API is created. */
    lateinit var instance: Retrofit
}
