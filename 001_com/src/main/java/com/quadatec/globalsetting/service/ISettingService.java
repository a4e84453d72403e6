package com.quadatec.globalsetting.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the system settings service (package com.quadatec.globalsetting), bound by
 * letv.setting.SettingUtil; each call opens one settings panel. Transaction codes follow the
 * declaration order.
 */
public interface ISettingService extends IInterface {

    void startSettingMain() throws RemoteException;

    void startSettingSrc() throws RemoteException;

    void startSetting3D() throws RemoteException;

    void showHeadSet() throws RemoteException;

    void cancelHeadSet() throws RemoteException;

    /**
     * Client side only: the service itself is the system settings app.
     */
    abstract class Stub extends Binder implements ISettingService {
        private static final String DESCRIPTOR = "com.quadatec.globalsetting.service.ISettingService";

        /**
         * Null for a null binder, the local object in the same process, else a proxy.
         */
        public static ISettingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISettingService) {
                return (ISettingService) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy implements ISettingService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override public void startSettingMain() throws RemoteException { call(0); }
            @Override public void startSettingSrc() throws RemoteException { call(1); }
            @Override public void startSetting3D() throws RemoteException { call(2); }
            @Override public void showHeadSet() throws RemoteException { call(3); }
            @Override public void cancelHeadSet() throws RemoteException { call(4); }
        }
    }
}
