package com.quadatec.appdaemon.aidl.provider;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Client side of the daemon's binder. The SDK makes only the calls in DaemonMethods, so only those
 * have a transaction id; the proxy refuses the other members of DaemonInterface.
 */
final class DaemonSupportStub {
    /**
     * Written first in every call; must match the descriptor the daemon expects.
     */
    private static final String DESCRIPTOR = "com.quadatec.appdaemon.aidl.provider.DaemonInterface";

    /**
     * Must match the daemon's transaction code for getDaemonInfo.
     */
    static final int TRANSACTION_getDaemonInfo = 9;

    /**
     * Returns null for a null binder, the local object for a binder of this process, else a proxy.
     */
    static DaemonInterface asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof DaemonInterface) {
            return (DaemonInterface) local;
        }
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // asBinder is answered locally, with no transaction.
                if ("asBinder".equals(method.getName())) {
                    return binder;
                }
                // Any other member throws instead of sending an unknown code.
                if (!"getDaemonInfo".equals(method.getName())) {
                    throw new UnsupportedOperationException(method.getName());
                }
                // The bundle is also the output: putAll fills it after the call, so it must not be
                // null.
                Bundle extra = (Bundle) args[0];
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Token, then bundle: the order the daemon reads them in.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeBundle(extra);
                    binder.transact(TRANSACTION_getDaemonInfo, data, reply, 0);
                    // Rethrows an exception the daemon wrote, before any result is read.
                    reply.readException();
                    String result = reply.readString();
                    // the daemon writes the request bundle back, with its status under "code"
                    extra.putAll(reply.readBundle(DaemonSupportStub.class.getClassLoader()));
                    return result;
                } finally {
                    // Both parcels go back to the pool, even when the call throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        };
        return (DaemonInterface) Proxy.newProxyInstance(DaemonInterface.class.getClassLoader(),
                new Class[]{DaemonInterface.class}, handler);
    }
}
