/*
 * Jackson fills this class from one past-reservation JSON object, mapping snake_case keys onto
 * camelCase fields through @JsonProperty and ignoring unknown keys at every level. The nested
 * Meal, Restaurant and Rating classes are filled the same way from the meal, restaurant and rating
 * sub-objects. Values are kept as the raw strings or numbers from the response. getFormattedDate
 * is the only method that derives anything: it turns pickupWindowStart into a display heading with
 * help from OrdinalHelper. Objects can also be built by hand through the implicit no-argument
 * constructor and the setters.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.velvovex.mealpal.utils.OrdinalHelper;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PastReservationsResponse {

  @JsonProperty("product_offering")
  private String productOffering;

  private Restaurant restaurant;
  private Meal meal;
  @JsonProperty("order_number")
  private String orderNumber;
  /**
   * Both pickup window bounds stay raw strings. Only the start is ever parsed, in
   * getFormattedDate, so only its format is checked, and only when that method runs.
   */
  @JsonProperty("pickup_window_start")
  private String pickupWindowStart;
  @JsonProperty("pickup_window_end")
  private String pickupWindowEnd;
  private Rating rating;

  private String id;

  /**
   * Timestamps such as pickedUpAt, cancelUntil and reserveUntil are stored as received and never
   * parsed in this class.
   */
  @JsonProperty("picked_up_at")
  private String pickedUpAt;

  @JsonProperty("emoji_character")
  private String emojiCharacter;

  @JsonProperty("emoji_word")
  private String emojiWord;

  @JsonProperty("emoji_url")
  private String emojiUrl;

  /**
   * A primitive int, so a missing or null key yields 0, and callers cannot tell an absent quantity
   * from zero.
   */
  @JsonProperty("ordered_quantity")
  private int orderedQuantity;

  @JsonProperty("cancel_until")
  private String cancelUntil;

  @JsonProperty("reserve_until")
  private String reserveUntil;

  @JsonProperty("encoded_google_calendar_link")
  private String encodedGoogleCalendarLink;

  @JsonProperty("google_calendar_link")
  private String googleCalendarLink;

  @JsonProperty("schedule_id")
  private String scheduleId;

  /**
   * Also a primitive, so it defaults to 0 when late_canceled_quantity is absent.
   */
  @JsonProperty("late_canceled_quantity")
  private int lateCanceledquantity;

  /**
   * False when mealpal_now is absent or null.
   */
  @JsonProperty("mealpal_now")
  private boolean mealpalNow;

  public String getCancelUntil() {
    return cancelUntil;
  }

  public String getEmojiCharacter() {
    return emojiCharacter;
  }

  public String getEmojiUrl() {
    return emojiUrl;
  }

  public String getEmojiWord() {
    return emojiWord;
  }

  public String getEncodedGoogleCalendarLink() {
    return encodedGoogleCalendarLink;
  }

  /**
   * Builds a heading such as "Monday, Mar 3rd" from the pickup window start. That example assumes
   * toOrdinalString yields "3rd". Day and month names follow the default locale.
   */
  public String getFormattedDate() {
    // A null or unparseable pickupWindowStart throws here. The string must match the format
    // DateTimeFormatter.ISO_DATE_TIME expects.
    LocalDateTime localDateTime = LocalDateTime.parse(
            pickupWindowStart,
        DateTimeFormatter.ISO_DATE_TIME
    );
    // Any offset or zone in the input is dropped by the LocalDateTime parse. The weekday and day
    // therefore come from the time as written, with no conversion to the device zone. The ordinal
    // text comes from OrdinalHelper's shared INSTANCE.
    OrdinalHelper ordinalHelper = OrdinalHelper.INSTANCE;
    // The ordinal is wrapped in single quotes so the formatter copies it as literal text;
    // unquoted, letters such as d would be read as pattern fields. For day 3 the pattern becomes
    // EEEE, MMM '3rd', which prints the full weekday name, the short month name and then 3rd. The
    // pattern depends on the day, so it is rebuilt on every call.
    return DateTimeFormatter.ofPattern(
            String.format("EEEE, MMM '%s'", ordinalHelper.toOrdinalString(localDateTime.getDayOfMonth())))
        .format(localDateTime);
  }

  public String getGoogleCalendarLink() {
    return googleCalendarLink;
  }

  public String getId() {
    return id;
  }

  public int getLateCanceledquantity() {
    return lateCanceledquantity;
  }

  public Meal getMeal() {
    return meal;
  }

  public String getOrderNumber() {
    return orderNumber;
  }

  public int getOrderedQuantity() {
    return orderedQuantity;
  }

  public String getPickedUpAt() {
    return pickedUpAt;
  }

  public String getPickupWindowEnd() {
    return pickupWindowEnd;
  }

  public String getPickupWindowStart() {
    return pickupWindowStart;
  }

  public String getProductOffering() {
    return productOffering;
  }

  public Rating getRating() {
    return rating;
  }

  public String getReserveUntil() {
    return reserveUntil;
  }

  public Restaurant getRestaurant() {
    return restaurant;
  }

  public String getScheduleId() {
    return scheduleId;
  }

  public boolean isMealpalNow() {
    return mealpalNow;
  }

  /**
   * The setters store their argument as is, with no checks. Jackson calls them during
   * deserialization.
   */
  public void setCancelUntil(String cancelUntil) {
    this.cancelUntil = cancelUntil;
  }

  public void setEmojiCharacter(String emojiCharacter) {
    this.emojiCharacter = emojiCharacter;
  }

  public void setEmojiUrl(String emojiUrl) {
    this.emojiUrl = emojiUrl;
  }

  public void setEmojiWord(String emojiWord) {
    this.emojiWord = emojiWord;
  }

  public void setEncodedGoogleCalendarLink(String encodedGoogleCalendarLink) {
    this.encodedGoogleCalendarLink = encodedGoogleCalendarLink;
  }

  public void setGoogleCalendarLink(String googleCalendarLink) {
    this.googleCalendarLink = googleCalendarLink;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLateCanceledquantity(int lateCanceledquantity) {
    this.lateCanceledquantity = lateCanceledquantity;
  }

  public void setMeal(Meal meal) {
    this.meal = meal;
  }

  public void setMealpalNow(boolean mealpalNow) {
    this.mealpalNow = mealpalNow;
  }

  public void setOrderNumber(String orderNumber) {
    this.orderNumber = orderNumber;
  }

  public void setOrderedQuantity(int orderedQuantity) {
    this.orderedQuantity = orderedQuantity;
  }

  public void setPickedUpAt(String pickedUpAt) {
    this.pickedUpAt = pickedUpAt;
  }

  public void setPickupWindowEnd(String pickupWindowEnd) {
    this.pickupWindowEnd = pickupWindowEnd;
  }

  public void setPickupWindowStart(String pickupWindowStart) {
    this.pickupWindowStart = pickupWindowStart;
  }

  public void setProductOffering(String productOffering) {
    this.productOffering = productOffering;
  }

  public void setRating(Rating rating) {
    this.rating = rating;
  }

  public void setReserveUntil(String reserveUntil) {
    this.reserveUntil = reserveUntil;
  }

  public void setRestaurant(Restaurant restaurant) {
    this.restaurant = restaurant;
  }

  public void setScheduleId(String scheduleId) {
    this.scheduleId = scheduleId;
  }

  /**
   * Meal sub-object holding id, name, ingredients and image_url, all strings taken as given;
   * ingredients is a single string, not a list.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Meal {

    private String id;

    private String ingredients;

    @JsonProperty("image_url")
    private String imageUrl;

    private String name;

    public String getId() {
      return id;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public String getIngredients() {
      return ingredients;
    }

    public String getName() {
      return name;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setIngredients(String ingredients) {
      this.ingredients = ingredients;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * Rating sub-object; only stars is read, and any other keys are ignored.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Rating {

    /**
     * A rating object without stars yields 0. If the whole rating key is missing, getRating
     * returns null instead.
     */
    private int stars;

    public int getStars() {
      return stars;
    }

    public void setStars(int stars) {
      this.stars = stars;
    }
  }

  /**
   * Restaurant sub-object with location, city, pickup and opening-hour details. Every value is
   * stored as sent, with no parsing or validation.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Restaurant {

    private String id;

    /**
     * Coordinates are kept as strings, so any numeric use needs parsing by the caller.
     */
    private String latitude;

    private String longitude;

    private String name;

    private String address;

    @JsonProperty("city_id")
    private String cityId;

    @JsonProperty("city_name")
    private String cityName;

    @JsonProperty("city_state")
    private String cityState;

    /**
     * A whole number of hours held as an int. It is 0 when the key is absent, which cannot be told
     * apart from a zero offset.
     */
    @JsonProperty("city_timezone_offset_hours")
    private int cityTimezoneOffsetHours;

    @JsonProperty("pickup_instructions")
    private String pickupInstructions;

    /**
     * Lunch and dinner open and close times are raw strings; nothing here parses or compares them.
     */
    @JsonProperty("dinner_close_at")
    private String dinnerCloseAt;

    @JsonProperty("dinner_open_at")
    private String dinnerOpenAt;

    @JsonProperty("lunch_close_at")
    private String lunchCloseAt;

    @JsonProperty("lunch_open_at")
    private String lunchOpenAt;

    @JsonProperty("pickup_strategy")
    private String pickupStrategy;

    /**
     * A separate value from pickup_strategy; both pass through as received.
     */
    @JsonProperty("pickup_strategy_set")
    private String pickupStrategySet;

    public String getAddress() {
      return address;
    }

    public String getCityId() {
			return cityId;
		}

    public String getCityName() {
      return cityName;
    }

    public String getCityState() {
      return cityState;
    }

    public int getCityTimezoneOffsetHours() {
			return cityTimezoneOffsetHours;
		}

    public String getDinnerCloseAt() {
      return dinnerCloseAt;
    }

    public String getDinnerOpenAt() {
      return dinnerOpenAt;
    }

    public String getId() {
      return id;
    }

    public String getLatitude() {
      return latitude;
    }

    public String getLongitude() {
      return longitude;
    }

    public String getLunchCloseAt() {
      return lunchCloseAt;
    }

    public String getLunchOpenAt() {
      return lunchOpenAt;
    }

    public String getName() {
      return name;
    }

    public String getPickupInstructions() {
      return pickupInstructions;
    }

    public String getPickupStrategy() {
			return pickupStrategy;
		}

    public String getPickupStrategySet() {
			return pickupStrategySet;
		}

    /**
     * Like the outer class, these setters store values unchecked and are what Jackson fills during
     * deserialization.
     */
    public void setAddress(String address) {
      this.address = address;
    }

    public void setCityId(String cityId) {
			this.cityId = cityId;
		}

    public void setCityName(String cityName) {
      this.cityName = cityName;
    }

    public void setCityState(String cityState) {
      this.cityState = cityState;
    }

    public void setCityTimezoneOffsetHours(int cityTimezoneOffsetHours) {
			this.cityTimezoneOffsetHours = cityTimezoneOffsetHours;
		}

    public void setDinnerCloseAt(String dinnerCloseAt) {
      this.dinnerCloseAt = dinnerCloseAt;
    }

    public void setDinnerOpenAt(String dinnerOpenAt) {
      this.dinnerOpenAt = dinnerOpenAt;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setLatitude(String latitude) {
      this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
      this.longitude = longitude;
    }

    public void setLunchCloseAt(String lunchCloseAt) {
      this.lunchCloseAt = lunchCloseAt;
    }

    public void setLunchOpenAt(String lunchOpenAt) {
      this.lunchOpenAt = lunchOpenAt;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setPickupInstructions(String pickupInstructions) {
      this.pickupInstructions = pickupInstructions;
    }

    public void setPickupStrategy(String pickupStrategy) {
			this.pickupStrategy = pickupStrategy;
		}

    public void setPickupStrategySet(String pickupStrategySet) {
			this.pickupStrategySet = pickupStrategySet;
		}
  }


}
