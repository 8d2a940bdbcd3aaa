/*
 * Relays Firebase Cloud Messaging events as package-scoped broadcasts that MainActivity listens
 * for. It sends incoming messages whose data payload has a data key, and new registration tokens.
 */
package io.belrono.cmt;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NotfallkarteFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TOKEN_INTENT = "token-intent";
    public static final String NOTIFICATION_INTENT = "notification-intent";
    /**
     * MainActivity requires this permission of broadcast senders when it registers its receiver.
     */
    public static final String BROADCAST_PERMISSION = "io.belrono.cmt.permission.PUSH_BROADCAST";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        if(remoteMessage.getData().containsKey("data")) {
            Intent intent = new Intent();
            intent.setAction(NOTIFICATION_INTENT);
            // setPackage limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            intent.putExtra("data", remoteMessage.getData().get("data"));
            sendBroadcast(intent);
        }
        // Messages without a data key broadcast nothing; the superclass call runs either way.
        super.onMessageReceived(remoteMessage);
    }

    @Override
  public void onNewToken(@NonNull String token) {
      Intent intent = new Intent();
      intent.setAction(TOKEN_INTENT);
      intent.setPackage(getPackageName());
      intent.putExtra("token", token);
      sendBroadcast(intent);
      super.onNewToken(token);
  }
}
