// Stand-in for Google Sign-In (a sign-in service of Google Play services, which cannot run here).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
  private final GoogleSignInOptions mOptions;

  GoogleSignInClient(GoogleSignInOptions options) {
    mOptions = options;
  }

  public Task<GoogleSignInAccount> silentSignIn() {
    GoogleSignInAccount account = GoogleSignIn.sLastSignedInAccount;
    return account != null ? Tasks.forResult(account)
        : Tasks.forException(new ApiException(GoogleSignIn.SIGN_IN_REQUIRED, "Sign in required"));
  }

  /** An intent for Google's account picker, asking for what the options request. */
  public Intent getSignInIntent() {
    return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
        .putExtra("serverClientId", mOptions.mServerClientId)
        .putExtra("requestEmail", mOptions.mRequestEmail);
  }

  public Task<Void> signOut() {
    GoogleSignIn.sLastSignedInAccount = null;
    return Tasks.forResult(null);
  }
}
