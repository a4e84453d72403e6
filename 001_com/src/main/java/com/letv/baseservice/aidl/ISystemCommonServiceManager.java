package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface definition for the system common service.
 */
public interface ISystemCommonServiceManager extends IInterface
{
    String getDomain(String url) throws RemoteException;

    String getLetvCarrierState() throws RemoteException;

    /**
     * Service-side base. The device's own service is not part of this program, so asInterface
     * finds only a service that runs in this process, and gives null for any other binder.
     */
    public static abstract class Stub extends Binder implements ISystemCommonServiceManager
    {
        /**
         * The key under which attachInterface registers the stub and asInterface looks it up. Both
         * must use the same text.
         */
        private static final String DESCRIPTOR = "com.letv.baseservice.aidl.ISystemCommonServiceManager";

        public Stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when the
            // binder lives in this process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISystemCommonServiceManager asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface ii = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface that isn't an ISystemCommonServiceManager also gives null, so
            // callers must check for null.
            return (ii instanceof ISystemCommonServiceManager) ? (ISystemCommonServiceManager) ii : null;
        }

        public IBinder asBinder()
        {
            return this;
        }
    }
}
