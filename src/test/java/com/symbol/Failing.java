package com.symbol;

import android.os.RemoteException;

import java.lang.reflect.Proxy;

/** A service whose every call fails as a dead binder's does, with RemoteException. */
public final class Failing {
    private Failing() {
    }

    public static <T> T service(Class<T> contract) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[] { contract },
                (proxy, method, args) -> {
                    throw new RemoteException("service died");
                }));
    }
}
