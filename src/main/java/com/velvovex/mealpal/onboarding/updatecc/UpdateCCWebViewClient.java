package com.velvovex.mealpal.onboarding.updatecc;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Any request whose URL begins with "mealpal" triggers onRedirect. This is a plain prefix test, so
 * longer schemes with that prefix also match.
 */
public class UpdateCCWebViewClient extends WebViewClient {

    public final String urlScheme;

    public UpdateCCListener listener;

    public interface UpdateCCListener {
        void onRedirect();
    }

    public UpdateCCWebViewClient() {
        urlScheme = "mealpal";
    }

    /**
     * WebView calls this off the UI thread, so onRedirect runs there too. Returning null lets the
     * request load normally rather than blocking it.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView view,
                                                            final WebResourceRequest request) {
        if (request.getUrl() != null) {
            final String url = request.getUrl().toString();

            if (!TextUtils.isEmpty(url) && url.startsWith(urlScheme)) {
                if (listener != null) listener.onRedirect();
                return null;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

}
