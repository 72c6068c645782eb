/*
 * Represents one inventory entry: an id, an amount and a separate mpn_amount, plus a date that
 * Jackson reads and writes as an eight-digit year-month-day string with no separators.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuInventoryResponse {
    private int amount;

    @JsonFormat(pattern = "yyyyMMdd", shape = JsonFormat.Shape.STRING)
    private Date date;

    private String id;
    /**
     * Both counts are primitive ints, so missing keys read as 0; mpn_amount reaches JSON only
     * through the annotated accessors.
     */
    private int mpn_amount;

    public MenuInventoryResponse() {}

    public int getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    @JsonProperty("mpn_amount")
    public int getMpnAmount() {
        return mpn_amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("mpn_amount")
    public void setMpnAmount(int mpn_amount) {
        this.mpn_amount = mpn_amount;
    }
}
