/*
 * Checks LockPatternManager over a LockPatternStandIn passed straight to its constructor, with no
 * ServiceManager lookup. A saved password makes isLockPasswordEnabled true, and clearLock makes it
 * false again. With a null service every call is still accepted without throwing, and the check
 * returns false.
 */
package com.symbol.osx.lockservice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockPatternManagerTest {

    private static LockPatternManager manager(ILockPatternManager service) {
        return new LockPatternManager(RuntimeEnvironment.getApplication(), service, new Handler(Looper.getMainLooper()));
    }

    @Test
    public void passwordSavedCheckedAndCleared() {
        LockPatternManager manager = manager(new LockPatternStandIn());
        assertFalse(manager.isLockPasswordEnabled());
        manager.saveLockPassword("2468");
        assertTrue(manager.isLockPasswordEnabled());
        manager.clearLock();
        assertFalse(manager.isLockPasswordEnabled());
    }

    @Test
    public void aMissingServiceGivesFalse() {
        LockPatternManager manager = manager(null);
        manager.saveLockPassword("2468");
        manager.clearLock();
        assertFalse(manager.isLockPasswordEnabled());
    }
}
