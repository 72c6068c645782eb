// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), written from this
// app's calls (ButterflyMainActivity, SharedPrefsManager.saveToken): the registration token is a
// random id kept in the app's SharedPreferences; nothing is sent anywhere.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/** The push-token client of the default {@link FirebaseApp}. */
public class FirebaseMessaging {
  private static final String TAG = "FirebaseMessaging";
  private static final String STORE = "firebase_messaging_standin";
  private static final String KEY_TOKEN = "registration_token";

  private static FirebaseMessaging instance;

  private final FirebaseApp app;
  private final Context context;

  private FirebaseMessaging(FirebaseApp app) {
    this.app = app;
    this.context = app.getApplicationContext();
  }

  /**
   * The client of the default FirebaseApp (one per app instance). Throws IllegalStateException,
   * as FirebaseApp.getInstance() does, when Firebase was not initialised.
   */
  public static synchronized FirebaseMessaging getInstance() {
    FirebaseApp app = FirebaseApp.getInstance();
    if (instance == null || instance.app != app) {
      instance = new FirebaseMessaging(app);
    }
    return instance;
  }

  /**
   * This install's registration token: the stored one, or a new random id (then stored, and handed
   * to the app's messaging service through onNewToken). It is read locally, so the task is already
   * complete when returned; it fails only if a new token could not be stored.
   */
  public Task<String> getToken() {
    String token;
    synchronized (FirebaseMessaging.class) {
      SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
      token = store.getString(KEY_TOKEN, null);
      if (token != null) {
        return Tasks.forResult(token);
      }
      token = UUID.randomUUID().toString();
      if (!store.edit().putString(KEY_TOKEN, token).commit()) {
        return Tasks.forException(new IOException("Could not store the registration token"));
      }
    }
    deliverNewToken(token);
    return Tasks.forResult(token);
  }

  /**
   * Starts the app's service that handles com.google.firebase.MESSAGING_EVENT (the manifest's
   * FirebaseMessagingService subclass) with the new token, if there is one.
   */
  private void deliverNewToken(String token) {
    Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        .setPackage(context.getPackageName());
    List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
    if (services == null || services.isEmpty()) {
      return;
    }
    ServiceInfo service = services.get(0).serviceInfo;
    Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        .setClassName(service.packageName, service.name)
        .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
    try {
      context.startService(intent);
    } catch (IllegalStateException | SecurityException e) {
      // Background-start limits: the token stays stored and getToken() keeps returning it.
      Log.w(TAG, "Could not hand the new token to the messaging service", e);
    }
  }
}
