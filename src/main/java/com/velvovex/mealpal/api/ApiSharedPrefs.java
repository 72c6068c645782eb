/*
 * Stores the SessionManager values in one SharedPreferences instance, each under its own key:
 * device id, session token, last sign-in email and fingerprinter id. Every method is synchronized
 * on this object. Writes use apply, which updates the in-memory preferences at once and writes to
 * disk in the background. Missing values read back as null, except the device id, which reads back
 * as an empty string.
 */
package com.velvovex.mealpal.api;

import android.content.SharedPreferences;

public class ApiSharedPrefs implements SessionManager {
  public final SharedPreferences preferences;

  private static final String DEVICE_ID = "device.id";

  private static final String SESSION_TOKEN = "session.token";

  private static final String LAST_KNOWN_EMAIL = "last.known.email";
  private static final String FINGERPRINTER_ID = "fingerprinter.id";

  public ApiSharedPrefs(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  @Override
  public final synchronized void setLastKnownEmail(String email) {
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putString(LAST_KNOWN_EMAIL, email);
    editor.apply();
  }

  @Override
  public final synchronized String getLastKnownEmail() {
    return preferences.getString(LAST_KNOWN_EMAIL, null);
  }

  @Override
  public final synchronized String getSessionToken() {
    return preferences.getString(SESSION_TOKEN, null);
  }

  @Override public final synchronized void saveSessionToken(String accessToken) {
    // replaceAll treats "r:" as a regex and removes every occurrence anywhere in the token:
    // "r:abc" becomes "abc", and "xr:y" becomes "xy". A null token throws NullPointerException
    // before anything is stored.
    accessToken = accessToken.replaceAll("r:","");
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putString(SESSION_TOKEN, accessToken);
    editor.apply();
  }

  @Override
  public final synchronized void clearSessionToken() {
    final SharedPreferences.Editor editor = preferences.edit();
    editor.remove(SESSION_TOKEN);
    editor.apply();
  }

  @Override
  public final synchronized String getDeviceId() {
    // The default is an empty string, so callers must test for emptiness rather than null.
    return preferences.getString(DEVICE_ID, "");
  }

  @Override
  public final synchronized void setDeviceId(String deviceId) {
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putString(DEVICE_ID, deviceId);
    editor.apply();
  }

  @Override
  public final synchronized String getFingerprinterID() {
    return preferences.getString(FINGERPRINTER_ID, null);
  }

  @Override
  public final synchronized void setFingerprinterID(String fingerprinterID) {
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putString(FINGERPRINTER_ID, fingerprinterID);
    editor.apply();
  }
}
