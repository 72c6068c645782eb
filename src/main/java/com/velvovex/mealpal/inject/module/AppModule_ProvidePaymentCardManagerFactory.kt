package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.PaymentCardManager

import javax.inject.Provider

class AppModule_ProvidePaymentCardManagerFactory(
    val module: AppModule,
    val featureToggleManagerProvider: Provider<FeatureToggleManager>
) : Provider<PaymentCardManager> {
    /**
     * Every call returns a new PaymentCardManager.
     */
    override fun get(): PaymentCardManager {
        // The feature toggle manager is resolved but not used by the card manager
        featureToggleManagerProvider.get()
        return PaymentCardManager()
    }
}
