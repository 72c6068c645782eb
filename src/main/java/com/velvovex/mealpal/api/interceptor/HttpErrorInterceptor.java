/*
 * Turns HTTP error statuses and I/O failures from the OkHttp chain into ApiException, so callers
 * see one exception type with a numeric code. A 2xx response, or one of the redirect codes 300 to
 * 303, 307 and 308, is returned untouched. Any other status is logged and thrown with its code and
 * body text. Timeouts and unknown hosts become code 999, one exact login-error message becomes
 * 997, and other I/O failures carry the response status, or 998 when no response arrived.
 */
package com.velvovex.mealpal.api.interceptor;

import com.velvovex.mealpal.MPApp;
import com.velvovex.mealpal.api.ApiException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import kotlin.Unit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class HttpErrorInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Starts as null so the generic branch below can tell whether chain.proceed returned before the
        // failure.
        Response response = null;
        try {
            response = chain.proceed(request);
            // successful responses and redirects are passed through
            if (response.isSuccessful() ||
                response.code() == 300 ||
                response.code() == 301 ||
                response.code() == 302 ||
                response.code() == 303 ||
                response.code() == 307 ||
                response.code() == 308
            ) {
                return response;
            }
            Timber.d("Error Path for processing = %s", request.url().encodedPath() + " "
                    + request.method() + " " + response.code());
            // ApiException is an IOException, so the last catch branch receives it and rethrows it
            // unchanged. string() reads the whole body, so the body cannot be read again
            // afterwards.
            throw new ApiException(response.code(),
                    response.body() == null ? null : response.body().string(), response);
        } catch (SocketTimeoutException | UnknownHostException exception) {
            // handle connectivity issues separately
            Timber.d("1. Response for " + chain.request().url() + " had some api issues"
                    + exception.getLocalizedMessage());
            String url = chain.request().url().toString();
            // The emit needs both the URL substring and a message that is exactly "Canceled"; the
            // 999 exception is thrown either way.
            if (url.contains("default_delivery_address") && "Canceled".equals(exception.getMessage())) {
                MPApp.getInstance().getAppContainer().getDefaultAddressCanceled().tryEmit(Unit.INSTANCE);
            }
            throw new ApiException(999, "noConnectivity", exception);
        } catch (IOException exception1) {
            if (exception1 instanceof ApiException) {
                throw (ApiException) exception1;
            } else if (Objects.equals(exception1.getMessage(), "{\"code\":101,\"error\":\"An error occurred while logging in. Please check your email and password and try again.\"}")) {
                throw new ApiException(997, "login_failure", exception1);
            } else {
                Timber.d("Response for " + chain.request().url()
                        + " had some issues" + exception1
                        .getLocalizedMessage());
                // response is still null when chain.proceed itself threw, so 998 is used in that case.
                throw new ApiException(response != null ? response.code() : 998, exception1.getMessage(), exception1);
            }
        }
    }
}
