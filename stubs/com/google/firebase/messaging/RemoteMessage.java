// Stand-in for Firebase Cloud Messaging and Instance ID (their server reaches a phone through
// Google Play services, which cannot be had here).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
  private final Map<String, String> mData = new HashMap<>();

  /** A message made from the extras Google Play services delivers; its data leaves out the google. and gcm. fields. */
  public RemoteMessage(Bundle extras) {
    if (extras != null) {
      for (String key : extras.keySet()) {
        // Firebase also drops from, collapse_key and message_type.
        if (!key.startsWith("google.") && !key.startsWith("gcm.")) {
          mData.put(key, extras.getString(key));
        }
      }
    }
  }

  public Map<String, String> getData() {
    return mData;
  }
}
