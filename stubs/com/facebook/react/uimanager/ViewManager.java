// Stand-in for React Native (a host whose JavaScript engine cannot run here).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
