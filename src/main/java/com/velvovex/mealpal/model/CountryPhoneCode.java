package com.velvovex.mealpal.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing deserialization. Keys missing from the JSON
 * leave their fields null.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class CountryPhoneCode {

    public String name;
    public String code;

    /**
     * Maps the snake_case JSON keys onto the camelCase fields.
     */
    @JsonProperty("dial_code")
    public String dialCode;
    @JsonProperty("placeholder_number")
    public String placeholderNumber;
    public String emoji;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getPlaceholderNumber() { return placeholderNumber; }

    public String getEmoji() { return emoji; }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public void setPlaceholderNumber(String placeholderNumber) { this.placeholderNumber = placeholderNumber; }

    public void setEmoji(String emoji) { this.emoji = emoji; }
}
