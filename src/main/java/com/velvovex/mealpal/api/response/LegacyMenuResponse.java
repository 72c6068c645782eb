/*
 * Describes a dated menu payload as Jackson reads it: a city, a date, a generation timestamp and a
 * list of Feature entries. Each Feature ties one Meal to one Restaurant and adds geometry, a
 * delivery profile, a credit price, a priority and a tier. Both constructors route through init,
 * so every instance starts with an empty, non-null features list, and cacheKey and modified come
 * from the constructors rather than only from JSON. Restaurant declares its own nested City and
 * Neighborhood, which shadow the outer City inside it. Explicit annotations map snake_case keys
 * onto camelCase accessors.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LegacyMenuResponse {
    /**
     * Null after the no-argument constructor, which Jackson uses, so a deserialized menu has no
     * cache key unless the payload has a cacheKey key or setCacheKey is called.
     */
    private String cacheKey;
    private City city;
    /**
     * date stays an unparsed string and binds to key date; no date format is applied to it or to
     * generatedAt.
     */
    private String date;
    private List<Feature> features;
    /**
     * The annotation maps generated_at onto the camelCase generatedAt.
     */
    @JsonProperty("generated_at")
    private String generatedAt;
    /**
     * No setter exists; the no-argument constructor sets it true and the two-argument constructor
     * takes it from the caller.
     */
    private boolean modified;

    /**
     * Jackson uses this constructor; it produces cacheKey null, modified true and an empty
     * features list before any setters run.
     */
    public LegacyMenuResponse() {
        init(null, true);
    }

    /**
     * Lets a caller build a menu tagged with a cache key and an explicit modified flag; features
     * still starts empty, and city, date and generatedAt stay null.
     */
    public LegacyMenuResponse(String cacheKey, boolean modified) {
        init(cacheKey, modified);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Geometry {
        /**
         * Held as a list of strings, with no check on its length or order.
         */
        private List<String> coordinates;
        private String type;

        public Geometry() {
        }

        public List<String> getCoordinates() {
            return coordinates;
        }

        public String getType() {
            return type;
        }

        public void setCoordinates(List<String> coordinates) {
            this.coordinates = coordinates;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Restaurant as it appears inside a Feature. city and neighborhood are public fields as well
     * as having accessors, so code can assign them directly without going through the setters.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Restaurant {
        private String address;
        /**
         * City here resolves to Restaurant.City, the nested class below, not
         * LegacyMenuResponse.City, because the inner declaration shadows the outer one.
         */
        public City city;
        private String close;
        private String id;
        private String latitude;
        private String longitude;
        /**
         * mpn_close and mpn_open bind through annotated accessors to keys of the same names, while
         * open and close bind to plain open and close keys.
         */
        private String mpn_close;
        private String mpn_open;
        private String name;
        public Neighborhood neighborhood;
        /**
         * open and close are strings as received; nothing checks their format or compares them
         * with the mpn values.
         */
        private String open;
        private String state;
        public Restaurant() {

        }

        public String getAddress() {
            return address;
        }

        public City getCity() {
            return city;
        }
        public String getClose() {
            return close;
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

        @JsonProperty("mpn_close")
        public String getMpnClose() {
            return mpn_close;
        }
        @JsonProperty("mpn_open")
        public String getMpnOpen() {
            return mpn_open;
        }
        public String getName() {
            return name;
        }
        public Neighborhood getNeighborhood() {
            return neighborhood;
        }
        public String getOpen() {
            return open;
        }
        public String getState() {
            return state;
        }

        public void setAddress(String address) {
            this.address = address;
        }
        public void setCity(City city) {
            this.city = city;
        }
        public void setClose(String close) {
            this.close = close;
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

        @JsonProperty("mpn_close")
        public void setMpnClose(String mpn_close) {
            this.mpn_close = mpn_close;
        }
        @JsonProperty("mpn_open")
        public void setMpnOpen(String mpn_open) {
            this.mpn_open = mpn_open;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setNeighborhood(Neighborhood neighborhood) {
            this.neighborhood = neighborhood;
        }
        public void setOpen(String open) {
            this.open = open;
        }
        public void setState(String state) {
            this.state = state;
        }

        /**
         * Same shape as the outer City, but a distinct type, so values cannot be assigned between
         * the two without copying field by field.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class City {
            private String id;
            private String name;
            private String state;
            /**
             * Reached only through getTimeZoneName and setTimeZoneName, whose annotations keep the
             * JSON key as time_zone_name.
             */
            private String time_zone_name;

            public City() {

            }

            public String getId() {
                return id;
            }
            public String getName() {
                return name;
            }
            public String getState() {
                return state;
            }

            @JsonProperty("time_zone_name")
            public String getTimeZoneName() {
                return time_zone_name;
            }

            public void setId(String id) {
                this.id = id;
            }
            public void setName(String name) {
                this.name = name;
            }
            public void setState(String state) {
                this.state = state;
            }

            @JsonProperty("time_zone_name")
            public void setTimeZoneName(String time_zone_name) {
                this.time_zone_name = time_zone_name;
            }
        }

        /**
         * Minimal neighborhood with just id and name; other keys in the payload are skipped.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Neighborhood {
            private String id;
            private String name;
            public Neighborhood() {}
            public String getId() {
                return id;
            }
            public String getName() {
                return name;
            }
            public void setId(String id) {
                this.id = id;
            }
            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Meal details for one Feature; all descriptive values are strings except portion, an int, and
     * veg, a boolean.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Meal {
        /**
         * String constants for portion-size keys; nothing in this class compares portionSizeKey
         * against them or restricts it to these values.
         */
        public static final String PORTION_SIZE_LARGE = "large";
        public static final String PORTION_SIZE_LIGHT = "light";
        public static final String PORTION_SIZE_STANDARD = "standard";
        public static final String PORTION_SIZE_INSUFFICIENT_AMOUNT_OF_RATINGS = "unavailable";
        private String cuisine;
        private String description;
        private String id;
        private String image;
        private String ingredients;
        private String name;
        /**
         * Primitive, so a missing portion key reads as 0.
         */
        private int portion;
        @JsonProperty("portion_size_key")
        private String portionSizeKey;
        /**
         * Held as text for display; Meal has no numeric price field.
         */
        @JsonProperty("retail_price_display_string")
        private String retailPriceDisplayString;
        /**
         * Primitive, so an absent veg key reads as false.
         */
        private boolean veg;

        public Meal() {

        }

        public String getCuisine() {
            return cuisine;
        }
        public String getDescription() {
            return description;
        }
        public String getId() {
            return id;
        }
        public String getImage() {
            return image;
        }
        public String getIngredients() {
            return ingredients;
        }
        public String getName() {
            return name;
        }
        public int getPortion() {
            return portion;
        }
        public String getPortionSizeKey() {
            return portionSizeKey;
        }
        public String getRetailPriceDisplayString() {
            return retailPriceDisplayString;
        }
        public boolean isVeg() {
            return veg;
        }
        public void setCuisine(String cuisine) {
            this.cuisine = cuisine;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setImage(String image) {
            this.image = image;
        }
        public void setIngredients(String ingredients) {
            this.ingredients = ingredients;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setPortion(int portion) {
            this.portion = portion;
        }
        public void setPortionSizeKey(String portionSizeKey) {
            this.portionSizeKey = portionSizeKey;
        }
        public void setRetailPriceDisplayString(String retailPriceDisplayString) {
            this.retailPriceDisplayString = retailPriceDisplayString;
        }
        public void setVeg(boolean veg) {
            this.veg = veg;
        }
    }

    /**
     * One menu entry: links a Meal, the Restaurant serving it, its Geometry and DeliveryProfile,
     * and the pricing and ranking values.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Feature {
        private String date;
        /**
         * An absent delivery_profile key leaves this null, so callers must check it before reading
         * the overrides.
         */
        @JsonProperty("delivery_profile")
        private DeliveryProfile deliveryProfile;
        private Geometry geometry;
        private String id;
        /**
         * Bound to key is_featured only through the annotated isFeatured and setIsFeatured; the
         * field itself keeps the snake_case name.
         */
        private boolean is_featured;
        private Meal meal;
        /**
         * int, so a missing meal_credit_price reads as 0, which callers cannot tell apart from a
         * zero price.
         */
        @JsonProperty("meal_credit_price")
        private int mealCreditPrice;
        /**
         * Boxed Integer, unlike the other numbers, so an absent priority stays null instead of
         * becoming 0; unboxing it without a null check throws NullPointerException.
         */
        private Integer priority;
        private Restaurant restaurant;
        /**
         * tier is free text; nothing here limits its values.
         */
        private String tier;

        public Feature() {

        }

        public String getDate() {
            return date;
        }
        public DeliveryProfile getDeliveryProfile() {
            return deliveryProfile;
        }
        public Geometry getGeometry() {
            return geometry;
        }
        public String getId() {
            return id;
        }
        public Meal getMeal() {
            return meal;
        }
        public int getMealCreditPrice() {
            return mealCreditPrice;
        }
        public Integer getPriority() {
            return priority;
        }
        public Restaurant getRestaurant() {
            return restaurant;
        }
        public String getTier() {
            return tier;
        }

        @JsonProperty("is_featured")
        public boolean isFeatured() {
            return is_featured;
        }

        public void setDate(String date) {
            this.date = date;
        }
        public void setDeliveryProfile(DeliveryProfile deliveryProfile) {
            this.deliveryProfile = deliveryProfile;
        }
        public void setGeometry(Geometry geometry) {
            this.geometry = geometry;
        }
        public void setId(String id) {
            this.id = id;
        }
        @JsonProperty("is_featured")
        public void setIsFeatured(boolean is_featured) {
            this.is_featured = is_featured;
        }
        public void setMeal(Meal meal) {
            this.meal = meal;
        }
        public void setMealCreditPrice(int mealCreditPrice) {
            this.mealCreditPrice = mealCreditPrice;
        }
        public void setPriority(Integer priority) {
            this.priority = priority;
        }
        public void setRestaurant(Restaurant restaurant) {
            this.restaurant = restaurant;
        }
        public void setTier(String tier) {
            this.tier = tier;
        }

        /**
         * Optional per-feature delivery texts and overrides for the meal image and name; nothing
         * in this class applies the overrides to the Meal.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DeliveryProfile {
            @JsonProperty("delivery_callout")
            private String deliveryCallout;
            @JsonProperty("delivery_instructions")
            private String deliveryInstructions;
            @JsonProperty("meal_image_override")
            private String mealImageOverride;
            @JsonProperty("meal_name_override")
            private String mealNameOverride;

            public DeliveryProfile() {}

            public String getDeliveryCallout() {
                return deliveryCallout;
            }
            public String getDeliveryInstructions() {
                return deliveryInstructions;
            }
            public String getMealImageOverride() {
                return mealImageOverride;
            }
            public String getMealNameOverride() {
                return mealNameOverride;
            }

            public void setDeliveryCallout(String deliveryCallout) {
                this.deliveryCallout = deliveryCallout;
            }
            public void setDeliveryInstructions(String deliveryInstructions) {
                this.deliveryInstructions = deliveryInstructions;
            }
            public void setMealImageOverride(String mealImageOverride) {
                this.mealImageOverride = mealImageOverride;
            }
            public void setMealNameOverride(String mealNameOverride) {
                this.mealNameOverride = mealNameOverride;
            }
        }
    }

    /**
     * Menu-level city held by the outer city field; Restaurant entries carry their own
     * Restaurant.City instead.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class City {
        private String id;
        private String name;
        private String state;
        private String time_zone_name;

        public City() {}

        public String getId() {
            return id;
        }
        public String getName() {
            return name;
        }
        public String getState() {
            return state;
        }

        @JsonProperty("time_zone_name")
        public String getTimeZoneName() {
            return time_zone_name;
        }

        public void setId(String id) {
            this.id = id;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setState(String state) {
            this.state = state;
        }

        @JsonProperty("time_zone_name")
        public void setTimeZoneName(String time_zone_name) {
            this.time_zone_name = time_zone_name;
        }
    }

    /**
     * Shared by both constructors so their setup stays identical; the fresh ArrayList means
     * getFeatures returns an empty list, not null, until setFeatures supplies another.
     */
    private void init(String cacheKey, boolean modified) {
        this.cacheKey = cacheKey;
        this.modified = modified;
        this.features = new ArrayList<>();
    }
    public String getCacheKey() {
        return cacheKey;
    }
    public City getCity() {
        return city;
    }
    public String getDate() {
        return date;
    }
    /**
     * Returns the live list, not a copy, so callers that add or remove entries change this
     * response.
     */
    public List<Feature> getFeatures() {
        return features;
    }
    public String getGeneratedAt() {
        return generatedAt;
    }
    public boolean isModified() {
        return modified;
    }
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
    public void setCity(City city) {
        this.city = city;
    }
    public void setDate(String date) {
        this.date = date;
    }
    /**
     * Stores the reference as given, including null, which would undo the empty-list default set
     * by init.
     */
    public void setFeatures(List<Feature> features) {
        this.features = features;
    }
    public void setGeneratedAt(String generatedAt) {
        this.generatedAt = generatedAt;
    }
}
