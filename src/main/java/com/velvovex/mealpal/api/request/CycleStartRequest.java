/*
 * Carries the product offering as the lowercased name of a ProductType constant, so a constant
 * named FOO_BAR is sent as foo_bar.
 */
package com.velvovex.mealpal.api.request;

import com.velvovex.mealpal.domain.ProductType;

public class CycleStartRequest {

    private String product_offering;

    public CycleStartRequest(ProductType productType) {
        this.product_offering = productType.name().toLowerCase();
    }

    public String getProduct_offering() {
        return product_offering;
    }

    public void setProduct_offering(String product_offering) {
        this.product_offering = product_offering;
    }
}
