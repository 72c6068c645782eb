// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), written from this
// app's calls (MealPalFirebaseMessagingService): the service its subclass extends. There is no
// push connection; messages and new tokens arrive as start intents of the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hands the events it is started with to the subclass's callbacks, on the thread that starts it
 * (the main thread), one start at a time. A start intent with {@link #EXTRA_TOKEN} is a new
 * registration token (onNewToken); one with {@link #EXTRA_MESSAGE}, a {@link RemoteMessage}, is a
 * received message (onMessageReceived). The intent's action is {@link #ACTION_MESSAGING_EVENT},
 * the action the manifest declares the service for.
 */
public class FirebaseMessagingService extends Service {
  public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
  /** String extra: a new registration token. */
  public static final String EXTRA_TOKEN = "token";
  /** Parcelable extra: a received {@link RemoteMessage}. */
  public static final String EXTRA_MESSAGE = "message";

  @Override
  public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
    try {
      if (intent != null) {
        String token = intent.getStringExtra(EXTRA_TOKEN);
        RemoteMessage message = intent.getParcelableExtra(EXTRA_MESSAGE);
        if (token != null) {
          onNewToken(token);
        }
        if (message != null) {
          onMessageReceived(message);
        }
      }
    } finally {
      stopSelf(startId);
    }
    return START_NOT_STICKY;
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /** A message arrived. */
  public void onMessageReceived(@NonNull RemoteMessage message) {}

  /** This install got a new registration token. */
  public void onNewToken(@NonNull String token) {}

  /** An upstream message could not be sent (nothing sends upstream here). */
  public void onSendError(@NonNull String msgId, @NonNull Exception exception) {}
}
