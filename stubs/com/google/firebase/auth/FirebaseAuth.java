// Stand-in for Firebase Auth (a sign-in service, which cannot be reached here).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
  private static final FirebaseAuth sInstance = new FirebaseAuth();

  private FirebaseUser mCurrentUser;

  public static FirebaseAuth getInstance() {
    return sInstance;
  }

  public FirebaseUser getCurrentUser() {
    return mCurrentUser;
  }

  /**
   * Completes at once, accepting any non-null token; Firebase verifies it with its server.
   */
  public Task<AuthResult> signInWithCredential(AuthCredential credential) {
    if (credential.mIdToken == null) {
      return Tasks.forException(new IllegalArgumentException("The credential holds no Google ID token"));
    }
    mCurrentUser = new FirebaseUser(credential.mIdToken);
    return Tasks.forResult(new AuthResult() { });
  }

  public void signOut() {
    mCurrentUser = null;
  }
}
