// Stand-in for Firebase Auth (a sign-in service, which cannot be reached here).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
  private final String mGoogleIdToken;

  FirebaseUser(String googleIdToken) {
    mGoogleIdToken = googleIdToken;
  }

  /** The Firebase ID token, computed from the Google ID token this user signed in with. */
  public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
    // Derived from the Google token; Firebase's server issues its own.
    byte[] credential = ("firebase:" + mGoogleIdToken).getBytes(StandardCharsets.UTF_8);
    return Tasks.forResult(new GetTokenResult(UUID.nameUUIDFromBytes(credential).toString()));
  }
}
