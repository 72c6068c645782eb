/*
 * Waits five seconds, then shows the delivery-address dialog only if no delivery address is stored
 * and the tags for the lunch or dinner product selected in the menu filter allow delivery.
 */
package com.velvovex.mealpal.activity

import com.velvovex.mealpal.dialog.delivery.AddressGetDeliveredDialog
import com.velvovex.mealpal.domain.ProductType
import kotlinx.coroutines.delay

internal suspend fun ButterflyMainActivity.showDeliveryAddressDialog() {
    delay(5000)
    if (identityManager.deliveryAddress.value == null &&
        when (menuViewModel.filter.value.selectedProduct) {
            ProductType.lunch -> identityManager.lunchTags.value.delivery_available
            ProductType.dinner -> identityManager.dinnerTags.value.delivery_available
        }) {
        // Any failure while showing the dialog is ignored
        runCatching {
            AddressGetDeliveredDialog().show(supportFragmentManager, "MealPalDialog")
        }
    }
}
