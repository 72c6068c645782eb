/*
 * Carries a skip for a date, city and product offering, together with a source string. All four
 * fields start null and are filled by setters, and their JSON keys come from the accessor names.
 */
package com.velvovex.mealpal.api.request;

public class SkipRequest {
    private String source;
    private String city_id;
    /**
     * Kept as a plain string; its format is not checked here.
     */
    private String date;
    private String product_offering;



    public String getCity_id() {
        return city_id;
    }

    public String getDate() {
        return date;
    }

    public String getProduct_offering() {
        return product_offering;
    }

    public String getSource() {
        return source;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setProduct_offering(String product_offering) {
        this.product_offering = product_offering;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
