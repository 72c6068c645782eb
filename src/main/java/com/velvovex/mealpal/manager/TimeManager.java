package com.velvovex.mealpal.manager;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

@Deprecated
public class TimeManager {

    /**
     * A null zone falls back to the device's current default zone.
     */
    @Deprecated
    public static ZonedDateTime zonedDateTimeAt(ZoneId zoneId) {
        if (zoneId == null) {
            return ZonedDateTime.now(ZoneId.systemDefault());
        } else {
            return ZonedDateTime.now(zoneId);
        }
    }

}
