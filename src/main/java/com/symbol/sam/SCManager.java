package com.symbol.sam;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

/**
 * 
 * A class for managing the Smart Card functionalities.
 * <p>
 * Currently implemented Smart Card modules are:
 * The Secure Access Manager (SAM)
 */


public class SCManager {

	/* The handle to the Smart Card Service */
	private final ISCService mService;
	/* the name of this class */
    private static final String TAG = "SCManager"; 
	/* Low level error */
    private static final int   SCServiceError = 14; 
	/**
	 * Returned by the byte-array methods on failure. The same array object is handed out every
	 * time, so callers must not modify it.
	 */
	private static final byte[]  SCServiceErrorBytes = { (byte)SCServiceError };
	

    /**
     * Constructor
     *
     * @param context
     * @param service
     */
    public SCManager(Context context, ISCService service) {

    	Log.i(TAG, "Constructor...");

        mService = service;
    }
    
    /**
     * Get the Smart Card service status.
     * 
     * @return <code>int</code> the status of the Smart Card service.
     */
    
    public int getStatus() throws RemoteException {
        // Although RemoteException is declared, it is caught here and never reaches the caller. A
        // null service or a failed call returns SCServiceError (14) instead, so a result of 14 may
        // come from the service or from this fallback.
        if (mService != null) {
            try {
                return(mService.getStatus());
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with SC service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
    	return(SCServiceError);
    	
    }

    /**
     * Get the current SAM type.
     * 
     * @return <code>int</code> the current SAM type.
     */
    
    public int getSAMType() throws RemoteException {
        if (mService != null) {
            try {
                return(mService.getSAMType());
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with SC service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
    	return(SCServiceError);
    	
    }

    /**
     * Set/Reset the Smart Card Service to the selected SAM type. Usefull after a SAM type change.
     * 
     * @return <code>int</code> a status of the operation.
     */
    public int reinitialize() throws RemoteException {
        if (mService != null) {
            try {
                return(mService.reinitialize());
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with SC service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
    	return(SCServiceError);
    	
    }

    /**
     * Get the SAM presence.
     * 
     * @return <code>int</code> the SAM presence.
     */
    public int getSAMPresence() throws RemoteException {
        if (mService != null) {
            try {
                return(mService.getSAMPresence());
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with SC service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
        return(SCServiceError);
    	
    }

    /**
     * Get the SAM version.
     * 
     * @return <code>byte[]</code> the SAM version string.
     */
    public byte[] getSAMVersion() throws RemoteException {
        // On failure the result is the one-byte array {14}, not null. A genuine one-byte version
        // of 14 looks the same.
        if (mService != null) {
            try {
                return(mService.getSAMVersion());
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with SC service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
    	return(SCServiceErrorBytes);
    	
    }

    /**
     * Get the current SAM logical channel.
     * 
     * @return <code>byte</code> the current SAM logical channel.
     */

    public byte getLogicalChannel() throws RemoteException {
        if (mService != null) {
            try {
                return(mService.getLogicalChannel());
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with SC service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
    	// The byte cast keeps 14 unchanged, since it fits in a byte.
    	return((byte) SCServiceError);
    	
    }

    /**
     * Set the SAM logical channel to use.
     */
    public void setLogicalChannel(byte logicalChannelNum) throws RemoteException {
        // Failure is only logged; the caller cannot tell whether the channel was set.
        if (mService != null) {
            try {
                mService.setLogicalChannel(logicalChannelNum);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with SC service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
    	
    }

    /**
     * Transmit data to the SAM and receive its response.
     * 
     * @return <code>byte[]</code> the response data from the SAM.
     */

    public byte[] transceive(byte[] data, int length) throws RemoteException {
        // Data and length are passed on unchanged. On failure the one-byte array {14} comes back
        // rather than null, and a genuine single-byte response of 14 is indistinguishable from it.
        if (mService != null) {
            try {
                return(mService.transceive(data, length));
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with SC service", e);
            }
        }
        else {
            Log.v(TAG, "mService == NULL");
        }
    	return(SCServiceErrorBytes);
    	
    }

}
