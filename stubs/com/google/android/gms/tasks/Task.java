// Stand-in for the Google Play services Task (play-services-tasks is served only as an Android AAR):
// a task that is already complete, whose listeners are called at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
  private final TResult mResult;
  private final Exception mException;

  Task(TResult result, Exception exception) {
    mResult = result;
    mException = exception;
  }

  public boolean isSuccessful() {
    return mException == null;
  }

  public TResult getResult() {
    if (mException != null) {
      throw new IllegalStateException(mException);
    }
    return mResult;
  }

  public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
    if (exceptionType.isInstance(mException)) {
      throw exceptionType.cast(mException);
    }
    return getResult();
  }

  public Exception getException() {
    return mException;
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    // Calls the listener at once; Play services posts it to the main thread.
    listener.onComplete(this);
    return this;
  }

  public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
    return addOnCompleteListener(listener);
  }
}
