package com.symbol.osx.superservice;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class SuperService {

    /**
     * Used for debugging this service
     */
    private static final boolean DEBUG = false;

    /**
     * Tag for logging
     */
    private static final String TAG = "SuperService";

    /**
     * This is the remote object through which the client communicates with the
     * SuperService router.
     */
    private final ISuperService mBinder;

    /**
     * Our constructor. This method is private so that instances are only
     * created through {@link #getInstance()} with a remote binder.
     * 
     * @param binder a remote binder to the SuperService router
     */

    private SuperService(ISuperService binder) {
        super();
        mBinder = binder;
    }
    
	/**
     * This static method returns an instance of the {@link SuperService} class
     * if the remote binder is available and if not, the operation returns
     * <b>null</b>.
     * 
     * @return a new SuperService instance if the remote binder's available;
     * otherwise, <b>null</b> is returned.
     */
    public static SuperService getInstance() {
        // Looks the binder up by the name "symbol.osx.super"; null means it is not registered, and
        // every caller must check for it.
        final ISuperService superservice = ISuperService.Stub.asInterface(ServiceManager.getService("symbol.osx.super"));
        
        if (superservice != null) {
            Log.i(TAG, "superservice service up and running..!!!");
            return new SuperService(superservice);
        }

        Log.i(TAG, "Oops... superservice service  NOT running..!!!");
        
        return null;
    }
    
	/**
	 * Startup 'shell'
	 *
	 * @param cmd
	 * @return pid
	 */
	public synchronized int exec(String cmd) {
        try {
            return (mBinder.exec(cmd));
        } catch (RemoteException e)  {
            Log.w(TAG, "Cannot connect to superservice", e);
            // Failure is rethrown as AssertionError, an Error, which a catch of Exception or
            // RemoteException will not intercept. The managers in this package instead log and
            // return a default.
            throw new AssertionError(e);
        }
	}

	/**
	 * Send shell input
	 *
	 * @param pid
	 * @param data byte[]
	 * @param length
	 */
	public synchronized int writeInput(int pid, byte[] data, int length) {
        try {
            return (mBinder.writeInput(pid, data, length));
        } catch (RemoteException e)  {
            Log.w(TAG, "Cannot connect to superservice", e);
            throw new AssertionError(e);
        }
	}

	/**
	 * Returns a byte array containing shell output
	 *
	 * @param pid
	 * @param timeout
     * @return byte[]
	 */
	public synchronized byte[] readOutput(int pid, int timeout) {
        try {
            return (mBinder.readOutput(pid, timeout));
        } catch (RemoteException e)  {
            Log.w(TAG, "Cannot connect to superservice", e);
            throw new AssertionError(e);
        }
	}

	/**
	 * Returns a byte array containing shell error output
	 *
	 * @param pid
	 * @param timeout
     * @return byte[]
	 */
	public synchronized byte[] readError(int pid, int timeout) {
        try {
            return (mBinder.readError(pid, timeout));
        } catch (RemoteException e)  {
            Log.w(TAG, "Cannot connect to superservice", e);
            throw new AssertionError(e);
        }
	}
	
	/**
	 * Wait shell to finish
	 *
	 * @param pid
	 * @param timeout
     * @return exitvalue
	 */
	public synchronized int wait(int pid, int timeout) {
        // Calls with two int arguments bind to this method. A long first argument selects the
        // final Object.wait(long, int) instead, which needs the monitor and throws otherwise.
        try {
            return (mBinder.wait(pid, timeout));
        } catch (RemoteException e)  {
            Log.w(TAG, "Cannot connect to superservice", e);
            throw new AssertionError(e);
        }
	}

	/**
	 * Force to exit shell
	 *
	 * @param pid
	 * @param timeout
     * @return exitvalue
	 */
	public synchronized int exit(int pid, int timeout) {
        try {
            return (mBinder.exit(pid, timeout));
        } catch (RemoteException e)  {
            Log.w(TAG, "Cannot connect to superservice", e);
            throw new AssertionError(e);
        }
	}

}
