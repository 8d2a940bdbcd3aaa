// Stand-in for the Google Play services Tasks (play-services-tasks is served only as an Android AAR).
package com.google.android.gms.tasks;

public final class Tasks {
  private Tasks() {
  }

  public static <TResult> Task<TResult> forResult(TResult result) {
    return new Task<>(result, null);
  }

  public static <TResult> Task<TResult> forException(Exception exception) {
    return new Task<>(null, exception);
  }
}
