/*
 * Holds two meal kit offers, hawker and standard, each a MealKit with a count of meal credits
 * issued and a per-meal price kept as a string.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MealKits {
    private MealKit hawker;
    private MealKit standard;

    /**
     * These match the JSON keys Jackson derives from getHawker and getStandard, so a kit type can
     * be matched to its property name.
     */
    public static final String TYPE_HAWKER = "hawker";
    public static final String TYPE_STANDARD = "standard";

    public MealKits() {

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MealKit {
        /**
         * Primitive int, so a missing meal_credits_issued key reads as 0.
         */
        private int meal_credits_issued;
        private String price_per_meal;

        public MealKit() {

        }

        public int getMeal_credits_issued() {
            return meal_credits_issued;
        }

        public String getPrice_per_meal() {
            return price_per_meal;
        }

        public void setMeal_credits_issued(int meal_credits_issued) {
            this.meal_credits_issued = meal_credits_issued;
        }

        public void setPrice_per_meal(String price_per_meal) {
            this.price_per_meal = price_per_meal;
        }
    }

    public MealKit getHawker() {
        return hawker;
    }

    public MealKit getStandard() {
        return standard;
    }

    public void setHawker(MealKit hawker) {
        this.hawker = hawker;
    }

    public void setStandard(MealKit standard) {
        this.standard = standard;
    }
}
