package com.velvovex.mealpal.api;

import java.io.IOException;

import okhttp3.Response;

/**
 * Carries both an error status and an HTTP code. Both constructors set them to the same value.
 */
public class ApiException extends IOException {
  /**
   * Error code of this exception
   */
  private int statusCode;

  /**
   * Http code, compared against specific codes like the one of unauthorized (401)
   */
  private int httpCode;

  /**
   * Original exception if available.
   */
  public final Throwable reason;

  /**
   * Http response. Can be null for non http errors
   */
  public final Response response;

  /**
   * Construct exception.
   *
   * @param statusCode custom error code for this exception
   * @param reason original exception or null
   */
  public ApiException(int statusCode, String message, Throwable reason) {
    // An ApiException passed as reason is unwrapped, so reason and response point at its own
    // original cause instead of nesting. Message and status come from this call.
    super(message);
    if (reason instanceof ApiException) {
      ApiException origin = (ApiException) reason;
      this.reason = origin.reason;
      this.response = origin.response;
    } else {
      this.reason = reason;
      this.response = null;
    }
    this.statusCode = statusCode;
    this.httpCode = statusCode;
  }

  /**
   * Return statusCode.
   */
  public final int getStatusCode() {
    return this.statusCode;
  }

  /**
   * Return httpCode (same as the statusCode)
   */
  public final int getHttpCode() {
    return this.httpCode;
  }

  /**
   * Construct exception from response.
   *
   * @param message error message
   * @param response reason for this exception
   */
  public ApiException(int statusCode, String message, Response response) {
    super(message);
    this.reason = null;
    this.response = response;
    this.statusCode = statusCode;
    this.httpCode = statusCode;
  }
}
