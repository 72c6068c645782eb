/*
 * Turns any error from network calls into one flat ApiError holding a status code, a message, a
 * server error code and payload text. fromThrowable picks fields by exception kind. An
 * HttpException supplies its HTTP code and message, and its error body is then parsed as JSON. An
 * ApiException supplies its status directly. A CompositeException is searched for an ApiException.
 * Anything else keeps only its message. getErrorPayload and getErrorMsg read the stored text back,
 * preferring the parsed payload over the plain message.
 */
package com.velvovex.mealpal.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velvovex.mealpal.utils.CrashlyticsWrapper;

import io.reactivex.exceptions.CompositeException;

import java.net.HttpURLConnection;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class ApiError {
  // Keys read from error payloads:
  private static final String ERROR_MESSAGE = "error_message";
  private static final String ERROR = "error";
  private static final String CODE = "code";
  private static final String RESULT = "result";

  /**
   * These defaults (0 and empty strings) remain wherever a value can't be found; for a null
   * throwable, all of them remain.
   */
  public int statusCode = 0;
  public String message = "";
  public int errorCode = 0;
  public String errorMessage = "";
  public Throwable cause = null;

  public static ApiError fromThrowable(final Throwable t) {
    ApiError apiError = new ApiError();

    /*
    Handle null separately
    */
    if (t == null)
      return apiError;

    apiError.cause = t;

    if (t instanceof HttpException) {
      HttpException httpEx = (HttpException) t;
      apiError.statusCode = httpEx.code();
      apiError.message = httpEx.message();



      try {
        // Reading string() consumes the OkHttp body. A missing body, non-JSON text or a code that
        // is not an Integer throws; the exception goes to CrashlyticsWrapper.b, and the fields set
        // before the failure are kept.
        ResponseBody errorBody = httpEx.response().errorBody();
        HashMap<String, Object> map =
            new ObjectMapper().readValue(errorBody.string(), HashMap.class);

        if (map != null) {
          if (map.containsKey(CODE)) {
            apiError.errorCode = (int) map.get(CODE);
          }
          
          if (map.containsKey(ERROR)) {
            apiError.errorMessage = (String) map.get(ERROR);
          }

          // When both "error" and "result" are present, "result" wins because it is written last.
          if (map.containsKey(RESULT)) {
            apiError.errorMessage = (String) map.get(RESULT);
          }
        }
      }catch (Exception e) {
        CrashlyticsWrapper.b(e);
      }
    } else if (t instanceof ApiException) {
      ApiException apiException = (ApiException) t;
      apiError.statusCode = apiException.getStatusCode();
      apiError.message = apiException.getMessage();
    } else if (t instanceof CompositeException) {
      CompositeException compositeException = (CompositeException) t;
      ApiException apiException = null;
      // For example, [500, 401, 403] as ApiException http codes selects the one with 401.
      for (Throwable exception:compositeException.getExceptions()) {
        if(exception instanceof  ApiException){
          // The first ApiException is taken; a later 401 replaces it
          if(apiException == null || ((ApiException) exception).getHttpCode()==HttpURLConnection.HTTP_UNAUTHORIZED){
            apiException = (ApiException) exception;
          }
        }
      }
      if(apiException!=null){
        apiError.statusCode = apiException.getHttpCode();
        apiError.message = apiException.getMessage();
      }
    } else {
      // For any other throwable, the status stays 0 and only its message is kept, which may be
      // null.
      apiError.statusCode = 0;
      apiError.message = t.getMessage();
    }

    return apiError;
  }

  /**
   * Get the "error_message" or "error" value of the JSON payload
   *
   * @return null if the payload has neither or is not JSON
   */
  public final String getErrorMsg() {
    // errorMessage holds the value of "error" or "result", not the whole body. So parsing succeeds
    // only when that text, or the fallback message, is itself a JSON object. Otherwise the
    // exception is printed and null is returned.
    String jsonMsg = getErrorPayload();

    try {

      JSONObject jsonObj = new JSONObject(jsonMsg);
      if (jsonObj.has(ERROR_MESSAGE)) {
        return jsonObj.getString(ERROR_MESSAGE);
      } else if (jsonObj.has(ERROR)) {
        return jsonObj.getString(ERROR);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Return the error payload if set, otherwise the message
   */
  public final String getErrorPayload() {
    if (!TextUtils.isEmpty(errorMessage))
      return errorMessage;

    return message;
  }
}
