/*
 * Tests MultiUserManager against a MultiUserStandIn registered under "multiuser" before each test,
 * so create finds it by name. The service is created per test instance and keeps its state across
 * one test's calls. Its actions list and preferred map are read directly for calls that return
 * nothing. Most tests call a setter or action and then the matching getter. The last three tests
 * cover create with the service unavailable, the fallback values returned when every binder call
 * throws RemoteException, and the need for an active user before password days can be counted.
 */
package com.symbol.osx.multiuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.symbol.Failing;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class MultiUserManagerTest {

    /**
     * Built with "system_server", which the protected-process test expects as the one fixed entry
     * that cannot be added again or removed.
     */
    private final MultiUserStandIn service = new MultiUserStandIn("system_server");
    private MultiUserManager manager;

    private static MultiUserManager create() {
        return MultiUserManager.create(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
    }

    /**
     * create runs only after registering, since it looks the service up at that moment; the
     * failing-service test re-registers and calls create again for the same reason.
     */
    @Before
    public void register() {
        ShadowServiceManager.addBinderService("multiuser", IMultiUserManager.class, service);
        manager = create();
    }

    /**
     * Adds the user and sets a password with the ALWAYS flag, asserting that both succeed.
     */
    private void addUser(String name, String password) {
        assertTrue(manager.addUser(name));
        assertTrue(manager.setUserPassword(name, password, MultiUserManager.UPDATE_PASSWORD_FLAG_ALWAYS));
    }

    @Test
    public void accounts() {
        addUser("admin", "secret");
        assertFalse(manager.addUser("admin"));
        assertTrue(manager.enableAdminPermission("admin"));
        assertTrue(manager.login("admin", "secret"));
        assertTrue(manager.addUser("bob"));
        assertEquals(Arrays.asList("admin", "bob"), manager.getUsers());
        // The test expects true for bob, added after admin logged in, and false for admin itself.
        assertTrue(manager.isUserAddedByOSXAdmin("bob", 2));
        assertFalse(manager.isUserAddedByOSXAdmin("admin", 1));

        assertTrue(manager.disableUser("bob"));
        assertFalse(manager.getUserEnabled("bob"));
        assertTrue(manager.enableUser("bob"));
        assertTrue(manager.getUserEnabled("bob"));
        assertTrue(manager.userHasAdminPermission("admin"));
        assertTrue(manager.disableAdminPermission("admin"));
        assertFalse(manager.userHasAdminPermission("admin"));

        // Both calls show up as entries in service.actions, and bob still exists until deleteUser;
        // a second deleteUser finds nothing and returns false.
        assertTrue(manager.deleteUserData("bob"));
        assertTrue(manager.wipeUserData("bob"));
        assertEquals(Arrays.asList("deleteUserData bob", "wipeUserData bob"), service.actions);
        assertTrue(manager.deleteUser("bob"));
        assertFalse(manager.deleteUser("bob"));
        assertEquals(Collections.singletonList("admin"), manager.getUsers());
    }

    @Test
    public void loginLogoutAndTheActiveUser() {
        addUser("ann", "pw");
        // Login fails on a wrong password, and also for a disabled user with the right one.
        assertFalse(manager.login("ann", "wrong"));
        manager.disableUser("ann");
        assertFalse(manager.login("ann", "pw"));
        manager.enableUser("ann");
        // cachedLogin makes ann the active user; hasAdminPermission then follows ann's permission,
        // turning true once it is enabled.
        assertTrue(manager.cachedLogin("ann", "pw"));
        assertEquals("ann", manager.getActiveUser());
        assertFalse(manager.hasAdminPermission());
        manager.enableAdminPermission("ann");
        assertTrue(manager.hasAdminPermission());

        // The third argument must equal AUTH_OK; AUTH_OK + 1 fails. The user "remote" was never
        // added yet becomes active.
        assertFalse(manager.remoteLogin("remote", "pw2", MultiUserStandIn.AUTH_OK + 1));
        assertTrue(manager.remoteLogin("remote", "pw2", MultiUserStandIn.AUTH_OK));
        assertEquals("remote", manager.getActiveUser());
        // logout sets the active user to NO_USER; a second logout with no one logged in returns
        // false.
        assertTrue(manager.logout());
        assertEquals(MultiUserManager.NO_USER, manager.getActiveUser());
        assertFalse(manager.logout());
        assertTrue(manager.cachedLogin("remote", "pw2"));

        assertTrue(manager.setSwitchUser(true));
        assertTrue(manager.getSwitchUserStatus());
    }

    @Test
    public void passwordsAndTheirPolicy() {
        assertTrue(manager.addUser("ann"));
        // SET_IF_NULL sets a password only while the user has none, so the second call fails.
        assertTrue(manager.setUserPassword("ann", "first", MultiUserManager.UPDATE_PASSWORD_FLAG_SET_IF_NULL));
        assertFalse(manager.setUserPassword("ann", "other", MultiUserManager.UPDATE_PASSWORD_FLAG_SET_IF_NULL));
        // login then accepts "x9Yz" exactly as it was passed to setEncryptedPassword.
        assertTrue(manager.setEncryptedPassword("ann", "x9Yz"));
        assertTrue(manager.login("ann", "x9Yz"));
        // setPassword acts on the logged-in user and needs the current password; with the policy
        // off, a short lowercase new password is accepted.
        assertFalse(manager.setPassword("wrong", "Second22"));
        assertTrue(manager.setPassword("x9Yz", "second"));

        // Expiry 30 and warning 5 give 30 days left for a fresh password, more than 5, so it is
        // not expiring; raising the warning to 30 makes 30 within 30, and it is.
        manager.setPasswordWarnThreshold(5);
        manager.setPasswordExpirationThreshold(30);
        assertEquals(5, manager.getPasswordWarnThreshold());
        assertEquals(30, manager.getPasswordExpirationThreshold());
        assertEquals(30, manager.getPasswordDaysLeft());
        assertFalse(manager.isPasswordExpiring());
        manager.setPasswordWarnThreshold(30);
        assertTrue(manager.isPasswordExpiring());

        // Under the complex policy, "weakpass1" fails and "Strong22x" passes, and setPassword also
        // refuses "third".
        assertTrue(manager.enableComplexPasswdPolicy());
        assertTrue(manager.isComplexPasswdPolicyActive());
        assertFalse(manager.validateComplexPassword("weakpass1"));
        assertTrue(manager.validateComplexPassword("Strong22x"));
        assertFalse(manager.setPassword("second", "third"));
        assertTrue(manager.disableComplexPasswdPolicy());
        assertFalse(manager.isComplexPasswdPolicyActive());

        assertTrue(manager.enablePasswordHistory());
        assertTrue(manager.isPasswordHistoryActive());
        // The passwords so far were first, x9Yz, second, with the rejected "Second22" never
        // stored. With size 2, x9Yz and second are refused (false) and first, older than that, is
        // accepted. setPassword applies the same check until history is disabled.
        assertTrue(manager.setPasswordHistorySize(2));
        assertEquals(2, manager.getPasswordHistorySize());
        assertFalse(manager.checkPasswordHistory("second"));
        assertFalse(manager.checkPasswordHistory("x9Yz"));
        assertTrue(manager.checkPasswordHistory("first"));
        assertFalse(manager.setPassword("second", "x9Yz"));
        assertTrue(manager.disablePasswordHistory());
        assertTrue(manager.setPassword("second", "x9Yz"));
    }

    @Test
    public void modes() {
        // isDsModeEnabled is true with both data separation and multi-user on, and false with
        // either one alone, as these three checks show.
        assertTrue(manager.enableDataSeparation());
        assertTrue(manager.isDataSeparationEnabled());
        assertFalse(manager.isDsModeEnabled());
        assertTrue(manager.enableMultiUser());
        assertTrue(manager.isMultiUserEnabled());
        assertTrue(manager.isDsModeEnabled());
        assertTrue(manager.disableDataSeparation());
        assertFalse(manager.isDsModeEnabled());
        assertTrue(manager.disableMultiUser());
        assertFalse(manager.isMultiUserEnabled());
    }

    @Test
    public void protectedProcessesEmergencyAppsAndMode() {
        // ALL lists the fixed entry first and added ones after; DYNAMIC lists only the added ones,
        // and getOSXProtectedProcesses lists only the fixed one.
        assertTrue(manager.addProtectedProcess("scanner"));
        assertFalse(manager.addProtectedProcess("system_server"));
        assertEquals(Arrays.asList("system_server", "scanner"),
                manager.getProtectedProcesses(MultiUserManager.ALL_PROTECTED_PROCESS_FLAG));
        assertEquals(Collections.singletonList("scanner"),
                manager.getProtectedProcesses(MultiUserManager.DYNAMIC_PROTECTED_PROCESS_FLAG));
        assertEquals(Collections.singletonList("system_server"), manager.getOSXProtectedProcesses());
        assertFalse(manager.removeProtectedProcess("system_server"));
        assertTrue(manager.removeProtectedProcess("scanner"));
        assertEquals(Collections.singletonList("system_server"),
                manager.getProtectedProcesses(MultiUserManager.ALL_PROTECTED_PROCESS_FLAG));

        assertTrue(manager.addEmergencyApp("com.example.dialer"));
        assertEquals(Collections.singletonList("com.example.dialer"), manager.getEmergencyApps());
        assertTrue(manager.removeEmergencyApp("com.example.dialer"));
        assertTrue(manager.getEmergencyApps().isEmpty());
        // setEmergencyMode takes an int: 1 turns the mode on and 0 turns it off, as
        // getEmergencyMode reports.
        assertTrue(manager.setEmergencyMode(1));
        assertTrue(manager.getEmergencyMode());
        assertTrue(manager.setEmergencyMode(0));
        assertFalse(manager.getEmergencyMode());
    }

    @Test
    public void screenLock() {
        manager.saveLockPassword("1234");
        assertTrue(manager.isLockPasswordEnabled());
        manager.clearLock();
        assertFalse(manager.isLockPasswordEnabled());
        // lockNow returns nothing, so its effect is checked as the single entry it leaves in
        // service.actions.
        manager.lockNow();
        assertEquals(Collections.singletonList("lockNow"), service.actions);
        assertTrue(manager.setScreenUnlockAttempts(5));
        assertEquals(5, manager.getScreenUnlockAttempts());
    }

    @Test
    public void deviceActions() {
        // Each action is recorded as its name plus argument; the expected entry for
        // closeActiveUserApplications ends in a space and must match exactly.
        manager.gotoSleep(1000L);
        manager.forceStopPkg("com.example.app");
        manager.suspendDevice();
        manager.resumeDevice();
        manager.rebootDevice();
        manager.closeActiveUserApplications();
        assertEquals(Arrays.asList("gotoSleep 1000", "forceStopPkg com.example.app", "suspendDevice",
                "resumeDevice", "rebootDevice", "closeActiveUserApplications "), service.actions);
    }

    @Test
    public void preferredActivities() {
        // Entries are keyed by the filter's action list as a string. A second addPreferredAct for
        // the same filter keeps the first choice, replacePreferredAct overwrites it, and clearing
        // the chosen component's package removes the entry.
        IntentFilter filter = new IntentFilter("android.intent.action.MAIN");
        ComponentName home = new ComponentName("com.example.home", "com.example.home.Home");
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Home");
        ComponentName[] set = { home, other };
        manager.addPreferredAct(filter, 0, set, home);
        manager.addPreferredAct(filter, 0, set, other);
        assertEquals(home, service.preferred.get("[android.intent.action.MAIN]"));
        manager.replacePreferredAct(filter, 0, set, other);
        assertEquals(other, service.preferred.get("[android.intent.action.MAIN]"));
        manager.clearPackagePreferredAct("com.example.other");
        assertTrue(service.preferred.isEmpty());
    }

    @Test
    public void usbAdbMtpPtpAndBrowserModes() {
        assertTrue(manager.setUsbMassStorageMode(true));
        assertTrue(manager.setAdbDebugMode(true));
        assertTrue(manager.setMtpPtpUmsMode(true));
        assertTrue(manager.setMtpMode(true));
        assertTrue(manager.setPtpMode(true));
        assertTrue(manager.setExternalUSBStorageMode(true));
        assertTrue(manager.setBrowserAppMode(true));
        assertTrue(manager.getUsbMassStorageMode() && manager.getAdbDebugMode() && manager.getMtpPtpUmsMode()
                && manager.getMtpMode() && manager.getPtpMode() && manager.getExternalUSBStorageMode()
                && manager.getBrowserAppMode());
        // Turning ADB and PTP off leaves MTP on, so each mode is held separately.
        manager.setAdbDebugMode(false);
        manager.setPtpMode(false);
        assertFalse(manager.getAdbDebugMode());
        assertFalse(manager.getPtpMode());
        assertTrue(manager.getMtpMode());
    }

    @Test
    public void remoteAuthenticationAndCredentials() {
        assertFalse(manager.isRemoteAuthEnabled());
        assertTrue(manager.enableRemoteAuth());
        assertTrue(manager.isRemoteAuthEnabled());
        assertTrue(manager.disableRemoteAuth());
        assertFalse(manager.isRemoteAuthEnabled());
        assertNull(manager.getServerCredentials());
        // Read back as host:port followed by the third and fourth arguments, separated by spaces;
        // before any are set, the getter gives null.
        assertTrue(manager.setServerCredentials("localhost", 636, 2, "dc=example"));
        assertEquals("localhost:636 2 dc=example", manager.getServerCredentials());
    }

    @Test
    public void createGivesNullWithoutTheService() {
        // With the lookup failing, create returns null instead of a manager.
        ShadowServiceManager.setServiceAvailability("multiuser", false);
        assertNull(create());
    }

    @Test
    public void remoteExceptionsGiveTheFallbacks() {
        // Every call throws RemoteException, and each method returns its fallback: false for
        // booleans, -1 for the counts, NO_USER, an empty list from getUsers and
        // getProtectedProcesses, and null from getOSXProtectedProcesses and getServerCredentials.
        // rebootDevice returns nothing and must simply not throw.
        ShadowServiceManager.addBinderService("multiuser", IMultiUserManager.class,
                Failing.service(IMultiUserManager.class));
        MultiUserManager failing = create();
        assertFalse(failing.addUser("ann"));
        assertFalse(failing.setSwitchUser(true));
        assertEquals(-1, failing.getPasswordHistorySize());
        assertEquals(-1, failing.getPasswordWarnThreshold());
        assertEquals(-1, failing.getPasswordDaysLeft());
        assertEquals(MultiUserManager.NO_USER, failing.getActiveUser());
        assertTrue(failing.getUsers().isEmpty());
        assertTrue(failing.getProtectedProcesses(MultiUserManager.ALL_PROTECTED_PROCESS_FLAG).isEmpty());
        assertNull(failing.getOSXProtectedProcesses());
        assertNull(failing.getServerCredentials());
        failing.rebootDevice();
    }

    @Test
    public void passwordDaysLeftNeedsAnActiveUser() {
        // With no one logged in, days left is -1 and the password is not expiring. After ann logs
        // in, days left equals the 10-day expiry, which is within the 10-day warning.
        manager.setPasswordExpirationThreshold(10);
        manager.setPasswordWarnThreshold(10);
        assertEquals(-1, manager.getPasswordDaysLeft());
        assertFalse(manager.isPasswordExpiring());
        addUser("ann", "pw");
        manager.login("ann", "pw");
        assertEquals(10, manager.getPasswordDaysLeft());
        assertTrue(manager.isPasswordExpiring());
    }
}
