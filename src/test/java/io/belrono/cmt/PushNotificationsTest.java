package io.belrono.cmt;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
  /** What Google Play services delivers to the messaging service. */
  private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
  private static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  private ActivityController<MainActivity> app;

  @Before
  public void startAppAndInitialize() {
    app = App.launch();
    ((PushNotifications) App.reactContext().getNativeModule("PushNotifications")).initialize(args -> { });
  }

  /** Delivers an intent to the messaging service, as Google Play services does. */
  private static void deliver(Intent intent) {
    Robolectric.buildService(NotfallkarteFirebaseMessagingService.class, intent).create().startCommand(0, 1);
  }

  @Test
  public void instanceTokenAndNewTokenReachJavaScript() {
    String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
    deliver(new Intent(NEW_TOKEN).putExtra("token", "new-token"));
    assertEquals(Arrays.asList("emit [EVENT_TOKEN, " + token + "]", "emit [EVENT_TOKEN, new-token]"), App.events());
  }

  @Test
  public void pushMessageAndOpenedNotificationReachJavaScript() {
    deliver(new Intent(RECEIVE)
        .putExtra("google.message_id", "1").putExtra("data", "{\"id\":1}"));
    app.newIntent(new Intent().putExtra("google.sent_time", "2").putExtra("data", "{\"id\":2}"));
    assertEquals(Arrays.asList("emit [EVENT_NOTIFICATION, {\"id\":1}]", "emit [EVENT_NOTIFICATION, {\"id\":2}]"),
        App.events().subList(1, 3));
  }

  @Test
  public void messageWithoutDataIntentWithoutGoogleKeysAndNullTokenEmitNothing() {
    deliver(new Intent(RECEIVE).putExtra("google.message_id", "1").putExtra("title", "x"));
    app.newIntent(new Intent().putExtra("data", "{\"id\":3}"));
    deliver(new Intent(NEW_TOKEN));
    assertEquals(1, App.events().size());
  }
}
