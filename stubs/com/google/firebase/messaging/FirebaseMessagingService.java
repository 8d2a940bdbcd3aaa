// Stand-in for Firebase Cloud Messaging and Instance ID (their server reaches a phone through
// Google Play services, which cannot be had here).
// What Google Play services delivers arrives as an intent in onStartCommand.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
  private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
  private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (ACTION_RECEIVE.equals(intent.getAction())) {
      onMessageReceived(new RemoteMessage(intent.getExtras()));
    } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
      onNewToken(intent.getStringExtra("token"));
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  public void onMessageReceived(RemoteMessage remoteMessage) {
  }

  public void onNewToken(String token) {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
