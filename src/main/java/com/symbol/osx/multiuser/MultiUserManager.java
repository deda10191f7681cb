/*
 * Client-side wrapper that looks up the "multiuser" system service binder and forwards requests to
 * it through the IMultiUserManager interface. The requests cover user accounts, login and logout,
 * password policy, protected processes, emergency apps, USB and debug modes, and remote
 * authentication. Callers can get an instance only through create, which returns null when no
 * binder is registered under that name. Most instance methods follow one pattern: pass the
 * arguments on unchanged and return the service's answer. On RemoteException they log a warning
 * and return a fixed default: false, -1, the empty NO_USER string, an empty unmodifiable list, or
 * null. The password-expiry helpers combine several service calls, and the class also publishes
 * shared constants and mutable static fields.
 */
package com.symbol.osx.multiuser;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance holds one binder proxy plus two references taken at construction, all final. No
 * method below changes per-instance state, so one instance can serve any number of calls.
 */
public class MultiUserManager {

    private static final String MULTI_USER_INTENT = "com.symbol.osx.MultiUserManagerService";

    /**
     * The action and extra keys are written out in full with the same prefix as MULTI_USER_INTENT
     * rather than built from it. Changing that prefix therefore means editing each constant by
     * hand.
     */
    public static final String ACTION_LOGIN = "com.symbol.osx.MultiUserManagerService.LOGIN";
    public static final String ACTION_LOGOUT = "com.symbol.osx.MultiUserManagerService.LOGOUT";
    public static final String ACTION_USER_SWITCHED = "com.symbol.osx.MultiUserManagerService.USER_SWITCHED";
    public static final String ACTION_MODE_CHANGE = "com.symbol.osx.MultiUserManagerService.MODE_CHANGE";

    /**
     * These are public so that code outside this class can read and write intent extras with
     * exactly the same key text.
     */
    public static final String EXTRA_USERNAME = "com.symbol.osx.MultiUserManagerService.USERNAME";
    public static final String EXTRA_STATUS = "com.symbol.osx.MultiUserManagerService.STATUS";
    public static final String EXTRA_MODE = "com.symbol.osx.MultiUserManagerService.MODE";

    /**
     * Modes are plain ints 0, 1 and 2 rather than an enum, so nothing here stops other int values
     * from being used in their place.
     */
    public static final int MULTIUSER_MODE_OFF = 0;
    public static final int MULTIUSER_MODE_ON = 1;
    public static final int MULTIUSER_MODE_DATA_SEPARATED = 2;

    // Value meaning "no active user"
    public static final String NO_USER = "";

    /**
     * These public mutable statics live at class level, not per instance. Every MultiUserManager
     * and every caller in the process reads and writes the same values, with no locking. userList
     * starts as an array of two null slots.
     */
    public static String[] userList = new String[2];
    public static boolean isUserSwitched = false;
    public static boolean enforce_changepassword_request = false;
    public static boolean user_logging_for_first_time = false;
    public static boolean swUserScreenOn = false;

    public static final int UPDATE_PASSWORD_FLAG_ALWAYS = 0;
    public static final int UPDATE_PASSWORD_FLAG_SET_IF_NULL = 1;

    /**
     * Bit flags that combine with OR: static is bit 0 (value 1) and dynamic is bit 1 (value 2), so
     * ALL is 1 | 2 = 3. getProtectedProcesses passes its flag argument to the service unchanged.
     */
    public static final int STATIC_PROTECTED_PROCESS_FLAG = 1;
    public static final int DYNAMIC_PROTECTED_PROCESS_FLAG = 2;
    public static final int ALL_PROTECTED_PROCESS_FLAG = STATIC_PROTECTED_PROCESS_FLAG | DYNAMIC_PROTECTED_PROCESS_FLAG;

    // Password enforcement
    public static volatile boolean forceChangePassword = false;
    /**
     * volatile makes a write to either flag visible to other threads without a lock. Each flag is
     * still read and written on its own, not together with the other.
     */
    public static volatile boolean forceChangePasswordHistory = false;

    /**
     * A relative directory name with no leading slash; the base it is resolved against is not
     * given in this class.
     */
    public static final String HOME_DIR_PATH = "users";

    private static final String TAG = "MultiUserManager";
    /**
     * DEBUG_LOG reads DEBUG each time it runs, while localLOGV copies DEBUG once at class
     * initialisation. If DEBUG changes later, localLOGV keeps the first value.
     */
    private static boolean DEBUG = false;
    private static boolean localLOGV = DEBUG;
    /**
     * create discards any instance where this is null, so instances it hands out carry a proxy.
     * Each method still checks it and falls back to its default return when it is null.
     */
    private final IMultiUserManager mService;
    private final Context mContext;
    private final Handler mHandler;

    /**
     * Use {@link #create(Context, Handler)} to get one of these.
     * @param context -  application context
     * @param handler -  main thread handler
     */
    private MultiUserManager(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        // asInterface yields null when getService finds no binder registered as "multiuser"; that
        // is the case create tests for. The lookup runs only once, so a later failure of the
        // service shows up as a RemoteException from each call, not as a new lookup.
        mService = IMultiUserManager.Stub.asInterface(ServiceManager.getService("multiuser"));
    }

    /**
     * The only way to build an instance, since the constructor is private. It returns null instead
     * of throwing when the service is absent, so callers must check the result before using it.
     */
    public static MultiUserManager create(Context context, Handler handler) {
        MultiUserManager mgr = new MultiUserManager(context, handler);
        if (mgr.mService == null) {
            // The service is not available, so return null.
            return null;
        }
        return mgr;
    }

    public boolean setSwitchUser(boolean enable) {
        // val starts as false, so a null proxy returns false as well. The false returned in the
        // catch gives the same result as falling through.
        boolean val = false;
        if(mService != null){
            try{
                val = mService.setSwitchUser(enable);
            }catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
                return false;
            }
        }
        return val;
    }

    /**
     * Same shape as setSwitchUser: false means either that the service reported false or that it
     * could not be reached, and the caller cannot tell which.
     */
    public boolean getSwitchUserStatus() {
        boolean val = false;
        if(mService != null){
            try{
                val = mService.getSwitchUserStatus();
            }catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
                return false;
            }
        }
        return val;
    }

    /**
     *  Add a user account.
     *  @param username - account username
     *  @return true if account successfully added
     */
    public boolean addUser(String username) {
        // The service's boolean is returned directly. A RemoteException is logged and control
        // falls through to the false below, so false covers both a refusal and a failed call.
        if(mService != null){
            try{
                return mService.addUser(username);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     *  Delete a user account.
     *  @param username - account username
     *  @return true if account successfully deleted
     */
    public boolean deleteUser(String username) {
        if(mService != null){
            try{
                return mService.deleteUser(username);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     *  Get the full user list.
     *  @return A list of all usernames.
     */
    public List<String> getUsers() {
        // The service's list is returned as received. On failure an empty unmodifiable list is
        // built instead of null: callers can iterate it without a null check, but adding to it
        // throws UnsupportedOperationException.
        if(mService != null){
            try{
                return mService.getUsers();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return Collections.unmodifiableList(new ArrayList<String>());
    }

    /**
     *  Get whether a user account is enabled.
     *  @param username - account username
     *  @return true if account is enabled
     */
    public boolean getUserEnabled(String username) {
        // false also results when the call fails, so a false answer does not prove that the
        // account is disabled.
        if(mService != null){
            try{
                return mService.getUserEnabled(username);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     *  Enable a user account.
     *  @param username - account username
     *  @return true if account successfully enabled 
     */
    public boolean enableUser(String username) {
        if(mService != null){
            try{
                return mService.enableUser(username);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * Void wrappers such as this one only log a RemoteException, so the caller gets no sign that
     * the request never reached the service. time is passed on unchanged.
     */
    public void gotoSleep(long time) {
        if(mService != null){
            try{
                mService.gotoSleep(time);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
    }

    /**
     * pkgName is passed on without any checks here; null or unknown names are left to the service.
     */
    public void forceStopPkg(String pkgName) {
        if(mService != null){
            try{
                mService.forceStopPkg(pkgName);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
    }

    /**
     * suspendDevice and resumeDevice are separate calls, and no state is kept here between them,
     * so pairing them is up to the caller.
     */
    public void suspendDevice() {
        if(mService != null){
            try{
                mService.suspendDevice();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
    }

    public void resumeDevice() {
        if(mService != null){
            try{
                mService.resumeDevice();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
    }

    /**
     * The getter returns a boolean while setEmergencyMode takes an int, so a mode read back is
     * reduced to whatever true or false the service reports.
     */
    public boolean getEmergencyMode() {
        if(mService != null){
            try{
                return mService.getEmergencyMode();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * mode is passed on without a range check.
     */
    public boolean setEmergencyMode(int mode) {
        if(mService != null){
            try{
                return mService.setEmergencyMode(mode);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
                return false;
            }
        }
        return false;
    }

    /**
     * As with the other void calls, a failure is only logged.
     */
    public void rebootDevice() {
        if(mService != null){
            try{
                mService.rebootDevice();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
    }

    /**
     * match and all three component arguments are passed on as given; this class does no
     * interpretation or null checking of them.
     */
    public void addPreferredAct(IntentFilter filter, int match, ComponentName[] set, ComponentName activity) {
        if(mService != null){
            try{
                mService.addPreferredAct(filter, match, set, activity);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
    }

    /**
     * Takes the same four arguments as addPreferredAct and passes them on in the same order.
     */
    public void replacePreferredAct(IntentFilter filter, int match, ComponentName[] set, ComponentName activity) {
        if(mService != null){
            try{
                mService.replacePreferredAct(filter, match, set, activity);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
    }

    /**
     * Removes preferences by package name only; the filter-based setters above are the way to add
     * them.
     */
    public void clearPackagePreferredAct(String packageName) {
        if(mService != null){
            try{
                mService.clearPackagePreferredAct(packageName);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
    }

    /**
     *  Disable a user account.
     *  @param username - account username
     *  @return true if account successfully disabled 
     */
    public boolean disableUser(String username) {
        // Counterpart of enableUser; getUserEnabled reads the result back, with false also
        // standing for a failed call.
        if(mService != null){
            try{
                return mService.disableUser(username);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     *  Sets a user password.
     *  @param username - account username
     *  @return true if account password successfully set 
     */
    public boolean setUserPassword(String username, String password, int operation) {
        // operation is passed on as an int without checks, and the password travels as a plain
        // String argument.
        if(mService != null){
            try{
                return mService.setUserPassword(username, password, operation);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * Unlike setUserPassword, this takes no operation argument; the string goes to the service
     * exactly as the caller prepared it.
     */
    public boolean setEncryptedPassword(String username, String encryptedPassword){
        if (mService!=null) {
            try {
                return mService.setEncryptedPassword(username, encryptedPassword);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     *  Allow admin permission for an account.
     *  @param username - account username
     *  @return true if success  
     */
    public boolean enableAdminPermission(String username) {
        // Grant and revoke are separate calls. userHasAdminPermission reads the result back for a
        // named user, and hasAdminPermission takes no username.
        if(mService != null){
            try{
                return mService.enableAdminPermission(username);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     *  Deny admin permission for an account.
     *  @param username - account username
     *  @return true if success  
     */
    public boolean disableAdminPermission(String username) {
        if(mService != null){
            try{
                return mService.disableAdminPermission(username);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * The multi-user switch and the data-separation switch each have their own enable and disable
     * calls. isMultiUserEnabled and isDataSeparationEnabled read them back, and each returns false
     * on failure.
     */
    public boolean enableMultiUser() {
        if(mService != null){
            try{
                return mService.enableMultiUser();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean disableMultiUser() {
        if(mService != null){
            try{
                return mService.disableMultiUser();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean enableDataSeparation() {
        if(mService != null){
            try{
                return mService.enableDataSeparation();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean disableDataSeparation() {
        if(mService != null){
            try{
                return mService.disableDataSeparation();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * Add a protected process.
     * @param processName - Name of the service
     * @return true - Successfully added the process, false otherwise.
     */
    public boolean addProtectedProcess(String processName) {
        // processName is passed on as given. getProtectedProcesses reads the set back, filtered by
        // the flag constants.
        if(mService != null){
            try{
                return mService.addProtectedProcess(processName);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean removeProtectedProcess(String processName) {
        if(mService != null){
            try{
                return mService.removeProtectedProcess(processName);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * getEmergencyApps lists what addEmergencyApp and removeEmergencyApp change; each of the three
     * is a separate service call.
     */
    public boolean addEmergencyApp(String packageName) {
        if(mService != null){
            try{
                return mService.addEmergencyApp(packageName);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean removeEmergencyApp(String packageName) {
        if(mService != null){
            try{
                return mService.removeEmergencyApp(packageName);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * Takes only a user name; what is removed is decided entirely by the service.
     */
    public boolean deleteUserData(String userName) {
        if(mService != null){
            try{
                return mService.deleteUserData(userName);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * The lock calls do not coordinate with one another here: clearLock, saveLockPassword and
     * lockNow each reach the service on their own, and failures are only logged.
     */
    public void clearLock() {
        if(mService != null){
            try{
                mService.clearLock();

            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);

            }
        }
    }

    public void saveLockPassword(String pass) {
        if(mService != null){
            try{
                mService.saveLockPassword(pass);

            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
    }

    /**
     * false also stands for an unreachable service, so it does not prove that the lock password is
     * off.
     */
    public boolean isLockPasswordEnabled() {
        if(mService != null){
            try{
                return mService.isLockPasswordEnabled();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public void lockNow() {
        if(mService != null){
            try{
                mService.lockNow();

            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);

            }
        }
    }

    /**
     * NO_USER is the empty string, so an empty result covers both "no logged-in user" and "call
     * failed". getPasswordDaysLeft relies on this value when it tests for an active user.
     */
    public String getActiveUser() {
        if(mService != null){
            try{
                return mService.getActiveUser();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return NO_USER;
    }

    /**
     * Returns false when the service is missing or the call fails, as well as when the mode is
     * off.
     */
    public boolean isMultiUserEnabled() {
        if(mService != null) {
            try{
                return mService.isMultiUserEnabled();
            }catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     *  Get the days left on a password.
     *  @return int value of days left or -1 on error or if there is no active user
     */
    public int getPasswordDaysLeft() {
        if(mService != null) {
            try {
                // This first remote call requires an active user before asking for days. A null
                // answer would count as active, since NO_USER.equals(null) is false.
                if (!NO_USER.equals(mService.getActiveUser())) {
                    // The message string is built before DEBUG_LOG checks DEBUG, so this remote
                    // call runs even with logging off. The value returned on the next line comes
                    // from another call, so the logged and returned numbers can differ.
                    DEBUG_LOG("Days before password expires: " + mService.getPasswordDaysLeft() );
                    return mService.getPasswordDaysLeft();
                } 
                else {
                    // With no active user, control leaves the if without an exception, skips the
                    // catch, and also reaches the service error log below before returning -1.
                    Log.e(TAG, "ERROR: No active user.");
                }
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        Log.e(TAG, "ERROR: No MultiUser service.");
        // -1 is the single sentinel for no service, no active user and a failed call;
        // isPasswordExpiring depends on exactly this value.
        return -1;
    }  

    /**
     * Relies on getPasswordDaysLeft returning -1 for error or no active user. Those cases report
     * false; otherwise true once the days left are within the warning threshold.
     */
    public boolean isPasswordExpiring() {
        int daysLeft = getPasswordDaysLeft();
        if(daysLeft == -1) { return false; }   
        // Example: 3 days left with a threshold of 7 gives true, and 10 days left gives false. If
        // the threshold call fails it returns -1, and any non-negative days value compared with -1
        // gives false. One call to this method reaches the service up to five times.
        return daysLeft <= getPasswordWarnThreshold();
    }

    /**
     *  Set password warning age to alert user of upcoming password expiration date
     *  @param warnAge - age in days to warn the users password is almost old
     */
    public void setPasswordWarnThreshold(int warnAge) {
        // A successful call returns early, so only a failure reaches the error log. A
        // RemoteException therefore logs both the warning and the "No MultiUser service" error.
        if(mService != null) {
            try {
                DEBUG_LOG("If a password is over " + warnAge + " day(s) old warn the user.");
                // warnAge is passed on without validation, so 0 or a negative number reaches the
                // service as is.
                mService.setPasswordWarnThreshold(warnAge);
                return;
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }

        }
        Log.e(TAG, "ERROR: No MultiUser service.");
        return;
    }

    /**
     *  Set password expiration threshold to alert user of when to change expired passwords
     *  @param maxDays - age in days of when to change a password.
     */
    public void setPasswordExpirationThreshold(int maxDays) {
        // Same control flow as setPasswordWarnThreshold. maxDays is not validated, so 0 or
        // negative values reach the service as given.
        if(mService != null) {
            try {
                DEBUG_LOG("If a password is over " + maxDays + " day(s) old it is considered expired.");
                mService.setPasswordExpirationThreshold(maxDays);
                return;
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        Log.e(TAG, "ERROR: No MultiUser service.");
        return;
    }

    /**
     *  Get password warning age from the service
      * @return days value of warning threshold, or -1 if error
     */
    public int getPasswordWarnThreshold() {
        if(mService != null) {
            try {
                // The message argument is evaluated before DEBUG_LOG checks DEBUG, so the service
                // is asked twice per call. The logged value and the returned value come from
                // separate calls.
                DEBUG_LOG("If a password is over " + mService.getPasswordWarnThreshold() + " day(s) old it is considered expired.");
                return mService.getPasswordWarnThreshold();
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        Log.e(TAG, "ERROR: No MultiUser service.");
        return -1;
     }

    /**
     *  Get password expiration threshold, when to change password
     *  @return days value of expiration threshold, or -1 if error
     */
    public int getPasswordExpirationThreshold() {
        if(mService != null){
            try{
                // As in getPasswordWarnThreshold, the service is asked twice, and -1 below covers
                // both a missing service and a failed call.
                DEBUG_LOG("If a password is over " + mService.getPasswordExpirationThreshold() + " day(s) old it is considered expired.");
                return mService.getPasswordExpirationThreshold();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        Log.e(TAG, "ERROR: No MultiUser service.");
        return -1;
    }

    public boolean isDataSeparationEnabled() {
        if(mService != null){
            try{
                return mService.isDataSeparationEnabled();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * isDataSeparationEnabled and isDsModeEnabled call two different service methods; this class
     * does not relate their answers.
     */
    public boolean isDsModeEnabled() {
        if(mService != null){
            try{
                return mService.isDsModeEnabled();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * Takes no username, unlike setUserPassword; the service decides which account the change
     * applies to.
     */
    public boolean setPassword(String oldPassword, String newPassword){
        if (mService!=null) {
            try {
                return mService.setPassword(oldPassword, newPassword);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }
    public boolean login(String username, String password){
        // The username goes into the debug message, which is built on every call even when DEBUG
        // is false; only the Log.v output depends on DEBUG. The password is passed on but never
        // logged here.
        DEBUG_LOG("login user=[" + username + "]");
        if (mService != null){
            try {
                return mService.login(username, password);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

	/**
	 * authResult is an int passed on unchanged alongside the password; this class does not check
	 * it.
	 */
	public boolean remoteLogin(String userName, String authPassword, int authResult) {
        DEBUG_LOG("remote login user=[" + userName + "]");
        if (mService != null) {
            try {
                return mService.remoteLogin(userName, authPassword, authResult);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service" ,e);
            }
        }
        return false;
	}

    /**
     * Same arguments and logging as login, but routed to a separate service method.
     */
    public boolean cachedLogin(String username, String password){
        DEBUG_LOG("cachedLogin user=[" + username + "]");
        if (mService != null){
            try {
                return mService.cachedLogin(username, password);
            } catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * Takes no user argument; which session ends is decided by the service.
     */
    public boolean logout(){
        if(mService != null){
            try {
                return mService.logout();
            } catch(RemoteException e){
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean hasAdminPermission() {
        if(mService != null){
            try {
                return mService.hasAdminPermission();
            } catch(RemoteException e){
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean userHasAdminPermission(String username) {
        if(mService != null){
            try {
                return mService.userHasAdminPermission(username);
            } catch(RemoteException e){
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * Example: passing ALL_PROTECTED_PROCESS_FLAG sends 3. On failure the result is an empty
     * unmodifiable list, as in getUsers.
     */
    public List<String> getProtectedProcesses(int flag) {
        if(mService != null) {
            try {
                return mService.getProtectedProcesses(flag);
            } catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return Collections.unmodifiableList(new ArrayList<String>());
    }

    public List<String> getEmergencyApps() {
        if(mService != null) {
            try {
                return mService.getEmergencyApps();
            } catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return Collections.unmodifiableList(new ArrayList<String>());
    }

    /**
     * getUsbMassStorageMode reads this setting back; a false read also covers a failed call.
     */
    public boolean setUsbMassStorageMode(boolean enable) {
        if(mService != null) {
            try {
                return mService.setUsbMassStorageMode(enable);
            } catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean enableComplexPasswdPolicy() {
        if(mService != null){
            try {
                return mService.enableComplexPasswdPolicy();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean disableComplexPasswdPolicy() {
        if(mService != null){
            try {
                return mService.disableComplexPasswdPolicy();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean isComplexPasswdPolicyActive() {
        if(mService != null){
            try {
                return mService.isComplexPasswdPolicyActive();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * A failed call returns false, so a password is reported as invalid whenever the service
     * cannot be reached.
     */
    public boolean validateComplexPassword(String password) {
        if(mService != null){
            try {
                return mService.validateComplexPassword(password);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean enablePasswordHistory() {
        if(mService != null){
            try {
                return mService.enablePasswordHistory();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean disablePasswordHistory() {
        if(mService != null){
            try {
                return mService.disablePasswordHistory();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean isPasswordHistoryActive() {
        if(mService != null){
            try {
                return mService.isPasswordHistoryActive();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean setPasswordHistorySize(int count) {
        if(mService != null){
            try {
                return mService.setPasswordHistorySize(count);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * -1 marks a failure here, so it can be told apart from any real count the service returns.
     */
    public int getPasswordHistorySize() {
        if(mService != null){
            try {
                return mService.getPasswordHistorySize();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return -1;
    }

    /**
     * false covers both the service's own answer and a failed call; callers cannot tell these
     * apart.
     */
    public boolean checkPasswordHistory(String password){
        if(mService != null){
            try {
                return mService.checkPasswordHistory(password);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean getUsbMassStorageMode() {
        if(mService != null){
            try {
                return mService.getUsbMassStorageMode();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * setAdbDebugMode and getAdbDebugMode are independent calls; nothing is cached here between a
     * set and a later get.
     */
    public boolean setAdbDebugMode(boolean enable) {
        if(mService != null){
            try {
                return mService.setAdbDebugMode(enable);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean getAdbDebugMode() {
        if(mService != null){
            try {
                return mService.getAdbDebugMode();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean getBrowserAppMode() {
        if(mService!=null) {
            try {
                return mService.getBrowserAppMode();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * Reports the service's result, with false also covering a missing or failed service.
     */
    public boolean setBrowserAppMode(boolean enable) {
        if(mService!=null) {
            try {
                return mService.setBrowserAppMode(enable);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }


    /**
     * Remote authentication on/off; setServerCredentials and remoteLogin are separate calls that
     * this class does not order or check against this switch.
     */
    public boolean enableRemoteAuth() {
        if(mService != null){
            try{
                return mService.enableRemoteAuth();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean disableRemoteAuth() {
        if(mService != null){
            try{
                return mService.disableRemoteAuth();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean isRemoteAuthEnabled() {
        if(mService != null){
            try{
                return mService.isRemoteAuthEnabled();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * port and encryptionType are ints passed on without range checks, and base is passed as
     * given.
     */
    public boolean setServerCredentials(String serverIP, int port, int encryptionType, String base) {
        if(mService != null) {
            try {
                return mService.setServerCredentials(serverIP, port, encryptionType, base);
            } catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * On failure this returns null, unlike the list getters that return an empty list, so callers
     * must null-check the result.
     */
    public String getServerCredentials() {
        if(mService != null) {
            try {
                return mService.getServerCredentials();
            } catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return null;
    }

    /**
     * The attempt count is passed on unchecked; getScreenUnlockAttempts returns -1 on failure,
     * which is distinct from any real count.
     */
    public boolean setScreenUnlockAttempts(int failedAttemptsBeforeTimeout) {
        if(mService != null) {
            try {
            	return mService.setScreenUnlockAttempts(failedAttemptsBeforeTimeout);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
         }
         return false;
    }

    public int getScreenUnlockAttempts() {
        if(mService != null) {
            try {
            	return mService.getScreenUnlockAttempts();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return -1;
    }

    /**
     * A failure is only logged; the caller cannot tell whether the applications were closed.
     */
    public void closeActiveUserApplications() {
        if(mService != null){
            try{
                mService.closeActiveUserApplications();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
    }

    /**
     * Like deleteUserData it takes only a name; the service decides what each of the two calls
     * removes.
     */
    public boolean wipeUserData(String username) {
        if(mService != null){
            try{
                return mService.wipeUserData(username);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * The combined MTP/PTP/UMS switch and the separate MTP and PTP switches are each a distinct
     * service call. This class keeps no state linking them, so any interplay between them is
     * decided by the service.
     */
    public boolean getMtpPtpUmsMode() {
        if(mService != null) {
            try {
                  return mService.getMtpPtpUmsMode();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean setMtpPtpUmsMode(boolean enable) {
        if(mService != null) {
            try {
                return mService.setMtpPtpUmsMode(enable);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean getMtpMode() {
        if(mService != null) {
            try {
                 return mService.getMtpMode();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean setMtpMode(boolean enable) {
        if(mService != null) {
            try {
                 return mService.setMtpMode(enable);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean getPtpMode() {
        if(mService != null) {
            try {
                 return mService.getPtpMode();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean setPtpMode(boolean enable) {
        if(mService != null) {
            try {
                 return mService.setPtpMode(enable);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * getExternalUSBStorageMode reads this setting back; false there also means a failed call.
     */
    public boolean setExternalUSBStorageMode(boolean enable) {
        if(mService != null) {
            try {
                return mService.setExternalUSBStorageMode(enable);
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public boolean getExternalUSBStorageMode() {
        if(mService != null) {
            try {
                return mService.getExternalUSBStorageMode();
            }catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    /**
     * Both username and userId are passed on unchanged; this class does not check that they refer
     * to the same account.
     */
    public boolean isUserAddedByOSXAdmin(String username, int userId) {
        if(mService != null){
            try {
                return mService.isUserAddedByOSXAdmin(username, userId);
            }catch (RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        return false;
    }

    public List<String> getOSXProtectedProcesses() {
       if(mService != null) {
            try {
                return mService.getOSXProtectedProcesses();
            } catch(RemoteException e) {
                Log.w(TAG, "Failed communicating with MultiUser service", e);
            }
        }
        // Returns null on failure, unlike getProtectedProcesses, which returns an empty list, so
        // callers of this method must null-check.
        return null;
    }

    /**
     * Checks DEBUG when called and writes at verbose level. By then the caller has already built
     * the message and made any service calls inside it.
     */
    private void DEBUG_LOG(String message) {
        if (DEBUG) {
        	Log.v(TAG, message);
        }
    }
}
