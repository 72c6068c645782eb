/*
 * Holds the MealPal API client, passed in at construction, in a final field.
 */
package com.velvovex.mealpal.repository;

import com.velvovex.mealpal.api.MealPalApi;

public class Repository {
    public final MealPalApi api;

    public Repository(MealPalApi api) {
        this.api = api;
    }
}
