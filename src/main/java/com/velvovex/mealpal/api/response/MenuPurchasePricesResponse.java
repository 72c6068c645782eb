/*
 * Holds the JSON body that lists purchase prices for one city. Jackson fills it through the
 * setters, and callers read it back through the getters. Each snake_case key is mapped by
 * @JsonProperty on the field, and that annotation also renames the matching getter and setter.
 * Unknown top-level keys are skipped rather than failing the read. The currency symbol and tax
 * rate appear once at the top level, while each entry in the list is a nested PurchasePrice.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuPurchasePricesResponse {
    @JsonProperty("city_id") private String cityId;
    @JsonProperty("currency_symbol") private String currencySymbol;
    /**
     * Stays null when the key is absent, so readers must check for null before iterating.
     */
    @JsonProperty("schedule_purchase_prices") private List<PurchasePrice> schedulePurchasePrices;
    /**
     * Primitive double, so an absent key leaves 0.0 and a missing rate cannot be told apart from a
     * zero rate.
     */
    @JsonProperty("tax_rate") private double taxRate;

    public String getCityId() {
        return cityId;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public List<PurchasePrice> getSchedulePurchasePrices() {
        return schedulePurchasePrices;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setSchedulePurchasePrices(List<PurchasePrice> schedulePurchasePrices) {
        this.schedulePurchasePrices = schedulePurchasePrices;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * One price entry. The id field has no annotation and maps to the key "id" through its plain
     * getter and setter names. The four doubles each read as 0.0 when their keys are absent.
     */
    public static class PurchasePrice {
        @JsonProperty("discount_percentage") private double discountPercentage;
        private String id;
        @JsonProperty("price_including_tax") private double priceIncludingTax;
        @JsonProperty("purchase_price") private double purchasePrice;
        @JsonProperty("retail_price") private double retailPrice;

        public double getDiscountPercentage() {
            return discountPercentage;
        }

        public String getId() {
            return id;
        }

        public double getPriceIncludingTax() {
            return priceIncludingTax;
        }

        public double getPurchasePrice() {
            return purchasePrice;
        }

        public double getRetailPrice() {
            return retailPrice;
        }

        public void setDiscountPercentage(double discountPercentage) {
            this.discountPercentage = discountPercentage;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPriceIncludingTax(double priceIncludingTax) {
            this.priceIncludingTax = priceIncludingTax;
        }

        public void setPurchasePrice(double purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public void setRetailPrice(double retailPrice) {
            this.retailPrice = retailPrice;
        }
    }
}
