/*
 * Turns a calendar-event URL into an Android calendar insert intent, reading the title, location,
 * details and a begin/end pair from its query parameters. If no app handles the insert, it opens
 * the URL itself instead. Any failure along the way is reported to Crashlytics, and the URL is
 * then opened for viewing only when some app can handle it.
 */
package com.velvovex.mealpal.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarController {

    public static void addToCalendar(Context context, String url) {
        PackageManager pm = context.getPackageManager();
        try {
            Uri uri = Uri.parse(url);
            String title = uri.getQueryParameter("text");
            String location = uri.getQueryParameter("location");
            String details = uri.getQueryParameter("details");

            // Timestamps must be compact: year, month, day, a literal T, hours, minutes, seconds
            // and a literal Z. Locale.US keeps digit parsing independent of the device locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            // The Z is matched only as a literal, so without this UTC zone the times would be read
            // as device-local.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Expects begin/end. A missing dates parameter gives a NullPointerException and a
            // value without a slash gives an ArrayIndexOutOfBoundsException; the catch below
            // handles both.
            String[] dateStrings = uri.getQueryParameter("dates").split("/");
            Date beginDate = dateFormat.parse(dateStrings[0]);
            Date endDate = dateFormat.parse(dateStrings[1]);

            Intent calendarIntent = new Intent(Intent.ACTION_INSERT);
            calendarIntent.setType("vnd.android.cursor.item/event");
            calendarIntent.putExtra(CalendarContract.Events.TITLE, title);
            calendarIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
            calendarIntent.putExtra(CalendarContract.Events.DESCRIPTION, details);
            // Begin and end go in as epoch milliseconds, the unit these extras take.
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginDate.getTime());
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.getTime());

            // resolveActivity returns null when no installed activity matches the intent.
            if (calendarIntent.resolveActivity(pm) == null) {
                //fall back to opening the URL itself
                calendarIntent = new Intent(Intent.ACTION_VIEW);
                calendarIntent.setData(Uri.parse(url));
                if (calendarIntent.resolveActivity(pm) == null) {
                    //There are no apps to open the URL
                    calendarIntent = null;
                }
            }
            context.startActivity(calendarIntent);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse(url));
            if (viewIntent.resolveActivity(pm) != null) {
                context.startActivity(viewIntent);
            }
        }
    }
}
