// Stand-in for the Facebook SDK (facebook-core, facebook-share), an ad-attribution and sharing
// service that is not rebuilt: written for this app from its callers, not from the SDK.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

/** The app-events logger; with no Facebook service here it sends nothing. */
public class AppEventsLogger {
  private AppEventsLogger() {
  }

  public static AppEventsLogger newLogger(Context context) {
    return new AppEventsLogger();
  }

  /** Logs an app event with its parameters: nothing is sent anywhere. */
  public void logEvent(String eventName, Bundle parameters) {
  }
}
