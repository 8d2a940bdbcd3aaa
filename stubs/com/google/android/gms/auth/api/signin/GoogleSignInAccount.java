// Stand-in for Google Sign-In (a sign-in service of Google Play services, which cannot run here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
  private final String mIdToken;

  GoogleSignInAccount(String idToken) {
    mIdToken = idToken;
  }

  public String getIdToken() {
    return mIdToken;
  }
}
