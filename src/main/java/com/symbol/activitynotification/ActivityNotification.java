/*
 * Wraps the system ActivityManager from a Context so callers can read the foreground activity and
 * register or unregister resume listeners, passing the stored Context with each listener call.
 * Every call catches any exception: the query returns null and the listener calls do nothing.
 */
package com.symbol.activitynotification;

import android.app.ActivityManager;
import android.app.OnActivityResumedListener;
import android.content.Context;

public class ActivityNotification {
    private static String TAG = "ActivityNotification";
    private ActivityManager mActivityManager;
    private Context mContext;

    public ActivityNotification(Context context) {
        this.mContext = context;
        // ACTIVITY_SERVICE names the ActivityManager system service, which the cast relies on.
        mActivityManager = (ActivityManager)this.mContext.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public String getCurrentForegroundActivity() {
        try {
            // A null result means either that the manager returned null or that this call threw.
            return mActivityManager.getCurrentForegroundActivity();
        } catch (Exception ex) {
            return null;
        } 
    }
    
    public void registerForegroundActivityListener(OnActivityResumedListener listener) {
        try {
            // Failures are swallowed, so callers cannot tell whether registration took effect.
            mActivityManager.registerForegroundActivityListener(this.mContext, listener);
        } catch (Exception ex) {
        } 
    }

    public void unregisterForegroundActivityListener(OnActivityResumedListener listener)
    {
        try
        {
            // Any exception is swallowed here too, so a failed unregister leaves no trace.
            mActivityManager.unregisterForegroundActivityListener(this.mContext, listener);
        }
        catch (Exception ex)
        {
        }
    }
}
