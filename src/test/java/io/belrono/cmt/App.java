/*
 * Test helpers that start MainActivity the way the launcher does, under Robolectric, fetch the
 * React context from the application's host, and collect the events that JavaScript would receive
 * by reading what the React stub writes to the log.
 */
package io.belrono.cmt;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does, from its manifest, and reads what reaches JavaScript. */
final class App {
  private App() {
  }

  /**
   * The package manager resolves the manifest's launcher entry, so tests start whatever activity
   * the manifest names.
   */
  static Intent launchIntent() {
    Context context = RuntimeEnvironment.getApplication();
    return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
  }

  static ActivityController<MainActivity> launch() {
    // setup runs create, start, postCreate, resume and visible, so the activity ends up resumed
    // and the React context holds it as the current activity.
    return Robolectric.buildActivity(MainActivity.class, launchIntent()).setup();
  }

  static ReactApplicationContext reactContext() {
    // The host builds its instance manager on first use, so this works even before any activity
    // has been launched.
    return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
        .getReactInstanceManager().getCurrentReactContext();
  }

  /** The events emitted to JavaScript, as "emit [name, data]". */
  static List<String> events() {
    // Runs the work queued on the main looper first, so its events are in the log before it is
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    List<String> events = new ArrayList<>();
    // Each call on an RCTDeviceEventEmitter proxy is logged under that tag as method name plus
    // arguments, so emit("EVENT_TOKEN", "abc") reads "emit [EVENT_TOKEN, abc]".
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RCTDeviceEventEmitter")) {
      events.add(item.msg);
    }
    return events;
  }
}
