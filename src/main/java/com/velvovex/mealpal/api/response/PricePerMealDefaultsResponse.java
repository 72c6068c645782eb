/*
 * Holds default per-meal prices under a fixed set of seven top-level keys: aus, can, fra, gbr,
 * nzl, sgp and usa. Each key is parsed into the same nested PricePerMeal shape through the setter
 * of the same name. A key outside this set is skipped, and a key from the set that is absent
 * leaves its getter returning null, so callers must check before use.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PricePerMealDefaultsResponse {
    private PricePerMeal aus;
    private PricePerMeal can;
    private PricePerMeal fra;
    private PricePerMeal gbr;
    private PricePerMeal nzl;
    private PricePerMeal sgp;
    private PricePerMeal usa;

    public PricePerMeal getAus() {
        return aus;
    }

    public PricePerMeal getCan() {
        return can;
    }

    public PricePerMeal getFra() {
        return fra;
    }

    public PricePerMeal getGbr() {
        return gbr;
    }

    public PricePerMeal getNzl() {
        return nzl;
    }

    public PricePerMeal getSgp() {
        return sgp;
    }

    public PricePerMeal getUsa() {
        return usa;
    }

    public void setAus(PricePerMeal aus) {
        this.aus = aus;
    }

    public void setCan(PricePerMeal can) {
        this.can = can;
    }

    public void setFra(PricePerMeal fra) {
        this.fra = fra;
    }

    public void setGbr(PricePerMeal gbr) {
        this.gbr = gbr;
    }

    public void setNzl(PricePerMeal nzl) {
        this.nzl = nzl;
    }

    public void setSgp(PricePerMeal sgp) {
        this.sgp = sgp;
    }

    public void setUsa(PricePerMeal usa) {
        this.usa = usa;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PricePerMeal {
        private int price;
        private String currency;
        @JsonProperty("currency_symbol")
        private String currencySymbol;

        public String getCurrency() {
            return currency;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public int getPrice() {
            return price;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
