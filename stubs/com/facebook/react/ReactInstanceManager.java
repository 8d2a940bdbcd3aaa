// Stand-in for React Native (a host whose JavaScript engine cannot run here): makes the React
// context, registers each package's native modules in it and follows the current activity.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {
  private final ReactApplicationContext mReactContext;

  ReactInstanceManager(Context context, List<ReactPackage> packages) {
    // Made at once; in React Native the context is null until loading ends.
    mReactContext = new ReactApplicationContext(context);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
        mReactContext.registerNativeModule(module);
        Log.i("ReactNative", "Native module " + module.getName() + " registered");
      }
      reactPackage.createViewManagers(mReactContext);
    }
  }

  public ReactApplicationContext getCurrentReactContext() {
    return mReactContext;
  }

  public void onHostResume(Activity activity) {
    mReactContext.onHostResume(activity);
  }

  public void onHostDestroy(Activity activity) {
    if (mReactContext.getCurrentActivity() == activity) {
      mReactContext.onHostDestroy();
    }
  }
}
