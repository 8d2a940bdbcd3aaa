// Stand-in for React Native (a host whose JavaScript engine cannot run here): makes the root view,
// sets it as the activity's content and starts the main component in it.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(mActivity);
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
  }

  protected void onCreate(Bundle savedInstanceState) {
    // Starts even with a null component name; React Native then loads nothing.
    ReactRootView rootView = createRootView();
    rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), mMainComponentName, null);
    mActivity.setContentView(rootView);
  }

  protected void onResume() {
    getReactNativeHost().getReactInstanceManager().onHostResume(mActivity);
  }

  protected void onDestroy() {
    getReactNativeHost().getReactInstanceManager().onHostDestroy(mActivity);
  }
}
