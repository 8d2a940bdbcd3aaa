/*
 * Checks the start path from the launcher to JavaScript. The manifest's launcher opens
 * MainActivity under MainApplication, its content is a gesture-handler root view running the
 * component CMT2, and both native modules are registered in the React context with their
 * constants.
 */
package io.belrono.cmt;

import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.ViewGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void launcherShowsCMT2AndJavaScriptFindsBothModules() {
    // This checks the manifest entry, not just the class: the component is what the package
    // manager picked for the launcher.
    assertEquals(MainActivity.class.getName(), App.launchIntent().getComponent().getClassName());
    MainActivity activity = App.launch().get();
    assertTrue(activity.getApplication() instanceof MainApplication);

    ViewGroup content = activity.findViewById(android.R.id.content);
    // A plain ReactRootView as content would fail here.
    assertTrue(content.getChildAt(0) instanceof RNGestureHandlerEnabledRootView);
    // The root view records the component name it was started with.
    assertEquals("CMT2", ((ReactRootView) content.getChildAt(0)).getJSModuleName());

    PushNotifications push = (PushNotifications) App.reactContext().getNativeModule("PushNotifications");
    // The constants map each name to itself, so JavaScript compares against the same strings Java
    // sends back.
    assertEquals("EVENT_TOKEN", push.getConstants().get("EVENT_TOKEN"));
    GoogleFirebaseSignIn signIn = (GoogleFirebaseSignIn) App.reactContext().getNativeModule("GoogleFirebaseSignIn");
    assertEquals("SIGN_IN_SUCCESS", signIn.getConstants().get("SIGN_IN_SUCCESS"));
  }
}
