/*
 * Checks the sign-in native module against the Google Sign-In and Firebase Auth stubs. Each test
 * signs both out, launches the app, takes the module from the React context and calls signIn with
 * a callback that collects its arguments. The stub tasks are already complete, so tests read the
 * collected list right after the calls. Picker flows are finished by handing the activity a result
 * for the request the module started.
 */
package io.belrono.cmt;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoogleFirebaseSignInTest {
  private ShadowActivity activity;
  private GoogleFirebaseSignIn module;

  @Before
  public void startSignedOut() {
    // Both stubs keep the signed-in state in static fields that can outlast a test, so each test
    // clears both first.
    FirebaseAuth.getInstance().signOut();
    GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    activity = shadowOf(App.launch().get());
    // Found by the name the module reports; if the package stops registering it, this gives null.
    module = (GoogleFirebaseSignIn) App.reactContext().getNativeModule("GoogleFirebaseSignIn");
  }

  private List<Object> signIn(boolean silent) {
    List<Object> result = new ArrayList<>();
    // The list is filled with whatever the module passes back, for example [SIGN_IN_SUCCESS,
    // token], and stays empty until the callback runs.
    module.signIn(silent, args -> result.addAll(Arrays.asList(args)));
    return result;
  }

  /** Signs in through Google's account picker, which answers with the given result. */
  private List<Object> signInWithPicker(int resultCode, Intent pickerResult) {
    List<Object> result = signIn(false);
    ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
    // The module must start the picker with this request code, or its result would not be matched.
    assertEquals(GoogleFirebaseSignIn.GOOGLE_SIGN_IN_REQUEST_CODE, picker.requestCode);
    // Robolectric delivers the result to MainActivity's onActivityResult under the picker's
    // request code.
    activity.receiveResult(picker.intent, resultCode, pickerResult);
    return result;
  }

  /**
   * The GoogleSignIn stub reads these two extras as the chosen account; a null idToken gives an
   * account without a token.
   */
  private static Intent account(String idToken) {
    return new Intent().putExtra("email", "user@example.org").putExtra("idToken", idToken);
  }

  @Test
  public void signInThroughPickerGivesFirebaseTokenThenSignsInAtOnce() {
    List<Object> result = signInWithPicker(Activity.RESULT_OK, account("google-id-token"));
    assertEquals(GoogleFirebaseSignIn.SIGN_IN_SUCCESS, result.get(0));
    // The Firebase stub derives its token from the Google one, so getting the Google token back
    // means it was passed through unexchanged.
    assertNotEquals("google-id-token", result.get(1));

    // With a session already open, a second non-silent sign-in must give the same result and start
    // no picker.
    assertEquals(result, signIn(false));
    assertNull(activity.getNextStartedActivityForResult());
  }

  @Test
  public void signOutEndsGoogleAndFirebaseSessions() {
    signInWithPicker(Activity.RESULT_OK, account("google-id-token"));
    module.signOut();
    // After signOut the stub has no last account, so a silent sign-in fails with the module's
    // message for that case.
    assertEquals(Arrays.asList(GoogleFirebaseSignIn.GOOGLE_SIGN_IN_FAILED, "user not signed in"), signIn(true));
  }

  @Test
  public void cancelledPickerSilentSignInAndRefusedCredentialFail() {
    // 12501 is the stub's cancel status, and the module is expected to report it as "code:
    // message".
    assertEquals(Arrays.asList(GoogleFirebaseSignIn.GOOGLE_SIGN_IN_FAILED, "12501: Sign in cancelled"),
        signInWithPicker(Activity.RESULT_CANCELED, null));
    assertEquals(Arrays.asList(GoogleFirebaseSignIn.GOOGLE_SIGN_IN_FAILED, "user not signed in"), signIn(true));
    // An account without an ID token passes Google, but the Firebase stub refuses the credential,
    // so it is reported as a Firebase failure with that exception's message.
    assertEquals(Arrays.asList(GoogleFirebaseSignIn.FIREBASE_SIGN_IN_FAILED, "The credential holds no Google ID token"),
        signInWithPicker(Activity.RESULT_OK, account(null)));
  }
}
