/*
 * Gives JavaScript a sign-in method that ends with a Firebase ID token, first signing in through
 * Google when no Firebase user exists. signIn stores the JavaScript callback in a shared field,
 * and every later step reports to it with one of three status constants plus either the token or
 * an error text. Interactive sign-in leaves this module and comes back through MainActivity's
 * result handler into handleGoogleSignInResult, so MainActivity must receive this module before
 * the sign-in screen starts.
 */
package io.belrono.cmt;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.HashMap;
import java.util.Map;

public class GoogleFirebaseSignIn extends ReactContextBaseJavaModule {

    /**
     * Tags the interactive sign-in activity; MainActivity matches this code in onActivityResult to
     * route the result back here.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 700;

    public static final String SIGN_IN_SUCCESS = "SIGN_IN_SUCCESS";
    public static final String GOOGLE_SIGN_IN_FAILED = "GOOGLE_SIGN_IN_FAILED";
    public static final String FIREBASE_SIGN_IN_FAILED = "FIREBASE_SIGN_IN_FAILED";

    private FirebaseAuth _firebaseAuth;

    private GoogleSignInClient _googleSignInClient;

    /**
     * Set by each signIn call, replacing the previous one, so a still-pending earlier attempt
     * reports to the newest callback. While it is null, failures are silently dropped.
     */
    private Callback _reactGoogleSignInCallback;

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put(SIGN_IN_SUCCESS, SIGN_IN_SUCCESS);
        constants.put(GOOGLE_SIGN_IN_FAILED, GOOGLE_SIGN_IN_FAILED);
        constants.put(FIREBASE_SIGN_IN_FAILED, FIREBASE_SIGN_IN_FAILED);
        return constants;
    }

    public GoogleFirebaseSignIn(ReactApplicationContext reactContext) {
        super(reactContext);
        _firebaseAuth = FirebaseAuth.getInstance();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        _googleSignInClient = GoogleSignIn.getClient(getReactApplicationContext(), gso);
    }

    /**
     * Tries the cheapest route to a Google account. A cached last-signed-in account goes straight
     * to Firebase. Otherwise silent mode tries a no-UI sign-in and reports failure if that fails,
     * and non-silent mode launches the sign-in screen.
     */
    private void signInWithGoogle(boolean silent) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getReactApplicationContext());
        if(account != null) {
            signInWithFirebase(account);
        } else if (silent) {
            _googleSignInClient.silentSignIn().addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                    if(task.isSuccessful()) {
                        handleGoogleSignInResult(task);
                    } else {
                        if(_reactGoogleSignInCallback != null) {
                            _reactGoogleSignInCallback.invoke(GOOGLE_SIGN_IN_FAILED, "user not signed in");
                        }
                    }
                }
            });
        } else {
            Intent signInIntent = _googleSignInClient.getSignInIntent();
            // The result arrives in MainActivity.onActivityResult, so only that activity can route
            // it back, and it must hold this module first.
            if (getCurrentActivity() != null && getCurrentActivity() instanceof MainActivity) {
                ((MainActivity) getCurrentActivity()).setGoogleFirebaseSignIn(this);
                getCurrentActivity().startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE);
            } else if (_reactGoogleSignInCallback != null) {
                _reactGoogleSignInCallback.invoke(GOOGLE_SIGN_IN_FAILED, "getCurrentActivity() was not the main activity");
            }
        }
    }

    /**
     * Reached from the silent path and from MainActivity. getResult throws ApiException when
     * Google sign-in failed, and the reported message is the status code, a colon, then the
     * exception message.
     */
    protected void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            signInWithFirebase(account);
        } catch (ApiException e) {
            if(_reactGoogleSignInCallback != null) {
                e.printStackTrace();
                _reactGoogleSignInCallback.invoke(GOOGLE_SIGN_IN_FAILED, e.getStatusCode() + ": " + e.getMessage());
            }
        }
    }

    private void signInWithFirebase(GoogleSignInAccount account) {
        if (getCurrentActivity() != null) {
            // Exchanges the Google ID token for a Firebase credential, passing null as the access
            // token.
            AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
            _firebaseAuth.signInWithCredential(credential)
                    .addOnCompleteListener(getCurrentActivity(), new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                FirebaseUser user = _firebaseAuth.getCurrentUser();
                                handleSignInSuccess(user);
                            } else {
                                if (_reactGoogleSignInCallback != null) {
                                    _reactGoogleSignInCallback.invoke(FIREBASE_SIGN_IN_FAILED,
                                            task.getException() != null ? task.getException().getMessage() : "unkown error");
                                }
                            }
                        }
                    });
        } else {
            if(_reactGoogleSignInCallback != null) {
                _reactGoogleSignInCallback.invoke(FIREBASE_SIGN_IN_FAILED, "getCurrentActivity() was null");
            }
        }
    }

    private void handleSignInSuccess(FirebaseUser user) {
        // The callback is captured here, so the token goes to this callback even if signIn
        // replaces the field before the token arrives.
        final Callback callback = _reactGoogleSignInCallback;
        if( callback != null) {
            user.getIdToken(false).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                @Override
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if(task.isSuccessful()) {
                        callback.invoke(SIGN_IN_SUCCESS, task.getResult().getToken());
                    } else {
                        callback.invoke(FIREBASE_SIGN_IN_FAILED, "Failed to get id token: " + task.getException().toString());
                    }
                }
            });

        }
    }

    @ReactMethod
    public void signIn(boolean silent, Callback callback) {
        FirebaseUser user = _firebaseAuth.getCurrentUser();
        _reactGoogleSignInCallback = callback;
        if (user != null) {
            // user already signed in
            handleSignInSuccess(user);
        } else {
            signInWithGoogle(silent);
        }
    }

    @ReactMethod
    public void signOut() {
        _googleSignInClient.signOut();
        _firebaseAuth.signOut();
    }

    @Override
    public String getName() {
        return "GoogleFirebaseSignIn";
    }
}
