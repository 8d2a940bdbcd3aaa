// Stand-in for Firebase Cloud Messaging and Instance ID (their server reaches a phone through
// Google Play services, which cannot be had here).
package com.google.firebase.iid;

public interface InstanceIdResult {
  String getToken();
}
