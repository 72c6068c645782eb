package com.velvovex.mealpal.manager;

import android.content.Context;
import android.os.Build;

import androidx.core.app.ShareCompat;

import com.velvovex.mealpal.MPApp;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.domain.MealPalUser;
import com.velvovex.mealpal.utils.Localization;
import com.velvovex.mealpal.utils.UtilsApp;

import java.util.Locale;
import java.util.TimeZone;

/**
 * All methods are static; the public constructor gives instances nothing to use.
 */
public class EmailManager {

    public EmailManager() {}

    public static void sendFeedback(Context context) {
        sendFeedbackForLanguage(context, Localization.INSTANCE.getAppSupportEmail());
    }

    /**
     * The email argument is used only as the recipient. The body starts empty, so the message
     * carries only the device details.
     */
    public static void sendFeedbackForLanguage(Context context, String email) {
        String subject = String.format("%s Android (%s) Feedback", context.getString(R.string.app_name), UtilsApp.getAppVersion(context));
        String body = "";
        composeAndSendEmail(context, subject, body, email);
    }

    /**
     * With no signed-in user, the user ID and email lines are left blank rather than omitted.
     */
    public static void composeAndSendEmail(Context context, String subject, String content, String recipient) {
        // add device info
        String userId = "";
        String userEmail = "";
        MealPalUser user = MPApp.Companion.getApp().identityManager.getCurrentUser();
        if (user != null) {
            userId = user.getId();
            userEmail = user.getEmail();
        }

        String deviceName = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        int osSdkInt = Build.VERSION.SDK_INT;
        String osName = Build.VERSION_CODES.class.getFields()[osSdkInt].getName();
        // getISO3Language and getISO3Country throw MissingResourceException when the locale has no
        // three-letter code.
        String languageCode = Locale.getDefault().getISO3Language();
        String countryCode = Locale.getDefault().getISO3Country();
        TimeZone timeZone = TimeZone.getDefault();
        String text = timeZone.getID();
        // Passing false gives the standard-time short name even during daylight saving, e.g.
        // "America/New_York (EST)".
        String timezoneName = timeZone.getDisplayName(false, TimeZone.SHORT);
        text = String.format("%s (%s)", text, timezoneName);
        String timeZoneNameAndGmt = text;

        // Four newlines leave three blank lines between the caller's text and the device block.
        String emailBody = content + "\n\n\n\n" +
                String.format("Device name: %s (%s)\n", deviceName, deviceModel) +
                String.format(Locale.US, "OS: %s (%d)\n", osName, osSdkInt) +
                String.format("App version: %s\n", UtilsApp.getAppVersion(context)) +
                String.format("Language & Country: %s / %s\n", languageCode, countryCode) +
                String.format("Time zone: %s\n", timeZoneNameAndGmt) +
                String.format("User ID: %s\n", userId) +
                String.format("User email: %s\n", userEmail);

        // send email
        ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(context);
        intentBuilder.getIntent().setType("text/html");
        intentBuilder.getIntent().putExtra("android.intent.extra.SUBJECT", subject);
        intentBuilder.setText(emailBody);
        intentBuilder.getIntent().putExtra("android.intent.extra.EMAIL", new String[]{recipient});
        intentBuilder.startChooser();
    }

}
