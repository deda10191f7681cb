/*
 * Stand-in for what the device's Android framework adds to ActivityManager: the three methods that
 * ActivityNotification calls. It keeps the activity that the device last resumed, as whoever plays
 * the device sets it, and the registered listeners. It is left out of the library jar; under
 * Robolectric the framework's own ActivityManager is loaded in its place.
 */
package android.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    /** The name of the activity that the device last resumed. */
    public String foregroundActivity;
    public final List<OnActivityResumedListener> listeners = new ArrayList<>();

    public String getCurrentForegroundActivity() {
        return foregroundActivity;
    }

    public void registerForegroundActivityListener(Context context, OnActivityResumedListener listener) {
        listeners.add(listener);
    }

    public void unregisterForegroundActivityListener(Context context, OnActivityResumedListener listener) {
        listeners.remove(listener);
    }
}
