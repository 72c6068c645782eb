// Stand-in for the Facebook SDK (facebook-core, facebook-share), an ad-attribution and sharing
// service that is not rebuilt: written for this app from its callers, not from the SDK.
package com.facebook.share.model;

import android.net.Uri;

/** A link to share, with the quote to go with it. */
public final class ShareLinkContent {
  public final Uri contentUrl;
  public final String quote;

  private ShareLinkContent(Builder builder) {
    contentUrl = builder.contentUrl;
    quote = builder.quote;
  }

  public static final class Builder {
    private Uri contentUrl;
    private String quote;

    public Builder setContentUrl(Uri contentUrl) {
      this.contentUrl = contentUrl;
      return this;
    }

    public Builder setQuote(String quote) {
      this.quote = quote;
      return this;
    }

    public ShareLinkContent build() {
      return new ShareLinkContent(this);
    }
  }
}
