// Stand-in for React Native (a host whose JavaScript engine cannot run here).
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
