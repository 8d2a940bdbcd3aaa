/*
 * Checks that registration tokens and push notifications reach JavaScript as EVENT_TOKEN and
 * EVENT_NOTIFICATION events, whether they come through the messaging service or as intents to
 * MainActivity. Each test launches the app and then calls the module's initialize as JavaScript
 * would. Service deliveries start NotfallkarteFirebaseMessagingService with the intent Play
 * services would send, and the stub base class routes it to onMessageReceived or onNewToken by
 * action.
 */
package io.belrono.cmt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
  /** What Google Play services delivers to the messaging service. */
  private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
  /**
   * The stub service treats this action as a new token carried in the "token" extra.
   */
  private static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  /**
   * Kept so tests can send new intents to the running activity.
   */
  private ActivityController<MainActivity> app;

  @Before
  public void startAppAndInitialize() {
    app = App.launch();
    // initialize emits the current instance token first, so the other tests skip or count that one
    // event.
    initializeFromJavaScript();
  }

  private static void initializeFromJavaScript() {
    ((PushNotifications) App.reactContext().getNativeModule("PushNotifications")).initialize(args -> { });
  }

  /** Delivers an intent to the messaging service, as Google Play services does. */
  private static void deliver(Intent intent) {
    // Flags 0 and start id 1; the stub's onStartCommand dispatches by action and then stops the
    // service.
    Robolectric.buildService(NotfallkarteFirebaseMessagingService.class, intent).create().startCommand(0, 1);
  }

  private static Context installOtherApp() throws PackageManager.NameNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    PackageInfo other = new PackageInfo();
    other.packageName = "org.example.other";
    // Registers a second package with the shadow package manager so a context for it can be made
    // and broadcasts sent through it.
    shadowOf(context.getPackageManager()).installPackage(other);
    return context.createPackageContext(other.packageName, 0);
  }

  @Test
  public void instanceTokenAndNewTokenReachJavaScript() {
    // The stub makes one random token per instance and returns it already complete, so it can be
    // read here.
    String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
    deliver(new Intent(NEW_TOKEN).putExtra("token", "new-token"));
    assertEquals(Arrays.asList("emit [EVENT_TOKEN, " + token + "]", "emit [EVENT_TOKEN, new-token]"), App.events());
  }

  @Test
  public void pushMessageAndOpenedNotificationReachJavaScript() {
    // The google.message_id marks it as a push; the stub RemoteMessage drops google.* keys,
    // leaving {"id":1} as data.
    deliver(new Intent(RECEIVE)
        .putExtra("google.message_id", "1").putExtra("data", "{\"id\":1}"));
    // A notification tapped while the app runs arrives as a new intent; a google.sent_time key
    // alone is enough to count as one.
    app.newIntent(new Intent().putExtra("google.sent_time", "2").putExtra("data", "{\"id\":2}"));
    assertEquals(Arrays.asList("emit [EVENT_NOTIFICATION, {\"id\":1}]", "emit [EVENT_NOTIFICATION, {\"id\":2}]"),
        App.events().subList(1, 3));
  }

  @Test
  public void notificationThatOpenedTheAppReachesJavaScriptOnce() {
    // A second activity, opened from a notification before initialize is called.
    ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class,
        App.launchIntent().putExtra("google.message_id", "1").putExtra("data", "{\"id\":4}")).setup();
    initializeFromJavaScript();
    // Two extra pause-to-resume cycles must not emit the launch intent's notification again.
    opened.pause().stop().restart().resume().pause().stop().restart().resume();
    // Counts across every event in the log, including those from the activity started in the setup
    // method.
    assertEquals(1, Collections.frequency(App.events(), "emit [EVENT_NOTIFICATION, {\"id\":4}]"));
  }

  @Test
  public void messageWithoutDataIntentWithoutGoogleKeysNullTokenAndOtherAppsBroadcastsEmitNothing() throws Exception {
    // A push without a data extra emits nothing.
    deliver(new Intent(RECEIVE).putExtra("google.message_id", "1").putExtra("title", "x"));
    // An intent with no google.* key is not taken as a notification.
    app.newIntent(new Intent().putExtra("data", "{\"id\":3}"));
    // A token message without its "token" extra emits nothing.
    deliver(new Intent(NEW_TOKEN));
    Context otherApp = installOtherApp();
    // Broadcasts with the service's own actions, sent from another package, must be ignored.
    otherApp.sendBroadcast(new Intent(NotfallkarteFirebaseMessagingService.NOTIFICATION_INTENT).putExtra("data", "forged"));
    otherApp.sendBroadcast(new Intent(NotfallkarteFirebaseMessagingService.TOKEN_INTENT).putExtra("token", "forged"));
    // Only the token event from initialize remains.
    assertEquals(1, App.events().size());
  }
}
