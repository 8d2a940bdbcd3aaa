// Stand-in for Firebase Cloud Messaging and Instance ID (their server reaches a phone through
// Google Play services, which cannot be had here).
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
  private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();

  /** This install's registration token, made once at random. */
  private final String mToken = UUID.randomUUID().toString();

  public static FirebaseInstanceId getInstance() {
    return sInstance;
  }

  public Task<InstanceIdResult> getInstanceId() {
    // Random per process; Firebase keeps it across restarts.
    return Tasks.forResult(() -> mToken);
  }
}
