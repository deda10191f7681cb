/*
 * Stand-in for the device's "multiuser" system service, which the device itself provides. It keeps
 * in memory what it is given and answers from that; device actions are only recorded in actions.
 */
package com.symbol.osx.multiuser;

import android.content.ComponentName;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class MultiUserStandIn extends IMultiUserManager.Stub {

    /** The authResult of remoteLogin that means the remote server accepted the user. */
    public static final int AUTH_OK = 0;

    private static final class User {
        int id;
        boolean enabled = true;
        boolean admin;
        boolean addedByAdmin;
        String password;
        long passwordSetAt;
        final List<String> history = new ArrayList<String>();
    }

    /** Every device action that arrived, such as "rebootDevice" or "forceStopPkg com.example". */
    public final List<String> actions = new ArrayList<String>();
    /** Preferred activities by the actions of their filter. */
    public final Map<String, ComponentName> preferred = new LinkedHashMap<String, ComponentName>();

    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, Boolean> modes = new HashMap<String, Boolean>();
    private final List<String> staticProcesses;
    private final Set<String> dynamicProcesses = new LinkedHashSet<String>();
    private final Set<String> emergencyApps = new LinkedHashSet<String>();
    private String activeUser = MultiUserManager.NO_USER;
    private int nextUserId = 1;
    private int warnThreshold;
    private int expirationThreshold;
    private int historySize = 1;
    private int unlockAttempts;
    private String lockPassword;
    private String serverCredentials;

    /** @param staticProcesses the processes that the system itself protects */
    public MultiUserStandIn(String... staticProcesses) {
        this.staticProcesses = Arrays.asList(staticProcesses);
    }

    private boolean set(String mode, boolean on) {
        modes.put(mode, on);
        return true;
    }

    private boolean is(String mode) {
        return Boolean.TRUE.equals(modes.get(mode));
    }

    private boolean act(String action) {
        actions.add(action);
        return true;
    }

    /** Applies a change to a known user; false for an unknown one. */
    private boolean change(String username, Consumer<User> change) {
        User user = users.get(username);
        if (user != null) {
            change.accept(user);
        }
        return user != null;
    }

    private User active() {
        return users.get(activeUser);
    }

    private static String actions(IntentFilter filter) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < filter.countActions(); i++) {
            list.add(filter.getAction(i));
        }
        return list.toString();
    }

    private static void storePassword(User user, String password) {
        user.password = password;
        user.passwordSetAt = System.currentTimeMillis();
        user.history.add(0, password);
    }

    public boolean setSwitchUser(boolean enable) { return set("switchUser", enable); }
    public boolean getSwitchUserStatus() { return is("switchUser"); }

    public boolean addUser(String username) {
        if (username == null || username.isEmpty() || users.containsKey(username)) {
            return false;
        }
        User user = new User();
        user.id = nextUserId++;
        user.addedByAdmin = hasAdminPermission();
        users.put(username, user);
        return true;
    }

    public boolean deleteUser(String username) {
        if (activeUser.equals(username)) {
            activeUser = MultiUserManager.NO_USER;
        }
        return users.remove(username) != null;
    }

    public List<String> getUsers() { return new ArrayList<String>(users.keySet()); }

    public boolean getUserEnabled(String username) {
        return users.containsKey(username) && users.get(username).enabled;
    }

    public boolean enableUser(String username) {
        return change(username, user -> user.enabled = true);
    }

    public boolean disableUser(String username) {
        return change(username, user -> user.enabled = false);
    }

    public void gotoSleep(long time) { act("gotoSleep " + time); }
    public void forceStopPkg(String pkgName) { act("forceStopPkg " + pkgName); }
    public void suspendDevice() { act("suspendDevice"); }
    public void resumeDevice() { act("resumeDevice"); }
    public void rebootDevice() { act("rebootDevice"); }
    public void closeActiveUserApplications() { act("closeActiveUserApplications " + activeUser); }
    public boolean getEmergencyMode() { return is("emergency"); }
    public boolean setEmergencyMode(int mode) { return set("emergency", mode != 0); }

    /** An existing preference for the same actions stays; replacePreferredAct overwrites it. */
    public void addPreferredAct(IntentFilter filter, int match, ComponentName[] set, ComponentName activity) {
        if (!preferred.containsKey(actions(filter))) {
            preferred.put(actions(filter), activity);
        }
    }

    public void replacePreferredAct(IntentFilter filter, int match, ComponentName[] set, ComponentName activity) {
        preferred.put(actions(filter), activity);
    }

    public void clearPackagePreferredAct(String packageName) {
        preferred.values().removeIf(c -> c.getPackageName().equals(packageName));
    }

    public boolean setUserPassword(String username, String password, int operation) {
        User user = users.get(username);
        if (user == null || (operation == MultiUserManager.UPDATE_PASSWORD_FLAG_SET_IF_NULL
                && user.password != null)) {
            return false;
        }
        storePassword(user, password);
        return true;
    }

    /** The encrypted form is kept as it is given, as the user's password. */
    public boolean setEncryptedPassword(String username, String encryptedPassword) {
        return setUserPassword(username, encryptedPassword, MultiUserManager.UPDATE_PASSWORD_FLAG_ALWAYS);
    }

    public boolean enableAdminPermission(String username) {
        return change(username, user -> user.admin = true);
    }

    public boolean disableAdminPermission(String username) {
        return change(username, user -> user.admin = false);
    }

    public boolean enableMultiUser() { return set("multiUser", true); }
    public boolean disableMultiUser() { return set("multiUser", false); }
    public boolean enableDataSeparation() { return set("dataSeparation", true); }
    public boolean disableDataSeparation() { return set("dataSeparation", false); }
    public boolean isMultiUserEnabled() { return is("multiUser"); }
    public boolean isDataSeparationEnabled() { return is("dataSeparation"); }
    /** Data separation is in force only while multi-user is on. */
    public boolean isDsModeEnabled() { return is("multiUser") && is("dataSeparation"); }

    public boolean addProtectedProcess(String processName) {
        return !staticProcesses.contains(processName) && dynamicProcesses.add(processName);
    }

    /** Only the processes added at run time can be removed. */
    public boolean removeProtectedProcess(String processName) {
        return dynamicProcesses.remove(processName);
    }

    public List<String> getProtectedProcesses(int flag) {
        List<String> list = new ArrayList<String>();
        if ((flag & MultiUserManager.STATIC_PROTECTED_PROCESS_FLAG) != 0) {
            list.addAll(staticProcesses);
        }
        if ((flag & MultiUserManager.DYNAMIC_PROTECTED_PROCESS_FLAG) != 0) {
            list.addAll(dynamicProcesses);
        }
        return list;
    }

    public List<String> getOSXProtectedProcesses() { return new ArrayList<String>(staticProcesses); }
    public boolean addEmergencyApp(String packageName) { return emergencyApps.add(packageName); }
    public boolean removeEmergencyApp(String packageName) { return emergencyApps.remove(packageName); }
    public List<String> getEmergencyApps() { return new ArrayList<String>(emergencyApps); }

    public boolean deleteUserData(String userName) {
        return users.containsKey(userName) && act("deleteUserData " + userName);
    }

    public boolean wipeUserData(String username) {
        return users.containsKey(username) && act("wipeUserData " + username);
    }

    public void clearLock() { lockPassword = null; }
    public void saveLockPassword(String pass) { lockPassword = pass; }
    public boolean isLockPasswordEnabled() { return lockPassword != null; }
    public void lockNow() { act("lockNow"); }
    public boolean setScreenUnlockAttempts(int failedAttemptsBeforeTimeout) {
        unlockAttempts = failedAttemptsBeforeTimeout;
        return true;
    }
    public int getScreenUnlockAttempts() { return unlockAttempts; }

    public String getActiveUser() { return activeUser; }

    /** Days until the active user's password is older than the expiration threshold. */
    public int getPasswordDaysLeft() {
        User user = active();
        if (user == null) {
            return -1;
        }
        long age = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - user.passwordSetAt);
        return (int) Math.max(0, expirationThreshold - age);
    }

    public void setPasswordWarnThreshold(int warnAge) { warnThreshold = warnAge; }
    public void setPasswordExpirationThreshold(int maxDays) { expirationThreshold = maxDays; }
    public int getPasswordWarnThreshold() { return warnThreshold; }
    public int getPasswordExpirationThreshold() { return expirationThreshold; }

    /** Changes the active user's password; the new one must meet the active policies. */
    public boolean setPassword(String oldPassword, String newPassword) {
        User user = active();
        if (user == null || !oldPassword.equals(user.password)
                || (is("complexPolicy") && !validateComplexPassword(newPassword))
                || !checkPasswordHistory(newPassword)) {
            return false;
        }
        storePassword(user, newPassword);
        return true;
    }

    public boolean login(String username, String password) {
        User user = users.get(username);
        if (user == null || !user.enabled || user.password == null || !user.password.equals(password)) {
            return false;
        }
        activeUser = username;
        return true;
    }

    /** On the server's word, the user is added if need be and the password kept for cachedLogin. */
    public boolean remoteLogin(String userName, String authPassword, int authResult) {
        if (authResult != AUTH_OK) {
            return false;
        }
        addUser(userName);
        setUserPassword(userName, authPassword, MultiUserManager.UPDATE_PASSWORD_FLAG_ALWAYS);
        return login(userName, authPassword);
    }

    public boolean cachedLogin(String username, String password) { return login(username, password); }

    public boolean logout() {
        if (active() == null) {
            return false;
        }
        activeUser = MultiUserManager.NO_USER;
        return true;
    }

    public boolean hasAdminPermission() { return active() != null && active().admin; }
    public boolean userHasAdminPermission(String username) {
        return users.containsKey(username) && users.get(username).admin;
    }

    public boolean enableComplexPasswdPolicy() { return set("complexPolicy", true); }
    public boolean disableComplexPasswdPolicy() { return set("complexPolicy", false); }
    public boolean isComplexPasswdPolicyActive() { return is("complexPolicy"); }

    /** At least eight characters, with an upper-case letter, a lower-case letter and a digit. */
    public boolean validateComplexPassword(String password) {
        return password.length() >= 8 && password.chars().anyMatch(Character::isUpperCase)
                && password.chars().anyMatch(Character::isLowerCase)
                && password.chars().anyMatch(Character::isDigit);
    }

    public boolean enablePasswordHistory() { return set("history", true); }
    public boolean disablePasswordHistory() { return set("history", false); }
    public boolean isPasswordHistoryActive() { return is("history"); }

    public boolean setPasswordHistorySize(int count) {
        if (count < 1) {
            return false;
        }
        historySize = count;
        return true;
    }

    public int getPasswordHistorySize() { return historySize; }

    /** False when the password is among the active user's last passwords while history is on. */
    public boolean checkPasswordHistory(String password) {
        User user = active();
        return !is("history") || user == null
                || !user.history.subList(0, Math.min(historySize, user.history.size())).contains(password);
    }

    public boolean setUsbMassStorageMode(boolean enable) { return set("usbMassStorage", enable); }
    public boolean getUsbMassStorageMode() { return is("usbMassStorage"); }
    public boolean setAdbDebugMode(boolean enable) { return set("adb", enable); }
    public boolean getAdbDebugMode() { return is("adb"); }
    public boolean getBrowserAppMode() { return is("browserApp"); }
    public boolean setBrowserAppMode(boolean enable) { return set("browserApp", enable); }
    public boolean getMtpPtpUmsMode() { return is("mtpPtpUms"); }
    public boolean setMtpPtpUmsMode(boolean enable) { return set("mtpPtpUms", enable); }
    public boolean getMtpMode() { return is("mtp"); }
    public boolean setMtpMode(boolean enable) { return set("mtp", enable); }
    public boolean getPtpMode() { return is("ptp"); }
    public boolean setPtpMode(boolean enable) { return set("ptp", enable); }
    public boolean setExternalUSBStorageMode(boolean enable) { return set("externalUsbStorage", enable); }
    public boolean getExternalUSBStorageMode() { return is("externalUsbStorage"); }

    public boolean enableRemoteAuth() { return set("remoteAuth", true); }
    public boolean disableRemoteAuth() { return set("remoteAuth", false); }
    public boolean isRemoteAuthEnabled() { return is("remoteAuth"); }

    /** Kept as "serverIP:port encryptionType base". */
    public boolean setServerCredentials(String serverIP, int port, int encryptionType, String base) {
        serverCredentials = serverIP + ":" + port + " " + encryptionType + " " + base;
        return true;
    }

    public String getServerCredentials() { return serverCredentials; }

    /** True for a user that was added here while an admin was logged in, under that user id. */
    public boolean isUserAddedByOSXAdmin(String username, int userId) {
        User user = users.get(username);
        return user != null && user.id == userId && user.addedByAdmin;
    }
}
