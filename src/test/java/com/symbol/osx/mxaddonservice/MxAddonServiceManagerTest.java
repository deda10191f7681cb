/*
 * Tests MxAddonServiceManager against an MxAddonStandIn registered under "mxaddonservice" before
 * each test; the manager is created afterwards because create looks the service up. Each test sets
 * a group of switches through the manager and reads them back. Effects with no getter are checked
 * through the service's public fields: actions, urlFilter, clipboard and systemProperties. The
 * last two tests cover create with the service unavailable, and the fallback each method returns
 * when every binder call throws RemoteException.
 */
package com.symbol.osx.mxaddonservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.symbol.Failing;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class MxAddonServiceManagerTest {

    private final MxAddonStandIn service = new MxAddonStandIn();
    private MxAddonServiceManager manager;

    private static MxAddonServiceManager create() {
        return MxAddonServiceManager.create(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
    }

    @Before
    public void register() {
        ShadowServiceManager.addBinderService("mxaddonservice", IMxAddonServiceManager.class, service);
        manager = create();
    }

    @Test
    public void hardwareBlocks() {
        // Each block call affects only its own device: the back camera stays unblocked until it is
        // blocked itself.
        assertTrue(manager.blockFrontCamera(true));
        assertTrue(manager.blockImager(true));
        assertTrue(manager.blockBluetooth(true));
        assertEquals(MxAddonStandIn.STATUS_BLOCKED, manager.getFrontCameraStatus());
        assertEquals(MxAddonStandIn.STATUS_UNBLOCKED, manager.getBackCameraStatus());
        assertTrue(manager.blockBackCamera(true));
        assertEquals(MxAddonStandIn.STATUS_BLOCKED, manager.getBackCameraStatus());
        assertEquals(MxAddonStandIn.STATUS_BLOCKED, manager.getImagerStatus());
        assertEquals(MxAddonStandIn.STATUS_BLOCKED, manager.getBluetoothStatus());
        // Passing false unblocks the front camera again.
        manager.blockFrontCamera(false);
        assertEquals(MxAddonStandIn.STATUS_UNBLOCKED, manager.getFrontCameraStatus());
    }

    @Test
    public void hostsFile() {
        // A one-element array serves as the out-parameter: getIpFromHostsFile writes the address
        // into ip[0] and returns a status code.
        String[] ip = new String[1];
        // addToHostsFile maps the host to LOOPBACK, as ip[0] shows below, and adds it to
        // service.urlFilter; an empty host name gets HOSTS_UNKNOWN_HOST.
        assertEquals(MxAddonStandIn.HOSTS_DONE, manager.addToHostsFile("ads.example.com", true));
        assertEquals(MxAddonStandIn.HOSTS_DONE, manager.addToHostsFileWithIP("intranet.example", "192.0.2.10"));
        assertEquals(MxAddonStandIn.HOSTS_UNKNOWN_HOST, manager.addToHostsFileWithIP("", "192.0.2.10"));
        assertEquals(MxAddonStandIn.HOSTS_DONE, manager.getIpFromHostsFile("ads.example.com", ip));
        assertEquals(MxAddonStandIn.LOOPBACK, ip[0]);
        assertTrue(service.urlFilter.contains("ads.example.com"));
        assertEquals(MxAddonStandIn.HOSTS_DONE, manager.getIpFromHostsFile("intranet.example", ip));
        assertEquals("192.0.2.10", ip[0]);
        // After the first removal, both the second removal and the lookup report
        // HOSTS_UNKNOWN_HOST.
        assertEquals(MxAddonStandIn.HOSTS_DONE, manager.removeFromHostsFile("intranet.example"));
        assertEquals(MxAddonStandIn.HOSTS_UNKNOWN_HOST, manager.removeFromHostsFile("intranet.example"));
        assertEquals(MxAddonStandIn.HOSTS_UNKNOWN_HOST, manager.getIpFromHostsFile("intranet.example", ip));
    }

    @Test
    public void browserSettings() {
        assertTrue(manager.setHomePage("https://intranet.example/"));
        assertEquals("https://intranet.example/", manager.getHomePage());
        assertTrue(manager.setSaveFormData(true));
        assertTrue(manager.getSaveFormData());
        assertTrue(manager.setRememberPasswords(true));
        assertTrue(manager.getRememberPasswords());
        // The address bar has separate enable and disable calls rather than a boolean setter.
        assertTrue(manager.enableBrowserAddressBar());
        assertTrue(manager.isBrowserAddressBarEnabled());
        assertTrue(manager.disableBrowserAddressBar());
        assertFalse(manager.isBrowserAddressBarEnabled());
    }

    @Test
    public void uiSwitches() {
        // The calls are chained with &&, so any call after a false result would be skipped.
        assertTrue(manager.setWiFiUIStatus(true) && manager.setEthernetUIStatus(true)
                && manager.enableEnterpriseResetUI() && manager.blockAppInfo(true)
                && manager.setAppSectionSettingUI(true) && manager.setNtpSyncUI(true)
                && manager.setNotificationPullDown(true) && manager.setNotificationSettingsMenu(true)
                && manager.setQuickSettingsMenu(true) && manager.setNavigationVisibility(true)
                && manager.setReducedSysSettings(true) && manager.enableBTPairingPopup()
                && manager.setNetworkMonitorNotification(true));
        assertTrue(manager.getWiFiUIStatus() && manager.getEthernetUIStatus()
                && manager.getEnterpriseResetUIStatus() && manager.getAppInfoStatus()
                && manager.getAppSectionSettingUIStatus() && manager.getNtpSyncUIStatus()
                && manager.getNotificationPullDown() && manager.getNotificationSettingsMenu()
                && manager.getQuickSettingsMenu() && manager.getNavigationVisibility()
                && manager.getReducedSysSettings() && manager.getBTPairingPopupStatus()
                && manager.getNetworkMonitorNotificationStatus());
        // Turning these three off leaves the notification settings menu, set in the same chain,
        // still on.
        manager.disableEnterpriseResetUI();
        manager.disableBTPairingPopup();
        manager.setQuickSettingsMenu(false);
        assertFalse(manager.getEnterpriseResetUIStatus() || manager.getBTPairingPopupStatus()
                || manager.getQuickSettingsMenu());
        assertTrue(manager.getNotificationSettingsMenu());
    }

    @Test
    public void featureSwitches() {
        // The field is set directly so clearClipboard has something to clear; afterwards it is
        // null.
        service.clipboard = "copied";
        assertTrue(manager.enableClipboard());
        assertTrue(manager.getClipboardStatus());
        assertTrue(manager.clearClipboard());
        assertNull(service.clipboard);
        assertTrue(manager.disableClipboard());
        assertFalse(manager.getClipboardStatus());

        // The power button menus and safe mode are turned on but never off, so the final check
        // leaves them out.
        assertTrue(manager.enableAutoCorrection() && manager.enableInstallApps()
                && manager.enablePowerButtonInstantlyLock() && manager.turnOnPwrBtnInstantLock()
                && manager.setDisplayPwrBtnMenu(true) && manager.setEnablePwrBtnMenu(true)
                && manager.enableSDcardUsage() && manager.enableScreenshot() && manager.setSafeMode(true));
        assertTrue(manager.getAutoCorrectionStatus() && manager.getInstallAppsStatus()
                && manager.getPowerButtonInstantlyLockStatus() && manager.getTurnOnPwrBtnInstantLockStatus()
                && manager.getDisplayPwrBtnMenuStatus() && manager.getEnablePwrBtnMenuStatus()
                && manager.getSDcardUsageStatus() && manager.isScreenshotEnabled() && manager.getSafeModeStatus());
        assertTrue(manager.disableAutoCorrection() && manager.disableInstallApps()
                && manager.disablePowerButtonInstantlyLock() && manager.turnOffPwrBtnInstantLock()
                && manager.disableSDcardUsage() && manager.disableScreenshot());
        assertFalse(manager.getAutoCorrectionStatus() || manager.getInstallAppsStatus()
                || manager.getPowerButtonInstantlyLockStatus() || manager.getTurnOnPwrBtnInstantLockStatus()
                || manager.getSDcardUsageStatus() || manager.isScreenshotEnabled());
    }

    @Test
    public void radios() {
        assertTrue(manager.setWWANStatus(true));
        assertTrue(manager.getWWANStatus());
        // setAirplaneMode and turnOnAirplaneMode act on the same state: turnOnAirplaneMode(false)
        // undoes setAirplaneMode(true).
        assertTrue(manager.setAirplaneMode(true));
        assertTrue(manager.getAirplaneModeStatus());
        assertTrue(manager.turnOnAirplaneMode(false));
        assertFalse(manager.getAirplaneModeStatus());
        // Ethernet state is an int code that stays ETHERNET_OFF until set.
        assertEquals(MxAddonStandIn.ETHERNET_OFF, manager.getEthernetState());
        assertTrue(manager.setEthernetState(true));
        assertEquals(MxAddonStandIn.ETHERNET_ON, manager.getEthernetState());
    }

    @Test
    public void resets() {
        // The resets return nothing and appear only as names in service.actions, in call order.
        manager.factoryReset();
        manager.enterpriseReset();
        manager.fullDeviceWipe();
        assertEquals(Arrays.asList("factoryReset", "enterpriseReset", "fullDeviceWipe"), service.actions);
    }

    @Test
    public void systemPropertyNtpSyncAndCaller() {
        manager.setSystemProperty("persist.example.mode", "kiosk");
        assertEquals("kiosk", service.systemProperties.get("persist.example.mode"));
        assertTrue(manager.initiateNtpSync());
        assertEquals(Arrays.asList("initiateNtpSync"), service.actions);
        // isCallingPackageOSX depends on Binder's calling uid, which ShadowBinder sets: SYSTEM_UID
        // counts, FIRST_APPLICATION_UID does not.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        assertTrue(manager.isCallingPackageOSX());
        ShadowBinder.setCallingUid(Process.FIRST_APPLICATION_UID);
        assertFalse(manager.isCallingPackageOSX());
    }

    @Test
    public void adminProtectedList() {
        ComponentName admin = new ComponentName("com.example.mdm", "com.example.mdm.Admin");
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Admin");
        assertTrue(manager.addAdminToProtectedList(admin));
        assertTrue(manager.addAdminToProtectedList(other));
        assertTrue(manager.isAdminProtected(admin));
        assertTrue(manager.removeAdminFromProtectedList(other));
        assertFalse(manager.isAdminProtected(other));
        // The returned array holds only the admins still protected after the removal.
        assertArrayEquals(new ComponentName[] { admin }, manager.getAdminProtectedList());
    }

    @Test
    public void createGivesNullWithoutTheService() {
        // With the lookup failing, create returns null.
        ShadowServiceManager.setServiceAvailability("mxaddonservice", false);
        assertNull(create());
    }

    @Test
    public void remoteExceptionsGiveTheFallbacks() {
        // Every call throws RemoteException. The fallbacks are false for booleans, ERR_SERVICE for
        // camera status, -100 from getIpFromHostsFile, -2 from getEthernetState, an empty home
        // page and a null admin list. factoryReset returns nothing and must not throw.
        ShadowServiceManager.addBinderService("mxaddonservice", IMxAddonServiceManager.class,
                Failing.service(IMxAddonServiceManager.class));
        MxAddonServiceManager failing = create();
        assertFalse(failing.blockFrontCamera(true));
        assertFalse(failing.setWWANStatus(true));
        assertEquals(failing.ERR_SERVICE, failing.getFrontCameraStatus());
        assertEquals(-100, failing.getIpFromHostsFile("host", new String[1]));
        assertEquals(-2, failing.getEthernetState());
        assertEquals("", failing.getHomePage());
        assertNull(failing.getAdminProtectedList());
        failing.factoryReset();
    }
}
