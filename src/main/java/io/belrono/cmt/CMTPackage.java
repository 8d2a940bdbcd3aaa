/*
 * Registers the native modules with React Native: one for push notifications and one for
 * Google/Firebase sign-in. It adds no custom view managers.
 */
package io.belrono.cmt;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class CMTPackage implements ReactPackage {
   @Override
   public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
      return Collections.emptyList();
   }

   @Override
   public List<NativeModule> createNativeModules(
      @Nonnull ReactApplicationContext reactContext) {
      List<NativeModule> modules = new ArrayList<>();
      // Each call builds new module instances, each bound to the given React context.
      modules.add(new PushNotifications(reactContext));
      modules.add(new GoogleFirebaseSignIn(reactContext));
      return modules;
   }
}
