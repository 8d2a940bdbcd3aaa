// Stand-in for Google Play services' ApiException (Play services cannot run here).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
  private final int mStatusCode;

  public ApiException(int statusCode, String message) {
    // Unlike Play services, no status code is put before the message.
    super(message);
    mStatusCode = statusCode;
  }

  public int getStatusCode() {
    return mStatusCode;
  }
}
