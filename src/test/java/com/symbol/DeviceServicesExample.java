/*
 * Runs one Robolectric walk-through of each client wrapper and prints every call with its result,
 * asserting nothing. It first registers MultiUserStandIn, MxAddonStandIn and SuperServiceStandIn
 * with ShadowServiceManager under the names the managers look up, and builds the smart card, lock
 * pattern and key mapping services as plain objects. Registration has to come first, because
 * MultiUserManager.create and MxAddonServiceManager.create look their service up when called. The
 * key mapping service is reached only through a forwarding Binder, so its calls cross a Parcel the
 * way a call from another process would.
 */
package com.symbol;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.symbol.keymapping.IKeyMappingMgr;
import com.symbol.keymapping.KeyMapping;
import com.symbol.keymapping.KeyMappingStandIn;
import com.symbol.osx.lockservice.LockPatternManager;
import com.symbol.osx.lockservice.LockPatternStandIn;
import com.symbol.osx.multiuser.IMultiUserManager;
import com.symbol.osx.multiuser.MultiUserManager;
import com.symbol.osx.multiuser.MultiUserStandIn;
import com.symbol.osx.mxaddonservice.IMxAddonServiceManager;
import com.symbol.osx.mxaddonservice.MxAddonServiceManager;
import com.symbol.osx.mxaddonservice.MxAddonStandIn;
import com.symbol.osx.superservice.ISuperService;
import com.symbol.osx.superservice.SuperService;
import com.symbol.osx.superservice.SuperServiceStandIn;
import com.symbol.sam.SCManager;
import com.symbol.sam.SCServiceStandIn;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * A short tour of the library: mvn -q test -Dtest=DeviceServicesExample. First the host's part, as
 * the device's system server would do it, with the stand-ins from stubs/; then the app's part.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesExample {

    /**
     * Prints one line as "call -> result" using the result's toString; primitive results are
     * boxed, so a boolean prints as true or false.
     */
    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }

    @Test
    public void tour() throws Exception {
        ShadowServiceManager.addBinderService("multiuser", IMultiUserManager.class, new MultiUserStandIn());
        ShadowServiceManager.addBinderService("mxaddonservice", IMxAddonServiceManager.class, new MxAddonStandIn());
        ShadowServiceManager.addBinderService("symbol.osx.super", ISuperService.class, new SuperServiceStandIn());
        // Handed straight to SCManager below instead of being registered under a name.
        SCServiceStandIn sam = new SCServiceStandIn(0, 1, SCServiceStandIn.SAM_PRESENT, new byte[] { 1, 0 });
        LockPatternStandIn lock = new LockPatternStandIn();
        // One keyboard with table "base", key "F1" and a single default mapping of base/F1 to 131;
        // the anonymous Binder below captures it.
        final KeyMappingStandIn keys = new KeyMappingStandIn("qwerty", Arrays.asList("base"),
                Arrays.asList("F1"), Collections.singletonList(new KeyMapping("base", "F1", 131)));
        // Forwards each transaction to keys. Because this Binder has no attached interface,
        // Stub.asInterface at the end returns the Proxy, so every argument and result is written
        // to and read from a Parcel.
        Binder keyBinder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return keys.transact(code, data, reply, flags);
            }
        };

        // Every manager factory and constructor here takes this application context, and the
        // wrappers also take a main-looper Handler.
        Context context = RuntimeEnvironment.getApplication();
        Handler handler = new Handler(Looper.getMainLooper());

        // Finds the "multiuser" binder registered at the top.
        MultiUserManager users = MultiUserManager.create(context, handler);
        print("addUser(ann)", users.addUser("ann"));
        // ALWAYS sets the password even if one exists, unlike SET_IF_NULL; the login on the next
        // line needs this password.
        users.setUserPassword("ann", "secret", MultiUserManager.UPDATE_PASSWORD_FLAG_ALWAYS);
        print("login(ann, secret)", users.login("ann", "secret"));
        print("getActiveUser()", users.getActiveUser());

        MxAddonServiceManager restrictions = MxAddonServiceManager.create(context, handler);
        print("blockFrontCamera(true)", restrictions.blockFrontCamera(true));
        print("getFrontCameraStatus()", restrictions.getFrontCameraStatus());

        SuperService shell = SuperService.getInstance();
        // exec returns a process id, which readOutput and wait then take; the output is read
        // before waiting, and both calls pass 5000 as their limit.
        int pid = shell.exec("echo hello from the shell");
        // Decoded as UTF-8 and trimmed, so the newline that echo ends with is not printed.
        print("readOutput(pid)", new String(shell.readOutput(pid, 5000), StandardCharsets.UTF_8).trim());
        print("wait(pid)", shell.wait(pid, 5000));

        SCManager smartCard = new SCManager(context, sam);
        byte[] response = smartCard.transceive(new byte[] { 0x00, (byte) 0xA4, 0x04, 0x00 }, 4);
        // On a Byte, %02X adds 2^8 to negative values, so (byte) 0xA4 prints as A4, not FFFFFFA4;
        // the trailing space is trimmed after the loop.
        StringBuilder hex = new StringBuilder();
        for (byte b : response) {
            hex.append(String.format("%02X ", b));
        }
        print("transceive(00 A4 04 00)", hex.toString().trim());

        // Takes its service directly rather than looking one up; after saveLockPassword,
        // isLockPasswordEnabled prints true.
        LockPatternManager screenLock = new LockPatternManager(context, lock, handler);
        screenLock.saveLockPassword("2468");
        print("isLockPasswordEnabled()", screenLock.isLockPasswordEnabled());

        // setOverride replaces the current base/F1 mapping, so getCurrent returns the 200 override
        // instead of the 131 default.
        IKeyMappingMgr keyMapping = IKeyMappingMgr.Stub.asInterface(keyBinder);
        keyMapping.setOverride(new KeyMapping("base", "F1", 200));
        print("getCurrent(base, F1)", keyMapping.getCurrent("base", "F1"));
    }
}
