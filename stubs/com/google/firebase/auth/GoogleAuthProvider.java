// Stand-in for Firebase Auth (a sign-in service, which cannot be reached here).
package com.google.firebase.auth;

public class GoogleAuthProvider {
  public static AuthCredential getCredential(String idToken, String accessToken) {
    // A null ID token is accepted here; Firebase throws when both tokens are null.
    return new AuthCredential(idToken);
  }
}
