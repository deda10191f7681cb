/*
 * Compile-only stand-in for the device's Android framework: the three ActivityManager methods that
 * the device adds and ActivityNotification calls. It is left out of the library jar, and at run
 * time the framework's own ActivityManager is used.
 */
package android.app;

import android.content.Context;

public class ActivityManager {
    public String getCurrentForegroundActivity() {
        throw new RuntimeException("Stub!");
    }

    public void registerForegroundActivityListener(Context context, OnActivityResumedListener listener) {
        throw new RuntimeException("Stub!");
    }

    public void unregisterForegroundActivityListener(Context context, OnActivityResumedListener listener) {
        throw new RuntimeException("Stub!");
    }
}
