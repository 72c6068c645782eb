package com.velvovex.mealpal.manager;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

@Deprecated
public class TimeManager {

    /**
     * A null zone falls back to the device's current default zone.
     */
    /**
     * An ISO instant such as a pickup's "2024-03-04T12:30:00Z" as a clock time in zoneId, e.g.
     * "1:30 PM" in Europe/Paris. Null or unparsable input gives an empty string.
     */
    public String formatTime(String dateTime, ZoneId zoneId) {
        if (dateTime == null) return "";
        try {
            return org.threeten.bp.Instant.parse(dateTime).atZone(zoneId)
                    .format(org.threeten.bp.format.DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.US));
        } catch (org.threeten.bp.DateTimeException e) {
            return "";
        }
    }

    @Deprecated
    public static ZonedDateTime zonedDateTimeAt(ZoneId zoneId) {
        if (zoneId == null) {
            return ZonedDateTime.now(ZoneId.systemDefault());
        } else {
            return ZonedDateTime.now(zoneId);
        }
    }

}
