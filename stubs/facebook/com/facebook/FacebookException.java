// Stand-in for the Facebook SDK (facebook-core, facebook-share), an ad-attribution and sharing
// service that is not rebuilt: written for this app from its callers, not from the SDK.
package com.facebook;

public class FacebookException extends RuntimeException {
  public FacebookException(String message) {
    super(message);
  }
}
