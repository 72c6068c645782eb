package com.velvovex.mealpal.manager;

import com.velvovex.mealpal.api.MealPalApi;
import com.velvovex.mealpal.domain.MealPalUser;
import com.velvovex.mealpal.domain.Product;
import com.velvovex.mealpal.service.identity.IdentityManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Triple;

public class SubscriptionManager {

    public final MealPalApi mealPalApi;
    public final IdentityManager identityManager;

    public SubscriptionManager(MealPalApi mealPalApi, IdentityManager identityManager) {
        this.mealPalApi = mealPalApi;
        this.identityManager = identityManager;
    }

    /**
     * Nothing runs until subscribed. Because observeOn comes before flatMap, flatMap receives each
     * response on the Android main thread and then reloads the user with both products. calendarDate is passed through unchanged.
     */
    public final Observable<Triple<MealPalUser, Product, Product>> reactivateFromHold(String calendarDate) {
        return this.mealPalApi.service
                .earlyReactivationFromHold(calendarDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> identityManager.getUserWithProducts());
    }
}
