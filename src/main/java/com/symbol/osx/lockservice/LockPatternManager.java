/*
 * Wraps an ILockPatternManager binder so callers can clear the lock, save a lock password and ask
 * whether a password is enabled without handling remote errors. Each call is forwarded only when
 * the service is present. A RemoteException is logged as a warning and swallowed, and a null
 * service is logged at verbose level.
 */
package com.symbol.osx.lockservice;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

/**
 * A class for managing access to the display unlock pattern.
 */
public class LockPatternManager {
    private static final String TAG = "LockPatternManager";
    private final Context mContext;
    /**
     * May be null; each method checks it before calling.
     */
    private final ILockPatternManager mService;
    private final Handler mMainHandler;

	public LockPatternManager(Context context, ILockPatternManager service, Handler handler) {
        mContext = context;
        mService = service;
        mMainHandler = handler;
    }
		
    public void clearLock() {
        if (mService != null) {
            try {
                mService.clearLock();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with LockPattern service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
    }
    
    /**
     * Failure is silent to the caller: nothing is returned or thrown, so the password may not have
     * been saved.
     */
    public void saveLockPassword(String password) {
        if (mService != null) {
            try {
                mService.saveLockPassword(password);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with LockPattern service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
    }
    
    /**
     * Returns false both when the service reports no password and when the service is null or
     * unreachable, so callers cannot tell these cases apart.
     */
    public boolean isLockPasswordEnabled() {
        if (mService != null) {
            try {
                return mService.isLockPasswordEnabled();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with LockPattern service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
        return false;
    }
}
