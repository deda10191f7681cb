/*
 * Stand-in for the device's lock pattern service, which keeps the screen lock password. Here the
 * password is kept in memory.
 */
package com.symbol.osx.lockservice;

public class LockPatternStandIn extends ILockPatternManager.Stub {

    private String password;

    public void clearLock() {
        password = null;
    }

    public void saveLockPassword(String password) {
        this.password = password;
    }

    public boolean isLockPasswordEnabled() {
        return password != null;
    }
}
