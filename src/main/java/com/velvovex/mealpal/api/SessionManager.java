package com.velvovex.mealpal.api;

/**
 * Session token, device id and last sign-in email for the API layer. In ApiSharedPrefs, unset
 * values read back as null, except the device id.
 */
public interface SessionManager {

  /**
   * Get this device's id. it is saved in shared preferences
   */
  String getDeviceId();

  /**
   * Set this device's id. it is saved in shared preferences
   */
  void setDeviceId(String deviceId);

  /**
   * Get session token from preferences
   *
   * @return session token
   */
  String getSessionToken();

  /**
   * Save session token to preferences
   *
   * @param accessToken session token
   */
  void saveSessionToken(String accessToken);

  /**
   * Reset access token from shared prefs
   */
  void clearSessionToken();

  /**
   * Gets the last known user's email address they signed in with
   */
  String getLastKnownEmail();

  /**
   * Updates the last known email address the user signed in with
   */
  void setLastKnownEmail(String email);

  /**
   * The device fingerprint id sent with log-in, or null before it is known
   */
  String getFingerprinterID();

  void setFingerprinterID(String fingerprinterID);
}
