package com.velvovex.mealpal.utils;

import com.velvovex.mealpal.domain.Product;
import com.velvovex.mealpal.manager.FilterManager;
import com.velvovex.mealpal.service.identity.IdentityManager;

public class ValidationUtils {

    /**
     * Null product yields false. The disposition must equal "suburb" exactly, so the match is
     * case-sensitive and null does not match.
     */
    public static boolean isSuburbProduct(IdentityManager identityManager, FilterManager filterManager) {
        Product currentProduct = identityManager.getProduct(filterManager.getFilterFlow().getValue().getSelectedProduct());
        return currentProduct != null && "suburb".equals(currentProduct.getDisposition());
    }

}
