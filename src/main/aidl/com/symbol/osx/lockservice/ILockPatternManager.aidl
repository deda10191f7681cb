package com.symbol.osx.lockservice;

interface ILockPatternManager {
    void clearLock();
    void saveLockPassword(String password);
    boolean isLockPasswordEnabled();
}
