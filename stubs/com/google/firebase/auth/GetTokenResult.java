// Stand-in for Firebase Auth (a sign-in service, which cannot be reached here).
package com.google.firebase.auth;

public class GetTokenResult {
  private final String mToken;

  GetTokenResult(String token) {
    mToken = token;
  }

  public String getToken() {
    return mToken;
  }
}
