/*
 * Hosts the React Native UI and passes native events to code that registers for them. Push
 * payloads and token changes reach it either as in-app broadcasts while the activity exists, or as
 * extras on the intent that opened it. Both kinds are forwarded to the registered
 * NotificationReceiver. It also relays the Google sign-in screen's result to the
 * GoogleFirebaseSignIn module that started it.
 */
package io.belrono.cmt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class MainActivity extends ReactActivity {

  /**
   * Handles both broadcast actions from the messaging service; events are dropped while no
   * NotificationReceiver is set.
   */
  private BroadcastReceiver _broadcastReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (_notificationReceiver != null) {
        if (NotfallkarteFirebaseMessagingService.NOTIFICATION_INTENT.equals(intent.getAction())
            && intent.getExtras() != null
            && intent.getExtras().containsKey("data")) {
          _notificationReceiver.onNotification(intent.getExtras().getString("data"));
        }
        if (NotfallkarteFirebaseMessagingService.TOKEN_INTENT.equals(intent.getAction())
            && intent.getExtras() != null
            && intent.getExtras().containsKey("token")) {
          _notificationReceiver.onToken(intent.getExtras().getString("token"));
        }
      }
    }
  };

  private NotificationReceiver _notificationReceiver;
  private GoogleFirebaseSignIn _googleFirebaseSignIn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    IntentFilter filter = new IntentFilter();
    filter.addAction(NotfallkarteFirebaseMessagingService.NOTIFICATION_INTENT);
    filter.addAction(NotfallkarteFirebaseMessagingService.TOKEN_INTENT);
    // Registered with the push broadcast permission, so only senders holding it are delivered; it
    // is unregistered in onDestroy.
    registerReceiver(_broadcastReceiver, filter, NotfallkarteFirebaseMessagingService.BROADCAST_PERMISSION, null);
  }

  @Override
  public void onNewIntent(Intent intent) {
    handleIntent(intent);
    super.onNewIntent(intent);
  }

  @Override
  protected void onStart() {
    // Checks the launching intent on every start. handleIntent removes the data extra once it is
    // delivered, so a restart does not deliver the same notification again.
    handleIntent(getIntent());
    super.onStart();
  }

  @Override
  protected void onDestroy() {
    unregisterReceiver(_broadcastReceiver);
    super.onDestroy();
  }

  public void setNotificationReceiver(NotificationReceiver notificationReceiver) {
    _notificationReceiver = notificationReceiver;
  }

  private void handleIntent(Intent intent) {
    // An intent from a tapped push notification is recognised by a google.message_id or
    // google.sent_time extra, and it must also carry a data extra.
    if (intent != null
        && intent.getExtras() != null
        && (intent.getExtras().containsKey("google.message_id") || intent.getExtras().containsKey("google.sent_time"))
        && intent.getExtras().containsKey("data")) {
      final String data = intent.getExtras().getString("data");
      if (_notificationReceiver != null) {
        _notificationReceiver.onNotification(data);
        // The extra is kept while no receiver is set, so a later onStart can still deliver it.
        intent.removeExtra("data");
      }
    }
  }

  /**
   * Returns the name of the main component registered from JavaScript.
   * This is used to schedule rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "CMT2";
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only results with the sign-in request code are routed, and only when a module has registered
    // itself through setGoogleFirebaseSignIn.
    if (requestCode == GoogleFirebaseSignIn.GOOGLE_SIGN_IN_REQUEST_CODE) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      if(_googleFirebaseSignIn != null) {
        _googleFirebaseSignIn.handleGoogleSignInResult(task);
      }
    }
  }

  protected void setGoogleFirebaseSignIn(GoogleFirebaseSignIn googleFirebaseSignIn) {
    _googleFirebaseSignIn = googleFirebaseSignIn;
  }

  /**
   * Returns the instance of the {@link ReactActivityDelegate}. There the RootView is created,
   * here with gesture handler support.
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName()) {
      @Override
      protected ReactRootView createRootView() {
        return new RNGestureHandlerEnabledRootView(MainActivity.this);
      }
    };
  }
}
