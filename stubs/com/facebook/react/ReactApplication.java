// Stand-in for React Native (a host whose JavaScript engine cannot run here).
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
