// Stand-in for the Facebook SDK (facebook-core, facebook-share), an ad-attribution and sharing
// service that is not rebuilt: written for this app from its callers, not from the SDK.
package com.facebook;

/** Hears how a Facebook dialog ended. */
public interface FacebookCallback<RESULT> {
  void onSuccess(RESULT result);

  void onCancel();

  void onError(FacebookException error);
}
