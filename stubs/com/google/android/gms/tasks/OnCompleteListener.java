// Stand-in for the Google Play services OnCompleteListener (play-services-tasks is served only as an Android AAR).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
