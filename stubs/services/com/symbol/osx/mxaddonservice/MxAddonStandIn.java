/*
 * Stand-in for the device's "mxaddonservice" system service, which the device itself provides. It
 * keeps in memory what it is given and answers from that; resets and NTP syncs are only recorded
 * in actions.
 */
package com.symbol.osx.mxaddonservice;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MxAddonStandIn extends IMxAddonServiceManager.Stub {

    /** Status of a camera, the imager or Bluetooth. */
    public static final int STATUS_UNBLOCKED = 0;
    public static final int STATUS_BLOCKED = 1;
    /** Results of the hosts-file calls. */
    public static final int HOSTS_DONE = 0;
    public static final int HOSTS_UNKNOWN_HOST = 1;
    /** The address that addToHostsFile points a host at. */
    public static final String LOOPBACK = "127.0.0.1";
    /** Ethernet states of getEthernetState. */
    public static final int ETHERNET_OFF = 0;
    public static final int ETHERNET_ON = 1;

    /** Every reset or sync that arrived, such as "factoryReset". */
    public final List<String> actions = new ArrayList<String>();
    public final Map<String, String> systemProperties = new HashMap<String, String>();
    /** Hosts added with their URL filter flag set. */
    public final Set<String> urlFilter = new LinkedHashSet<String>();
    /** What the clipboard holds; clearClipboard empties it. */
    public CharSequence clipboard;

    private final Map<String, String> hosts = new HashMap<String, String>();
    private final Map<String, Boolean> switches = new HashMap<String, Boolean>();
    private final Set<ComponentName> adminProtected = new LinkedHashSet<ComponentName>();
    private String homePage = "";

    private boolean set(String name, boolean on) {
        switches.put(name, on);
        return true;
    }

    private boolean is(String name) {
        return Boolean.TRUE.equals(switches.get(name));
    }

    private int status(String name) {
        return is(name) ? STATUS_BLOCKED : STATUS_UNBLOCKED;
    }

    private boolean act(String action) {
        actions.add(action);
        return true;
    }

    private static boolean unknown(String hostName) {
        return hostName == null || hostName.isEmpty();
    }

    public boolean blockFrontCamera(boolean blockNow) { return set("frontCamera", blockNow); }
    public int getFrontCameraStatus() { return status("frontCamera"); }
    public boolean blockBackCamera(boolean blockNow) { return set("backCamera", blockNow); }
    public int getBackCameraStatus() { return status("backCamera"); }
    public boolean blockImager(boolean blockNow) { return set("imager", blockNow); }
    public int getImagerStatus() { return status("imager"); }
    public boolean blockBluetooth(boolean blockNow) { return set("bluetooth", blockNow); }
    public int getBluetoothStatus() { return status("bluetooth"); }

    public int addToHostsFile(String hostName, boolean urlFilter) {
        int result = addToHostsFileWithIP(hostName, LOOPBACK);
        if (urlFilter && result == HOSTS_DONE) {
            this.urlFilter.add(hostName);
        }
        return result;
    }

    public int getIpFromHostsFile(String hostName, String[] ip) {
        if (!hosts.containsKey(hostName)) {
            return HOSTS_UNKNOWN_HOST;
        }
        ip[0] = hosts.get(hostName);
        return HOSTS_DONE;
    }

    public int removeFromHostsFile(String hostName) {
        urlFilter.remove(hostName);
        return hosts.remove(hostName) != null ? HOSTS_DONE : HOSTS_UNKNOWN_HOST;
    }

    public int addToHostsFileWithIP(String hostName, String hostNameIp) {
        if (unknown(hostName)) {
            return HOSTS_UNKNOWN_HOST;
        }
        hosts.put(hostName, hostNameIp);
        return HOSTS_DONE;
    }

    public String getHomePage() { return homePage; }

    public boolean setHomePage(String newHomePage) {
        homePage = newHomePage;
        return true;
    }

    public boolean getSaveFormData() { return is("saveFormData"); }
    public boolean setSaveFormData(boolean value) { return set("saveFormData", value); }
    public boolean getRememberPasswords() { return is("rememberPasswords"); }
    public boolean setRememberPasswords(boolean value) { return set("rememberPasswords", value); }
    public boolean enableBrowserAddressBar() { return set("addressBar", true); }
    public boolean disableBrowserAddressBar() { return set("addressBar", false); }
    public boolean isBrowserAddressBarEnabled() { return is("addressBar"); }

    public boolean setWiFiUIStatus(boolean value) { return set("wifiUI", value); }
    public boolean getWiFiUIStatus() { return is("wifiUI"); }
    public boolean setEthernetUIStatus(boolean state) { return set("ethernetUI", state); }
    public boolean getEthernetUIStatus() { return is("ethernetUI"); }
    public boolean getEnterpriseResetUIStatus() { return is("enterpriseResetUI"); }
    public boolean enableEnterpriseResetUI() { return set("enterpriseResetUI", true); }
    public boolean disableEnterpriseResetUI() { return set("enterpriseResetUI", false); }
    public boolean blockAppInfo(boolean blockNow) { return set("appInfoBlocked", blockNow); }
    public boolean getAppInfoStatus() { return is("appInfoBlocked"); }
    public boolean setAppSectionSettingUI(boolean status) { return set("appSectionSettingUI", status); }
    public boolean getAppSectionSettingUIStatus() { return is("appSectionSettingUI"); }
    public boolean setNtpSyncUI(boolean status) { return set("ntpSyncUI", status); }
    public boolean getNtpSyncUIStatus() { return is("ntpSyncUI"); }
    public boolean setNotificationPullDown(boolean status) { return set("pullDown", status); }
    public boolean getNotificationPullDown() { return is("pullDown"); }
    public boolean setNotificationSettingsMenu(boolean status) { return set("notificationSettings", status); }
    public boolean getNotificationSettingsMenu() { return is("notificationSettings"); }
    public boolean setQuickSettingsMenu(boolean status) { return set("quickSettings", status); }
    public boolean getQuickSettingsMenu() { return is("quickSettings"); }
    public boolean setNavigationVisibility(boolean status) { return set("navigation", status); }
    public boolean getNavigationVisibility() { return is("navigation"); }
    public boolean setReducedSysSettings(boolean set) { return set("reducedSysSettings", set); }
    public boolean getReducedSysSettings() { return is("reducedSysSettings"); }
    public boolean enableBTPairingPopup() { return set("btPairingPopup", true); }
    public boolean disableBTPairingPopup() { return set("btPairingPopup", false); }
    public boolean getBTPairingPopupStatus() { return is("btPairingPopup"); }
    public boolean setNetworkMonitorNotification(boolean state) { return set("networkMonitor", state); }
    public boolean getNetworkMonitorNotificationStatus() { return is("networkMonitor"); }

    public boolean enableClipboard() { return set("clipboard", true); }
    public boolean disableClipboard() { return set("clipboard", false); }
    public boolean getClipboardStatus() { return is("clipboard"); }

    public boolean clearClipboard() {
        clipboard = null;
        return true;
    }

    public boolean enableAutoCorrection() { return set("autoCorrection", true); }
    public boolean disableAutoCorrection() { return set("autoCorrection", false); }
    public boolean getAutoCorrectionStatus() { return is("autoCorrection"); }
    public boolean enableInstallApps() { return set("installApps", true); }
    public boolean disableInstallApps() { return set("installApps", false); }
    public boolean getInstallAppsStatus() { return is("installApps"); }
    public boolean enablePowerButtonInstantlyLock() { return set("powerButtonInstantlyLock", true); }
    public boolean disablePowerButtonInstantlyLock() { return set("powerButtonInstantlyLock", false); }
    public boolean getPowerButtonInstantlyLockStatus() { return is("powerButtonInstantlyLock"); }
    public boolean turnOnPwrBtnInstantLock() { return set("pwrBtnInstantLock", true); }
    public boolean turnOffPwrBtnInstantLock() { return set("pwrBtnInstantLock", false); }
    public boolean getTurnOnPwrBtnInstantLockStatus() { return is("pwrBtnInstantLock"); }
    public boolean setDisplayPwrBtnMenu(boolean display) { return set("displayPwrBtnMenu", display); }
    public boolean getDisplayPwrBtnMenuStatus() { return is("displayPwrBtnMenu"); }
    public boolean setEnablePwrBtnMenu(boolean enable) { return set("enablePwrBtnMenu", enable); }
    public boolean getEnablePwrBtnMenuStatus() { return is("enablePwrBtnMenu"); }
    public boolean enableSDcardUsage() { return set("sdCard", true); }
    public boolean disableSDcardUsage() { return set("sdCard", false); }
    public boolean getSDcardUsageStatus() { return is("sdCard"); }
    public boolean enableScreenshot() { return set("screenshot", true); }
    public boolean disableScreenshot() { return set("screenshot", false); }
    public boolean isScreenshotEnabled() { return is("screenshot"); }
    public boolean setSafeMode(boolean enable) { return set("safeMode", enable); }
    public boolean getSafeModeStatus() { return is("safeMode"); }

    public boolean setWWANStatus(boolean state) { return set("wwan", state); }
    public boolean getWWANStatus() { return is("wwan"); }
    public boolean setAirplaneMode(boolean status) { return set("airplane", status); }
    public boolean turnOnAirplaneMode(boolean turnOn) { return set("airplane", turnOn); }
    public boolean getAirplaneModeStatus() { return is("airplane"); }
    public boolean setEthernetState(boolean state) { return set("ethernet", state); }
    public int getEthernetState() { return is("ethernet") ? ETHERNET_ON : ETHERNET_OFF; }

    public void factoryReset() { act("factoryReset"); }
    public void enterpriseReset() { act("enterpriseReset"); }
    public void fullDeviceWipe() { act("fullDeviceWipe"); }
    public boolean initiateNtpSync() { return act("initiateNtpSync"); }
    public void setSystemProperty(String name, String value) { systemProperties.put(name, value); }

    /** The device's own packages run under the system uid. */
    public boolean isCallingPackageOSX() { return Binder.getCallingUid() == Process.SYSTEM_UID; }

    public boolean addAdminToProtectedList(ComponentName admin) { return adminProtected.add(admin); }
    public boolean removeAdminFromProtectedList(ComponentName admin) { return adminProtected.remove(admin); }
    public boolean isAdminProtected(ComponentName admin) { return adminProtected.contains(admin); }
    public ComponentName[] getAdminProtectedList() { return adminProtected.toArray(new ComponentName[0]); }
}
