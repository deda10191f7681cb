/*
 * Wraps a binder service registered under the name "mxaddonservice" in a plain Java facade, so
 * callers can toggle and query device features (cameras, imager, hosts file entries, clipboard,
 * resets, radios, system UI elements and protected admins) without handling binder errors
 * themselves. The static create method looks the service up once and returns null if it is not
 * registered; every instance method then forwards its arguments to the held proxy. Each method
 * follows the same shape: if the proxy is null or the call throws RemoteException, it logs a
 * warning and returns a fixed fallback (false, ERR_SERVICE, -2, an empty string or null) instead
 * of propagating the failure. No state is shared between calls apart from the proxy, and no call
 * order is required beyond obtaining an instance through create.
 */
package com.symbol.osx.mxaddonservice;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class MxAddonServiceManager {

    /**
     * Log tag shared by every warning this class writes, so all binder failures can be filtered
     * under one name in logcat.
     */
    private static final String TAG = "MxAddonServiceManager";

    private static boolean DEBUG = false;

    private final Context mContext;
    private final Handler mHandler;
    /**
     * Binder proxy resolved once in the constructor and never replaced, because the field is
     * final; if the remote process later dies, calls on this proxy throw RemoteException
     * (DeadObjectException is a subclass), so each wrapper below falls back to its default value
     * rather than reconnecting.
     */
    private final IMxAddonServiceManager mService;
    /**
     * Sentinel returned by the int-valued wrappers when the service is absent or the binder call
     * fails; it is an instance field, so callers compare against it through a manager object, for
     * example mgr.getImagerStatus() == mgr.ERR_SERVICE.
     */
    public final int ERR_SERVICE = -100;

    /**
     * Public static final String constants are compile-time constants, so their values are copied
     * into calling classes when those are compiled; changing a value here needs the callers
     * rebuilt as well.
     */
    public static final String DEFAULT_BROWSER_PACKAGE="com.android.browser";
    public static final String QUICK_BROWSER_PACKAGE="com.symbol.osx.quickbrowser";

    /**
     * Compile-time constant like the package names above; callers that use it embed the literal
     * value at their own compile time.
     */
    public static final String NOTIFICATION_PULLDOWN_STATUS ="com.symbol.osx.ACTION.NOTIFICATION_PULLDOWN_STATUS";
        public static final String NAVIGATION_VISIBILITY_STATUS ="com.symbol.osx.ACTION.NAVIGATION_VISIBILITY_STATUS";
        public static final String ACTION_AIRPLANE_MODE_CHANGED = "com.symbol.osx.mxaddonservice.AIRPLANE_MODE_CHANGED";
        public static final String ACTION_NETWORK_MONITOR_NOTIFICATION_DISABLED = "com.symbol.osx.mxaddonservice.NETWORK_MONITOR_NOTIFICATION_DISABLED";

    /**
     * Private so instances come only from create, which is where the null-proxy check lives.
     */
    private MxAddonServiceManager(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        // ServiceManager.getService returns null when nothing is registered under the name, and
        // the AIDL-generated asInterface returns null for a null binder, so mService ends up null
        // rather than throwing in that case.
        mService =
            IMxAddonServiceManager.Stub.asInterface(ServiceManager.
                                                    getService("mxaddonservice"));
    }

    /**
     * Factory that hands out a manager only when the lookup found the service; callers must
     * null-check the result, because a null here is the one place the absence of the service is
     * reported directly rather than through fallback values.
     */
    public static MxAddonServiceManager create(Context context, Handler handler) {
        MxAddonServiceManager mgr = new MxAddonServiceManager(context, handler);
        // Checking after construction means the lookup runs exactly once per create call; the
        // discarded object is simply left for garbage collection when the service is missing.
        if (mgr.mService == null) {
            return null;
        } else {
            return mgr;
        }
    }

    /**
     * Forwards the block request for the front camera and returns the service's answer; false
     * covers three cases the caller cannot tell apart: the service refused, the proxy is null, or
     * the binder call failed.
     */
    public boolean blockFrontCamera(boolean blockNow) {
        if(mService != null){
            try {
                // Returning inside the try means a successful call never reaches the trailing
                // return false below.
                return mService.blockFrontCamera(blockNow);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Int status query whose failure value is ERR_SERVICE (-100), so a caller can separate "could
     * not ask" from any status the service itself returns, as long as the service never uses -100
     * itself.
     */
    public int getFrontCameraStatus() {
        if(mService != null){
            try {
                    return mService.getFrontCameraStatus();
            } catch (RemoteException e) {
                    Log.w(TAG, "Failed communicating with MxAddon service", e);
                    return ERR_SERVICE;
            }
        }
        return ERR_SERVICE;
    }

    /**
     * Same contract as blockFrontCamera, applied to the back camera: service result on success,
     * false on a null proxy or binder failure.
     */
    public boolean blockBackCamera(boolean blockNow) {
        if(mService != null){
            try {
                return mService.blockBackCamera(blockNow);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the service's back camera status, or ERR_SERVICE when the proxy is null or the call
     * throws.
     */
    public int getBackCameraStatus() {
        if(mService != null){
            try {
                    return mService.getBackCameraStatus();
            } catch (RemoteException e) {
                    Log.w(TAG, "Failed communicating with MxAddon service", e);
                    return ERR_SERVICE;
            }
        }
        return ERR_SERVICE;
    }

    /**
     * Block toggle for the imager with the same false fallback as the camera toggles.
     */
    public boolean blockImager(boolean blockNow) {
        if(mService != null){
            try {
                return mService.blockImager(blockNow);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Imager status query; ERR_SERVICE (-100) marks a failed or impossible call, any other value
     * comes from the service.
     */
    public int getImagerStatus() {
        if(mService != null){
            try {
                    return mService.getImagerStatus();
            } catch (RemoteException e) {
                    Log.w(TAG, "Failed communicating with MxAddon service", e);
                    return ERR_SERVICE;
            }
        }
        return ERR_SERVICE;
    }

    /**
     * Adds the provided host name to the hosts file
     *
     * @param hostName
     * @return result code from the service, or ERR_SERVICE if the service cannot be reached
     */
    public int addToHostsFile(String hostName, boolean urlFilter) {
        // hostName and urlFilter are passed through unchanged; no validation happens on this side,
        // so empty or null names reach the service as given.
        if(mService != null){
            try {
                return mService.addToHostsFile(hostName, urlFilter);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return ERR_SERVICE;
            }
        }
        return ERR_SERVICE;
    }

      /**
     * Retrieves the IP address of the provided host name
     *
     * @param hostName
     * @return result code from the service, or ERR_SERVICE if the service cannot be reached
     */
    public int getIpFromHostsFile(String hostName, String[] ip) {
        // The ip array is handed to the service as is; the int return is the service's result
        // code, or ERR_SERVICE when the call could not be made.
        if(mService != null){
            try {
                return mService.getIpFromHostsFile(hostName, ip);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return ERR_SERVICE;
            }
        }
        return ERR_SERVICE;
    }

    /**
     * Removes the provided host name from the hosts file
     *
     * @param hostName
     * @return result code from the service, or ERR_SERVICE if the service cannot be reached
     */
    public int removeFromHostsFile(String hostName) {
        // Removal request for hostName, returning the service's code, or ERR_SERVICE on a null
        // proxy or binder failure.
        if(mService != null){
            try {
                return mService.removeFromHostsFile(hostName);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return ERR_SERVICE;
            }
        }
        return ERR_SERVICE;
    }

    /**
     * Adds the provided host name with the given IP to the hosts file
     *
     * @param hostName,hostNameIp
     * @return result code from the service, or ERR_SERVICE if the service cannot be reached
     */
    public int addToHostsFileWithIP(String hostName, String hostNameIp) {
        // Both strings go to the service untouched; checking that hostNameIp is a valid address is
        // left to the service.
        if(mService != null){
            try {
                return mService.addToHostsFileWithIP(hostName, hostNameIp);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return ERR_SERVICE;
            }
        }
        return ERR_SERVICE;
    }


    /**
     * Bluetooth block toggle following the same forward-or-false pattern as the camera toggles.
     */
    public boolean blockBluetooth(boolean blockNow) {
        if(mService != null){
            try {
                return mService.blockBluetooth(blockNow);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Bluetooth status query; ERR_SERVICE is the only value produced locally, everything else is
     * the service's own status code.
     */
    public int getBluetoothStatus() {
        if(mService != null){
            try {
               return mService.getBluetoothStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return ERR_SERVICE;
            }
        }
        return ERR_SERVICE;
    }

    /**
     * Function to provide the current home page that is configured
     */
    public String getHomePage() {
        if(mService != null){
            try {
                // A null returned by the service is passed through to the caller unchanged; only
                // the local failure paths substitute an empty string.
                return mService.getHomePage();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                // An empty string is the failure value, so a caller cannot tell a missing service
                // from a home page that really is empty.
                return "";
            }
        }
        return "";
    }

    /**
     * Function to change the browser home page
     */
    public boolean setHomePage(String newHomePage) {
        if(mService != null){
            try {
                // Returns the service's boolean; false also means the proxy was null or the binder
                // call threw.
                return mService.setHomePage(newHomePage);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Function to inquire if save form data is enabled/disabled
     */
    public boolean getSaveFormData() {
        if(mService != null){
            try {
                // False doubles as the failure value, so a false here may mean the option is off
                // or that the service could not be reached.
                return mService.getSaveFormData();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Function to enable or disable save form data option
     */
    public boolean setSaveFormData( boolean value) {
        if(mService != null){
            try {
                // Forwards the desired save-form-data setting; the return is the service's result,
                // or false on failure.
                return mService.setSaveFormData(value);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Function to inquire if remember passwords is enabled/disabled
     */
    public boolean getRememberPasswords() {
        if(mService != null){
            try {
                // As with getSaveFormData, false covers both "disabled" and "service unreachable".
                return mService.getRememberPasswords();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Function to enable or disable remember passwords option
     */
    public boolean setRememberPasswords( boolean value) {
        if(mService != null){
            try {
                // Passes value straight through and returns the service's result, defaulting to
                // false on any failure.
                return mService.setRememberPasswords(value);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Setter for the WiFi UI flag; false on a null proxy or RemoteException.
     */
    public boolean setWiFiUIStatus(boolean value){
        if(mService != null){
            try {
                return mService.setWiFiUIStatus(value);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Getter for the same flag; a failed query reads the same as a disabled flag.
     */
    public boolean getWiFiUIStatus(){
        if(mService != null){
            try {
                return mService.getWiFiUIStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Enable and disable are separate binder calls rather than one setter taking a flag; each
     * returns the service's result or false.
     */
    public boolean enableClipboard(){
        if(mService != null){
            try {
                return mService.enableClipboard();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Counterpart of enableClipboard with the same false-on-failure contract.
     */
    public boolean disableClipboard(){
        if(mService != null){
            try {
                return mService.disableClipboard();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }
    /**
     * Clears the clipboard through the service; false may mean the service declined or was
     * unreachable.
     */
    public boolean clearClipboard() {
        if(mService != null){
            try {
                return mService.clearClipboard();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Clipboard status query; a false result is not proof the clipboard is disabled, only that the
     * service said so or could not answer.
     */
    public boolean getClipboardStatus(){
        if(mService != null){
            try {
                return mService.getClipboardStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Query for the enterprise-reset UI flag, falling back to false.
     */
    public boolean getEnterpriseResetUIStatus(){
        if(mService != null){
            try {
                return mService.getEnterpriseResetUIStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Separate enable call for the enterprise-reset UI; returns the service's result or false.
     */
    public boolean enableEnterpriseResetUI(){
        if(mService != null){
            try {
                return mService.enableEnterpriseResetUI();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Separate disable call, mirroring enableEnterpriseResetUI.
     */
    public boolean disableEnterpriseResetUI(){
        if(mService != null){
            try {
                return mService.disableEnterpriseResetUI();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Void wrapper: a RemoteException is logged and swallowed, and nothing happens at all when the
     * proxy is null, so the caller gets no signal whether the reset was started.
     */
    public void factoryReset(){
        if(mService != null){
            try {
                mService.factoryReset();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
    }

    /**
     * Same swallow-and-log behaviour as factoryReset; the caller cannot detect a failed request.
     */
    public void enterpriseReset(){
         if(mService != null){
            try {
                mService.enterpriseReset();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
    }

    /**
     * Also void and silent on failure, like the two reset wrappers above.
     */
    public void fullDeviceWipe(){
        if(mService != null){
            try {
                mService.fullDeviceWipe();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
    }

    public boolean blockAppInfo(boolean blockNow)
    {
        // Starting from false and assigning inside the try gives the same results as the
        // early-return style elsewhere: the service's answer on success, false otherwise.
        boolean value = false;
        if(mService != null){
            try {
                value =  mService.blockAppInfo(blockNow);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    /**
     * Same local-variable pattern: value stays false unless the binder call returns normally.
     */
    public boolean getAppInfoStatus() {
        boolean value = false;
        if(mService != null){
            try {
                value =  mService.getAppInfoStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
	return value;
    }

    /**
     * Enables auto correction through the service; false on a null proxy or binder failure.
     */
    public boolean enableAutoCorrection() {
        if(mService != null){
            try {
                return mService.enableAutoCorrection();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Disables auto correction; same fallback as enableAutoCorrection.
     */
    public boolean disableAutoCorrection() {
       if(mService != null){
            try {
                return mService.disableAutoCorrection();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Status query where false covers both "off" and "could not ask".
     */
    public boolean getAutoCorrectionStatus() {
        if(mService != null){
            try {
                return mService.getAutoCorrectionStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }


    /**
     * Enable call for app installation, returning the service's result or false.
     */
    public boolean enableInstallApps() {
        if(mService != null){
            try {
                return mService.enableInstallApps();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Disable call for app installation with the same contract.
     */
    public boolean disableInstallApps() {
        if(mService != null){
            try {
                return mService.disableInstallApps();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Status for app installation; a failed query is reported as false.
     */
    public boolean getInstallAppsStatus() {
        if(mService != null){
            try {
                return mService.getInstallAppsStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Enable call for the instant power-button lock; distinct from turnOnPwrBtnInstantLock further
     * down, which calls a different service method.
     */
    public boolean enablePowerButtonInstantlyLock() {
        if(mService != null){
            try {
                return mService.enablePowerButtonInstantlyLock();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Disable counterpart of enablePowerButtonInstantlyLock.
     */
    public boolean disablePowerButtonInstantlyLock() {
        if(mService != null){
            try {
                return mService.disablePowerButtonInstantlyLock();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Status query for this lock setting, false on failure.
     */
    public boolean getPowerButtonInstantlyLockStatus() {
        if(mService != null){
            try {
                return mService.getPowerButtonInstantlyLockStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Asks the service whether the calling package qualifies; a failed binder call yields false,
     * so the check fails closed.
     */
    public boolean isCallingPackageOSX() {
                if (mService != null) {
            try {
                return mService.isCallingPackageOSX();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }
    /**
     * Enable call for SD card usage, returning the service's result or false.
     */
    public boolean enableSDcardUsage()
    {
        if(mService != null){
            try {
                return mService.enableSDcardUsage();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Disable call for SD card usage with the same fallback.
     */
    public boolean disableSDcardUsage()
    {
        if(mService != null){
            try {
                return mService.disableSDcardUsage();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * SD card usage status; false may mean disabled or unreachable.
     */
    public boolean getSDcardUsageStatus()
    {
        if(mService != null){
            try {
                return mService.getSDcardUsageStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * synchronized makes concurrent setWWANStatus calls on one manager run one at a time; the
     * getters and other setters do not take the lock, so they can run alongside it.
     */
    public synchronized boolean setWWANStatus(boolean state) {
        boolean value = false;
        if(mService != null){
            try {
                // On a RemoteException value keeps its initial false, which is what the caller
                // sees.
                value = mService.setWWANStatus(state);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    /**
     * Unsynchronized read of the same state setWWANStatus changes; false on failure.
     */
    public boolean getWWANStatus() {
        boolean value = false;
        if(mService != null){
            try {
                value = mService.getWWANStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    /**
     * Forwards status and returns the service's result, or false when the call cannot be made.
     */
    public boolean setAirplaneMode(boolean status) {
        boolean value = false;
        if(mService != null){
            try {
                value = mService.setAirplaneMode(status);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

     /**
      * Airplane mode query through the service rather than the platform settings; false on
      * failure.
      */
     public boolean getAirplaneModeStatus() {
        boolean value = false;
        if(mService != null){
            try {
                value = mService.getAirplaneModeStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    /**
     * A second airplane-mode entry point that calls a different service method from
     * setAirplaneMode; both share the false-on-failure fallback.
     */
    public boolean turnOnAirplaneMode(boolean turnOn)
        {
            boolean value = false;
        if(mService != null)
        {
            try
            {
                value = mService.turnOnAirplaneMode(turnOn);
            } catch (RemoteException e)
              {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
              }
        }
        return value;
    }

    /**
     * Forwards the enable flag for safe mode; false on failure.
     */
    public boolean setSafeMode( boolean enable) {
                if (mService != null) {
            try {
                return mService.setSafeMode(enable);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

        /**
         * Safe mode status, reported as false when the service cannot be asked.
         */
        public boolean getSafeModeStatus() {
                if (mService != null) {
            try {
                return mService.getSafeModeStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

    //Power button instant lock and power button menu
    public boolean turnOnPwrBtnInstantLock() {
        // Starts false so a null proxy or a RemoteException both yield false.
        boolean value = false;
        if(mService != null){
            try {
                value = mService.turnOnPwrBtnInstantLock();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    /**
     * Turn-off counterpart with the same local-variable fallback.
     */
    public boolean turnOffPwrBtnInstantLock() {
        boolean value = false;
        if(mService != null){
            try {
                value = mService.turnOffPwrBtnInstantLock();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    /**
     * Reports the instant-lock status from the service, or false on failure.
     */
    public boolean getTurnOnPwrBtnInstantLockStatus() {
        boolean value = false;
        if(mService != null){
            try {
                value = mService.getTurnOnPwrBtnInstantLockStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    /**
     * Controls whether the power button menu is displayed; false on failure.
     */
    public boolean setDisplayPwrBtnMenu(boolean display) {
        boolean value = false;
        if(mService != null){
            try {
                value = mService.setDisplayPwrBtnMenu(display);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    /**
     * Display status query for the power button menu, false when unreachable.
     */
    public boolean getDisplayPwrBtnMenuStatus() {
        boolean value = false;
        if(mService != null){
            try {
                value = mService.getDisplayPwrBtnMenuStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    /**
     * Sets whether the power button menu is enabled, as distinct from displayed; false on failure.
     */
    public boolean setEnablePwrBtnMenu(boolean enable) {
        boolean value = false;
        if(mService != null){
            try {
                value = mService.setEnablePwrBtnMenu(enable);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    /**
     * Enabled status query for the power button menu, defaulting to false.
     */
    public boolean getEnablePwrBtnMenuStatus() {
        boolean value = false;
        if(mService != null){
            try {
                value = mService.getEnablePwrBtnMenuStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        return value;
    }

    public void setSystemProperty(String name, String value) {
        // This log line is written on every call, before the null check, so it appears even when
        // nothing is forwarded.
        Log.w(TAG, "Inside service manager");
        if(mService != null) {
            try {
                // Void call: any outcome on the service side is invisible here, and a
                // RemoteException is only logged.
                mService.setSystemProperty(name, value);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
    }

         /**
          * Enable call for the Bluetooth pairing popup, returning the service's result or false.
          */
         public boolean enableBTPairingPopup() {
                if (mService != null) {
            try {
                return mService.enableBTPairingPopup();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

        /**
         * Disable counterpart with the same fallback.
         */
        public boolean disableBTPairingPopup() {
                if (mService != null) {
            try {
                return mService.disableBTPairingPopup();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

        /**
         * Popup status query; false may mean disabled or unreachable.
         */
        public boolean getBTPairingPopupStatus() {
                 if (mService != null) {
            try {
                return mService.getBTPairingPopupStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

        /**
         * Forwards the set flag for reduced system settings; false on failure.
         */
        public boolean setReducedSysSettings(boolean set) {
                if (mService != null) {
            try {
                return mService.setReducedSysSettings(set);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

        /**
         * Query for reduced system settings, false when the service cannot answer.
         */
        public boolean getReducedSysSettings() {
                if (mService != null) {
            try {
                return mService.getReducedSysSettings();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

    /**
     * Enable call for the browser address bar through the service.
     */
    public boolean enableBrowserAddressBar() {
                if (mService != null) {
            try {
                return mService.enableBrowserAddressBar();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

        /**
         * Disable call for the browser address bar, same false fallback.
         */
        public boolean disableBrowserAddressBar() {
                if (mService != null) {
            try {
                return mService.disableBrowserAddressBar();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

        /**
         * Address bar status; a failed query reads as disabled.
         */
        public boolean isBrowserAddressBarEnabled() {
                if (mService != null) {
            try {
                return mService.isBrowserAddressBarEnabled();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

    /**
     * Forwards state for the network monitor notification; false on failure.
     */
    public boolean setNetworkMonitorNotification(boolean state) {
        if(mService != null){
            try {
                return mService.setNetworkMonitorNotification(state);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Status query for the network monitor notification, defaulting to false.
     */
    public boolean getNetworkMonitorNotificationStatus() {
        if(mService != null){
            try {
                return mService.getNetworkMonitorNotificationStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Sets the Ethernet UI flag; false on failure.
     */
    public boolean setEthernetUIStatus(boolean state) {
        if(mService != null){
            try {
                return mService.setEthernetUIStatus(state);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

     /**
      * Ethernet UI flag query, false when unreachable.
      */
     public boolean getEthernetUIStatus() {
        if(mService != null){
            try {
                return mService.getEthernetUIStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Sets the Ethernet state itself rather than its UI flag; false on failure.
     */
    public boolean setEthernetState(boolean state) {
        if(mService != null){
            try {
                return mService.setEthernetState(state);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Unlike the other int getters this one falls back to -2, not ERR_SERVICE, so callers must
     * test for -2 to detect a failed call.
     */
    public int getEthernetState() {
        if(mService != null){
            try {
                return mService.getEthernetState();
            } catch (RemoteException e) {

                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return -2;
            }
        }
        return -2;
    }

    /**
     * Sets the app section settings UI flag; false on failure.
     */
    public boolean setAppSectionSettingUI(boolean status) {
                if (mService != null) {
            try {
                return mService.setAppSectionSettingUI(status);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

        public boolean getAppSectionSettingUIStatus() {
                // Logs at warn level on every call, before the null check, so it also shows when
                // the service is absent.
                Log.w(TAG, "inside getAppSectionSettingUIStatus");
                if (mService != null) {
            try {
                return mService.getAppSectionSettingUIStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
                }
                return false;
        }

    /**
     * Sets the NTP sync UI flag; false on failure.
     */
    public boolean setNtpSyncUI(boolean status) {
        if(mService != null){
            try {
                return mService.setNtpSyncUI(status);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * NTP sync UI status, false when the service cannot be asked.
     */
    public boolean getNtpSyncUIStatus() {
        if(mService != null){
            try {
                return mService.getNtpSyncUIStatus();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Asks the service to start an NTP sync; the boolean is the service's answer, or false if the
     * request never arrived.
     */
    public boolean initiateNtpSync() {
        if(mService != null){
            try {
                return mService.initiateNtpSync();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Enable call for screenshots, false on failure.
     */
    public boolean enableScreenshot() {
        if(mService != null){
            try {
                return mService.enableScreenshot();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Disable call for screenshots with the same fallback.
     */
    public boolean disableScreenshot() {
        if(mService != null){
            try {
                return mService.disableScreenshot();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    public boolean isScreenshotEnabled() {
        if(mService != null){
            try {
                return mService.isScreenshotEnabled();
            } catch (RemoteException e) {
                // Only wrapper whose failure message names the method, which makes this call easy
                // to pick out in logs.
                Log.w(TAG, "isScreenshotEnabled: Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Sets the notification pull-down flag; false on failure.
     */
    public boolean setNotificationPullDown(boolean status) {
        if(mService != null){
            try {
                return mService.setNotificationPullDown(status);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Pull-down status query, defaulting to false.
     */
    public boolean getNotificationPullDown() {
        if(mService != null){
            try {
                return mService.getNotificationPullDown();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Sets the notification settings menu flag; false on failure.
     */
    public boolean setNotificationSettingsMenu(boolean status) {
        if(mService != null){
            try {
               return mService.setNotificationSettingsMenu(status);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Notification settings menu status, false when unreachable.
     */
    public boolean getNotificationSettingsMenu() {
        if(mService != null){
            try {
                return mService.getNotificationSettingsMenu();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Sets the quick settings menu flag; false on failure.
     */
    public boolean setQuickSettingsMenu(boolean status) {
        if(mService != null){
            try {
               return mService.setQuickSettingsMenu(status);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Quick settings menu status, false on a null proxy or binder failure.
     */
    public boolean getQuickSettingsMenu() {
        if(mService != null){
            try {
                return mService.getQuickSettingsMenu();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Sets navigation visibility through the service; false on failure.
     */
    public boolean setNavigationVisibility(boolean status) {
        if(mService != null){
            try {
                return mService.setNavigationVisibility(status);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Navigation visibility query; a failed call reads as not visible.
     */
    public boolean getNavigationVisibility() {
        if(mService != null){
            try {
                return mService.getNavigationVisibility();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * The ComponentName is passed across the binder as given, with no local null check; false
     * means not added or service unreachable.
     */
    public boolean addAdminToProtectedList(ComponentName admin) {
        if(mService != null){
            try {
                return mService.addAdminToProtectedList(admin);

            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Removal from the protected list, returning the service's result or false.
     */
    public boolean removeAdminFromProtectedList(ComponentName admin) {
        if(mService != null){
            try {
                return mService.removeAdminFromProtectedList(admin);

            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;

    }

    /**
     * Protection check for one admin; a failed call reports the admin as unprotected.
     */
    public boolean isAdminProtected(ComponentName admin) {
        if(mService != null){
            try {
                return mService.isAdminProtected(admin);

            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the service's array directly on success; unlike the boolean wrappers the catch has
     * no return of its own and falls through to the null below.
     */
    public ComponentName[] getAdminProtectedList() {
        if(mService != null){
            try {
                return mService.getAdminProtectedList();

            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MxAddon service", e);
            }
        }
        // Null is the failure value here, so callers must null-check before iterating; a null from
        // the service itself looks the same.
        return null;
    }
}
