/*
 * Checks that ActivityNotification reads the foreground activity from the ActivityManager that
 * getSystemService("activity") returns, and adds and removes listeners on it. The anonymous
 * ContextWrapper returns the test's own ActivityManager for that name and null for any other. The
 * test then reads that object's foregroundActivity and listeners fields directly.
 */
package com.symbol.activitynotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.OnActivityResumedListener;
import android.content.ContextWrapper;

import org.junit.Test;

// Plain JUnit, without Robolectric: Robolectric loads its own ActivityManager, which lacks the
// device's methods, while here the stand-in in stubs/framework is loaded before android-all.
public class ActivityNotificationTest {

    @Test
    public void readsTheForegroundActivityAndKeepsListeners() {
        ActivityManager device = new ActivityManager();
        device.foregroundActivity = "com.example/.MainActivity";
        // The wrapper has a null base context; only getSystemService is overridden.
        ActivityNotification notification = new ActivityNotification(new ContextWrapper(null) {
            @Override
            public Object getSystemService(String name) {
                return "activity".equals(name) ? device : null;
            }
        });
        assertEquals("com.example/.MainActivity", notification.getCurrentForegroundActivity());

        // The anonymous class compiles with an empty body, so the listener interface has no
        // abstract method to implement.
        OnActivityResumedListener listener = new OnActivityResumedListener() { };
        notification.registerForegroundActivityListener(listener);
        assertEquals(1, device.listeners.size());
        assertTrue(device.listeners.contains(listener));
        // Unregistering the same instance must leave the list empty, not just shorter.
        notification.unregisterForegroundActivityListener(listener);
        assertTrue(device.listeners.isEmpty());
    }
}
