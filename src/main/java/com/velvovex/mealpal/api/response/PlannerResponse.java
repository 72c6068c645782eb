/*
 * Models the planner JSON as a tree. The root holds the current city and a list of weekdays, and
 * each weekday holds a lunch Product and a dinner Product. Each Product holds its holiday, skip
 * and list of Schedule entries, and every Schedule carries its Meal and Restaurant. Jackson fills
 * the tree through the setters, and every class skips unknown keys. Most snake_case keys reach
 * camel-case accessors through @JsonProperty on the getter and setter pair, while a few camel-case
 * fields carry the annotation on the field itself. Only Product's reserve_until is parsed into a
 * Date; every other date or time stays as the raw string sent.
 */
package com.velvovex.mealpal.api.response;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlannerResponse {

    private City current_city;
    /**
     * Bound to the key "weekdays" through the plain getWeekdays and setWeekdays names. It stays
     * null rather than empty when the key is missing, so callers should check before iterating.
     */
    private List<Weekday> weekdays;

    @JsonProperty("current_city")
    public City getCurrentCity() {
        return current_city;
    }

    public List<Weekday> getWeekdays() {
        return weekdays;
    }

    @JsonProperty("current_city")
    public void setCurrentCity(City current_city) {
        this.current_city = current_city;
    }

    public void setWeekdays(List<Weekday> weekdays) {
        this.weekdays = weekdays;
    }

    /**
     * City-level settings for the planner. The name is read through getName and setName under the
     * key "name", with no annotation needed.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class City {
        private String name;
        /**
         * Kept as the raw time-zone string. Nothing in this class converts it to a zone object, so
         * any parsing is up to the caller.
         */
        private String time_zone;
        /**
         * Primitive boolean, so a missing "dinner" key reads the same as an explicit false.
         */
        private boolean dinner;
        /**
         * Bound under "mealpal_now" by the annotated isMealpalNow and setMealpalNow pair. It also
         * defaults to false when absent.
         */
        private boolean mealpal_now;

        public String getName() {
            return name;
        }

        @JsonProperty("time_zone")
        public String getTimeZone() {
            return time_zone;
        }

        public boolean isDinner() {
            return dinner;
        }

        @JsonProperty("mealpal_now")
        public boolean isMealpalNow() {
            return mealpal_now;
        }

        public void setDinner(boolean dinner) {
            this.dinner = dinner;
        }

        @JsonProperty("mealpal_now")
        public void setMealpalNow(boolean mealpal_now) {
            this.mealpal_now = mealpal_now;
        }

        public void setName(String name) {
            this.name = name;
        }

        @JsonProperty("time_zone")
        public void setTimeZone(String time_zone) {
            this.time_zone = time_zone;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Product {

        /**
         * The status and mode are free strings with no enum or validation here, so any value the
         * response sends is kept as is.
         */
        private String kitchen_status;
        private String kitchen_mode;
        /**
         * The annotation on the field renames the whole property, so the unannotated
         * isReservationsCanceledDueToFailedPayment and its setter also serve the snake_case key. A
         * missing key leaves false.
         */
        @JsonProperty("reservations_canceled_due_to_failed_payment")
        private boolean reservationsCanceledDueToFailedPayment;
        /**
         * Handled the same way as the flag above: the field annotation carries the key for the
         * is/set pair, and absence reads as false.
         */
        @JsonProperty("borrowed_reservations_pending_cancelation")
        private boolean borrowedReservationsPendingCancelation;
        /**
         * The only value in the tree parsed into a Date. The pattern requires whole seconds
         * followed by a zone suffix matched by X, such as Z. A string with fractional seconds or
         * no zone does not match, and the read then fails instead of leaving null.
         */
        @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssX")
        private Date reserve_until;
        /**
         * Each nested object stays null when its key is absent, so callers must check holiday and
         * skip before use.
         */
        private Holiday holiday;
        /**
         * A missing "schedules" key leaves null, not an empty list.
         */
        private List<Schedule> schedules;
        private Skip skip;

        public Holiday getHoliday() {
            return holiday;
        }

        @JsonProperty("kitchen_mode")
        public String getKitchenMode() {
            return kitchen_mode;
        }

        @JsonProperty("kitchen_status")
        public String getKitchenStatus() {
            return kitchen_status;
        }

        @JsonProperty("reserve_until")
        public Date getReserveUntil() {
            return reserve_until;
        }

        public List<Schedule> getSchedules() {
            return schedules;
        }

        public Skip getSkip() {
            return skip;
        }

        public boolean isBorrowedReservationsPendingCancelation() {
            return borrowedReservationsPendingCancelation;
        }

        public boolean isReservationsCanceledDueToFailedPayment() {
            return reservationsCanceledDueToFailedPayment;
        }

        public void setBorrowedReservationsPendingCancelation(boolean borrowedReservationsPendingCancelation) {
            this.borrowedReservationsPendingCancelation = borrowedReservationsPendingCancelation;
        }

        public void setHoliday(Holiday holiday) {
            this.holiday = holiday;
        }

        @JsonProperty("kitchen_mode")
        public void setKitchenMode(String kitchen_mode) {
            this.kitchen_mode = kitchen_mode;
        }

        @JsonProperty("kitchen_status")
        public void setKitchenStatus(String kitchen_status) {
            this.kitchen_status = kitchen_status;
        }

        public void setReservationsCanceledDueToFailedPayment(boolean reservationsCanceledDueToFailedPayment) {
            this.reservationsCanceledDueToFailedPayment = reservationsCanceledDueToFailedPayment;
        }

        @JsonProperty("reserve_until")
        public void setReserveUntil(Date reserve_until) {
            this.reserve_until = reserve_until;
        }

        public void setSchedules(List<Schedule> schedules) {
            this.schedules = schedules;
        }

        public void setSkip(Skip skip) {
            this.skip = skip;
        }

        /**
         * Only id and name are read from the holiday object; any other keys are skipped.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Holiday {
            private String id;
            private String name;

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

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Skip {
            private String id;
            private String date;

            public String getDate() {
                return date;
            }

            public String getId() {
                return id;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * One scheduled entry inside a Product. It links a Meal and a Restaurant with a pickup
         * window and cut-off times, all kept as strings. The id field and the separate schedule_id
         * are read under different keys, "id" and "schedule_id".
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Schedule {
            private String id;
            /**
             * Separate from the City flag of the same name; each is read from its own object.
             */
            private boolean mealpal_now;
            private Meal meal;
            private Restaurant restaurant;
            private String schedule_id;
            private String pickup_window_start;
            private String pickup_window_end;
            private String cancel_until;
            private String reserve_until;
            /**
             * Both counts are primitive ints, so an absent key reads as 0.
             */
            private int late_canceled_quantity;
            private int ordered_quantity;
            private String encoded_google_calendar_link;
            private String emoji_url;
            private String emoji_character;
            private String emoji_word;
            /**
             * The raw list of order numbers; getOrderNumbersAsString builds a display form from
             * it.
             */
            private List<String> order_numbers;

            /**
             * The field-level annotation renames the property, so the unannotated getRedeemUntil
             * and setRedeemUntil also map to "redeem_until".
             */
            @JsonProperty("redeem_until")
            private String redeemUntil;

            @JsonProperty("cancel_until")
            public String getCancelUntil() {
                return cancel_until;
            }

            @JsonProperty("emoji_character")
            public String getEmojiCharacter() {
                return emoji_character;
            }

            @JsonProperty("emoji_url")
            public String getEmojiUrl() {
                return emoji_url;
            }

            @JsonProperty("emoji_word")
            public String getEmojiWord() {
                return emoji_word;
            }

            @JsonProperty("encoded_google_calendar_link")
            public String getEncodedGoogleCalendarLink() {
                return encoded_google_calendar_link;
            }

            public String getId() {
                return id;
            }

            @JsonProperty("late_canceled_quantity")
            public int getLateCanceledQuantity() {
                return late_canceled_quantity;
            }

            public Meal getMeal() {
                return meal;
            }

            @JsonProperty("order_numbers")
            public List<String> getOrderNumbers() {
                return order_numbers;
            }

            /**
             * Returns null for both a null list and an empty list, so callers handle a single "no
             * orders" case. Otherwise it joins the entries with a comma and a space: ["A1", "B7"]
             * gives "A1, B7", and a single ["A1"] gives "A1" with no separator.
             */
            public String getOrderNumbersAsString() {
                if (order_numbers == null) {
                    return null;
                }
                if (order_numbers.size() == 0) {
                    return null;
                }
                return TextUtils.join(", ", order_numbers);
            }

            @JsonProperty("ordered_quantity")
            public int getOrderedQuantity() {
                return ordered_quantity;
            }

            @JsonProperty("pickup_window_end")
            public String getPickupWindowEnd() {
                return pickup_window_end;
            }

            @JsonProperty("pickup_window_start")
            public String getPickupWindowStart() {
                return pickup_window_start;
            }

            public String getRedeemUntil() {
                return redeemUntil;
            }

            @JsonProperty("reserve_until")
            public String getReserveUntil() {
                return reserve_until;
            }

            public Restaurant getRestaurant() {
                return restaurant;
            }

            @JsonProperty("schedule_id")
            public String getScheduleId() {
                return schedule_id;
            }

            @JsonProperty("mealpal_now")
            public boolean isMealpalNow() {
                return mealpal_now;
            }

            @JsonProperty("cancel_until")
            public void setCancelUntil(String cancel_until) {
                this.cancel_until = cancel_until;
            }

            @JsonProperty("emoji_character")
            public void setEmojiCharacter(String emoji_character) {
                this.emoji_character = emoji_character;
            }

            @JsonProperty("emoji_url")
            public void setEmojiUrl(String emoji_url) {
                this.emoji_url = emoji_url;
            }

            @JsonProperty("emoji_word")
            public void setEmojiWord(String emoji_word) {
                this.emoji_word = emoji_word;
            }

            @JsonProperty("encoded_google_calendar_link")
            public void setEncodedGoogleCalendarLink(String encoded_google_calendar_link) {
                this.encoded_google_calendar_link = encoded_google_calendar_link;
            }

            public void setId(String id) {
                this.id = id;
            }

            @JsonProperty("late_canceled_quantity")
            public void setLateCanceledQuantity(int late_canceled_quantity) {
                this.late_canceled_quantity = late_canceled_quantity;
            }

            public void setMeal(Meal meal) {
                this.meal = meal;
            }

            @JsonProperty("mealpal_now")
            public void setMealpalNow(boolean mealpal_now) {
                this.mealpal_now = mealpal_now;
            }

            @JsonProperty("order_numbers")
            public void setOrderNumbers(List<String> order_numbers) {
                this.order_numbers = order_numbers;
            }

            @JsonProperty("ordered_quantity")
            public void setOrderedQuantity(int ordered_quantity) {
                this.ordered_quantity = ordered_quantity;
            }

            @JsonProperty("pickup_window_end")
            public void setPickupWindowEnd(String pickup_window_end) {
                this.pickup_window_end = pickup_window_end;
            }

            @JsonProperty("pickup_window_start")
            public void setPickupWindowStart(String pickup_window_start) {
                this.pickup_window_start = pickup_window_start;
            }

            public void setRedeemUntil(String redeemUntil) {
                this.redeemUntil = redeemUntil;
            }

            @JsonProperty("reserve_until")
            public void setReserveUntil(String reserve_until) {
                this.reserve_until = reserve_until;
            }

            public void setRestaurant(Restaurant restaurant) {
                this.restaurant = restaurant;
            }

            @JsonProperty("schedule_id")
            public void setScheduleId(String schedule_id) {
                this.schedule_id = schedule_id;
            }

            /**
             * The meal's ingredients arrive as one string, not a list, and image_url is kept
             * exactly as given with no URL parsing.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Meal {
                private String id;
                private String ingredients;
                private String image_url;
                private String name;

                public String getId() {
                    return id;
                }

                @JsonProperty("image_url")
                public String getImageUrl() {
                    return image_url;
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

                @JsonProperty("image_url")
                public void setImageUrl(String image_url) {
                    this.image_url = image_url;
                }

                public void setIngredients(String ingredients) {
                    this.ingredients = ingredients;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Latitude and longitude are strings, not numbers, so callers must parse them before
             * doing any math. The lunch and dinner open and close times also stay as raw strings.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class Restaurant {
                private String id;
                private String name;
                private String address;
                private String latitude;
                private String longitude;
                private String city_id;
                private String city_name;
                /**
                 * The only numeric field in this class; a missing key reads as 0, which cannot be
                 * told apart from a real zero offset.
                 */
                private int city_timezone_offset_hours;
                private String city_state;
                private String pickup_instructions;
                private String lunch_open_at;
                private String lunch_close_at;
                private String dinner_open_at;
                private String dinner_close_at;
                /**
                 * Both pickup strategy values are free strings, each read under its own snake_case
                 * key through the annotated accessor pair.
                 */
                private String pickup_strategy;
                private String pickup_strategy_set;

                public String getAddress() {
                    return address;
                }

                @JsonProperty("city_id")
                public String getCityId() {
                    return city_id;
                }

                @JsonProperty("city_name")
                public String getCityName() {
                    return city_name;
                }

                @JsonProperty("city_state")
                public String getCityState() {
                    return city_state;
                }

                @JsonProperty("city_timezone_offset_hours")
                public int getCityTimezoneOffsetHours() {
                    return city_timezone_offset_hours;
                }

                @JsonProperty("dinner_close_at")
                public String getDinnerCloseAt() {
                    return dinner_close_at;
                }

                @JsonProperty("dinner_open_at")
                public String getDinnerOpenAt() {
                    return dinner_open_at;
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

                @JsonProperty("lunch_close_at")
                public String getLunchCloseAt() {
                    return lunch_close_at;
                }

                @JsonProperty("lunch_open_at")
                public String getLunchOpenAt() {
                    return lunch_open_at;
                }

                public String getName() {
                    return name;
                }

                @JsonProperty("pickup_instructions")
                public String getPickupInstructions() {
                    return pickup_instructions;
                }

                @JsonProperty("pickup_strategy")
                public String getPickupStrategy() {
                    return pickup_strategy;
                }

                @JsonProperty("pickup_strategy_set")
                public String getPickupStrategySet() {
                    return pickup_strategy_set;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                @JsonProperty("city_id")
                public void setCityId(String city_id) {
                    this.city_id = city_id;
                }

                @JsonProperty("city_name")
                public void setCityName(String city_name) {
                    this.city_name = city_name;
                }

                @JsonProperty("city_state")
                public void setCityState(String city_state) {
                    this.city_state = city_state;
                }

                @JsonProperty("city_timezone_offset_hours")
                public void setCityTimezoneOffsetHours(int city_timezone_offset_hours) {
                    this.city_timezone_offset_hours = city_timezone_offset_hours;
                }

                @JsonProperty("dinner_close_at")
                public void setDinnerCloseAt(String dinner_close_at) {
                    this.dinner_close_at = dinner_close_at;
                }

                @JsonProperty("dinner_open_at")
                public void setDinnerOpenAt(String dinner_open_at) {
                    this.dinner_open_at = dinner_open_at;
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

                @JsonProperty("lunch_close_at")
                public void setLunchCloseAt(String lunch_close_at) {
                    this.lunch_close_at = lunch_close_at;
                }

                @JsonProperty("lunch_open_at")
                public void setLunchOpenAt(String lunch_open_at) {
                    this.lunch_open_at = lunch_open_at;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @JsonProperty("pickup_instructions")
                public void setPickupInstructions(String pickup_instructions) {
                    this.pickup_instructions = pickup_instructions;
                }

                @JsonProperty("pickup_strategy")
                public void setPickupStrategy(String pickup_strategy) {
                    this.pickup_strategy = pickup_strategy;
                }

                @JsonProperty("pickup_strategy_set")
                public void setPickupStrategySet(String pickup_strategy_set) {
                    this.pickup_strategy_set = pickup_strategy_set;
                }
            }
        }
    }

    /**
     * One calendar day. Its date is kept as a raw string, with separate Product objects for lunch
     * and dinner, and either Product is null when its key is absent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Weekday {
        private String date;
        private Product dinner;
        private Product lunch;

        public String getDate() {
            return date;
        }

        public Product getDinner() {
            return dinner;
        }

        public Product getLunch() {
            return lunch;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDinner(Product dinner) {
            this.dinner = dinner;
        }

        public void setLunch(Product lunch) {
            this.lunch = lunch;
        }
    }
}
