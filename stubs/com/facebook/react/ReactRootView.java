// Stand-in for React Native (a host whose JavaScript engine cannot run here): the view that runs
// a JavaScript component; here it records which one and logs its start.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
  private String mJSModuleName;

  public ReactRootView(Context context) {
    super(context);
  }

  public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
    // Records the name; React Native runs the component.
    mJSModuleName = moduleName;
    Log.i("ReactNative", "Running \"" + moduleName + "\" in " + getClass().getSimpleName());
  }

  public String getJSModuleName() {
    return mJSModuleName;
  }
}
