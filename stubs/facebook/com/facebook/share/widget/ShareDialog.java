// Stand-in for the Facebook SDK (facebook-core, facebook-share), an ad-attribution and sharing
// service that is not rebuilt: written for this app from its callers, not from the SDK.
package com.facebook.share.widget;

import android.app.Activity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

/**
 * The Facebook share dialog. There is no Facebook app or service here, so no content can be shown:
 * canShow answers false, as it does on a device where sharing isn't available.
 */
public final class ShareDialog {
  public ShareDialog(Activity activity) {
  }

  public static boolean canShow(Class<?> contentType) {
    return false;
  }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
  }

  public void show(Object content) {
  }
}
