// Stand-in for the Facebook SDK (facebook-core, facebook-share), an ad-attribution and sharing
// service that is not rebuilt: written for this app from its callers, not from the SDK.
package com.facebook.share;

public interface Sharer {
  /** The outcome of a share. */
  final class Result {
  }
}
