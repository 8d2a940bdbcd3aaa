/*
 * React Native module that forwards Firebase push tokens and notification messages to JavaScript
 * as device events. It registers itself as the current MainActivity's notification receiver, so
 * calls to onNotification and onToken are re-emitted to JS. initialize fetches the Firebase
 * instance token, emits it as EVENT_TOKEN, then invokes the JS callback. The event names are
 * exported as constants so JS subscribes with matching keys.
 */
package io.belrono.cmt;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class PushNotifications extends ReactContextBaseJavaModule implements NotificationReceiver {

    private static final String EVENT_NOTIFICATION = "EVENT_NOTIFICATION";
    private static final String EVENT_TOKEN = "EVENT_TOKEN";

    /**
     * Static, so every instance shares it and the most recently constructed module's context is
     * the one sendEvent emits through.
     */
    private static ReactApplicationContext _reactContext;

    @Override
    @Nonnull
    public String getName() {
        return "PushNotifications";
    }

    public PushNotifications(ReactApplicationContext reactContext) {
        super(reactContext);

        _reactContext = reactContext;
        registerWithMainActivity();
    }

    @ReactMethod
    public void initialize(final Callback callback) {
        // The current activity can be null when the constructor runs, so registration is retried
        // here once JS calls in.
        registerWithMainActivity();

        FirebaseInstanceId.getInstance().getInstanceId()
            .addOnCompleteListener(task -> {
                // On failure the callback is never invoked, so the JS caller gets no reply and the
                // error appears only in the log.
                if (!task.isSuccessful() || task.getResult() == null) {
                    Log.e("Firebase error", "Failed to get token: ", task.getException());
                    return;
                }

                sendEvent(EVENT_TOKEN, task.getResult().getToken());
                callback.invoke();
        });
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // Keys equal values, so JS reads constants.EVENT_TOKEN as "EVENT_TOKEN" and listens for
        // that event name.
        constants.put(EVENT_NOTIFICATION, EVENT_NOTIFICATION);
        constants.put(EVENT_TOKEN, EVENT_TOKEN);
        return constants;
    }

    private void sendEvent(String eventName, String params) {
        _reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    @Override
    public void onNotification(String message) {
        sendEvent(EVENT_NOTIFICATION, message);
    }

    @Override
    public void onToken(String token) {
        // A null token is dropped rather than emitted.
        if (token != null) {
            sendEvent(EVENT_TOKEN, token);
        }
    }

    private void registerWithMainActivity() {
        // Nothing is registered unless the current activity exists and is a MainActivity.
        if (_reactContext.getCurrentActivity() != null && _reactContext.getCurrentActivity() instanceof MainActivity) {
            ((MainActivity)_reactContext.getCurrentActivity()).setNotificationReceiver(this);
        }
    }
}
