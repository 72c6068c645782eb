// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), written from this
// app's calls (MealPalFirebaseMessagingService): a received push message, built by whoever
// delivers it (a test or run) and passed to the messaging service.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A push message: its sender, its data payload and, if it has one, its notification part. */
public final class RemoteMessage implements Parcelable {
  @Nullable private final String from;
  private final Map<String, String> data;
  @Nullable private final Notification notification;

  public RemoteMessage(
      @Nullable String from, @Nullable Map<String, String> data, @Nullable Notification notification) {
    this.from = from;
    this.data = Collections.unmodifiableMap(
        data == null ? new LinkedHashMap<>() : new LinkedHashMap<>(data));
    this.notification = notification;
  }

  /** The sender, or null. */
  @Nullable
  public String getFrom() {
    return from;
  }

  /** The data payload's key/value pairs (empty when there is none); read-only. */
  @NonNull
  public Map<String, String> getData() {
    return data;
  }

  /** The notification part, or null for a data-only message. */
  @Nullable
  public Notification getNotification() {
    return notification;
  }

  /** A message's notification part; every field may be missing (null). */
  public static class Notification {
    @Nullable private final String title;
    @Nullable private final String body;
    @Nullable private final String channelId;
    @Nullable private final Integer notificationPriority;

    public Notification(
        @Nullable String title,
        @Nullable String body,
        @Nullable String channelId,
        @Nullable Integer notificationPriority) {
      this.title = title;
      this.body = body;
      this.channelId = channelId;
      this.notificationPriority = notificationPriority;
    }

    @Nullable
    public String getTitle() {
      return title;
    }

    @Nullable
    public String getBody() {
      return body;
    }

    /** The notification channel the sender asked for. */
    @Nullable
    public String getChannelId() {
      return channelId;
    }

    /** The priority the sender set. */
    @Nullable
    public Integer getNotificationPriority() {
      return notificationPriority;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    out.writeString(from);
    Bundle payload = new Bundle();
    for (Map.Entry<String, String> entry : data.entrySet()) {
      payload.putString(entry.getKey(), entry.getValue());
    }
    out.writeBundle(payload);
    out.writeInt(notification == null ? 0 : 1);
    if (notification != null) {
      out.writeString(notification.title);
      out.writeString(notification.body);
      out.writeString(notification.channelId);
      out.writeValue(notification.notificationPriority);
    }
  }

  public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
    @Override
    public RemoteMessage createFromParcel(Parcel in) {
      String from = in.readString();
      Bundle payload = in.readBundle(RemoteMessage.class.getClassLoader());
      Map<String, String> data = new LinkedHashMap<>();
      if (payload != null) {
        for (String key : payload.keySet()) {
          data.put(key, payload.getString(key));
        }
      }
      Notification notification = null;
      if (in.readInt() != 0) {
        String title = in.readString();
        String body = in.readString();
        String channelId = in.readString();
        Integer priority = (Integer) in.readValue(Integer.class.getClassLoader());
        notification = new Notification(title, body, channelId, priority);
      }
      return new RemoteMessage(from, data, notification);
    }

    @Override
    public RemoteMessage[] newArray(int size) {
      return new RemoteMessage[size];
    }
  };
}
