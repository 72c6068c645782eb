/*
 * Records the platform and the screen a request came from. A custom serializer writes the Location
 * as its location string rather than its enum name.
 */
package com.velvovex.mealpal.api.request;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(using = SourceAttributesTypeSerializer.class)
public class SourceAttributes {

    /**
     * Some constants share a string: KITCHEN_MEAL_VIEW and LIST both send kitchen_meal_view, and
     * MAP sends kitchen_map_view. The server therefore sees only the string, not which constant
     * was used.
     */
    public enum Location {
        KITCHEN_MEAL_VIEW("kitchen_meal_view"),
        CART("cart"),
        MAP("kitchen_map_view"),
        LIST("kitchen_meal_view"),
        INVITE("invite"),
        KITCHEN_CLOSED("kitchen_closed"),
        FRIENDLY_URL_COPY("friendly_url_copy"),
        INVITATION_REMINDER("rafi_reminder"),
        INVITE_FROM_CONTACTS("invite_from_contacts"),
        MEAL_RESERVED("meal_reserved"),
        INVITE_WORKPALS("invite_workpals"),
        MARKETPLACE("marketplace"),
        NPS_CANCEL("nps_cancel_page"),
        LAUNCH_SCREEN_INVITE("launch_screen_invite"),
        RESERVATION_DETAILS("reservation_details"),
        HOLD_SCREEN("hold_screen"),
        WORKSPACE_MY_PALS("workspace_my_pals");

        private final String location;

        Location(String location) {
            this.location = location;
        }

        public String location() {
            return this.location;
        }
    }

    private String platform;

    private Location location;

    public SourceAttributes(Location location) {
        // The platform is a fixed string set here; setPlatform can replace it.
        this.platform = "Android 2.9.20.22120";
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public String getPlatform() {
        return platform;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
