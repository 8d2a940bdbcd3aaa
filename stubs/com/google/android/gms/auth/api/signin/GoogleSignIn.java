// Stand-in for Google Sign-In (a sign-in service of Google Play services, which cannot run here).
// The account picker's result intent names the chosen account in its extras "email" and "idToken".
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  static final int SIGN_IN_REQUIRED = 4;
  static final int SIGN_IN_CANCELLED = 12501;

  /** The account last signed in on this device. */
  static GoogleSignInAccount sLastSignedInAccount;

  private GoogleSignIn() {
  }

  public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
    return new GoogleSignInClient(options);
  }

  public static GoogleSignInAccount getLastSignedInAccount(Context context) {
    return sLastSignedInAccount;
  }

  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    if (data == null || data.getStringExtra("email") == null) {
      return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
    }
    sLastSignedInAccount = new GoogleSignInAccount(data.getStringExtra("idToken"));
    return Tasks.forResult(sLastSignedInAccount);
  }
}
