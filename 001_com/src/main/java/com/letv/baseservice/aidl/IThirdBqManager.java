package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface definition for the third bq (quality monitor) service.
 */
public interface IThirdBqManager extends IInterface
{
    int reportIndex(String index, String value) throws RemoteException;

    int reportEvent(String module, String reason) throws RemoteException;

    boolean canReport(String func, int level) throws RemoteException;

    String getSpecificConfig(String key, int defValue) throws RemoteException;

    /**
     * Service-side base. The device's own service is not part of this program, so asInterface
     * finds only a service that runs in this process, and gives null for any other binder.
     */
    public static abstract class Stub extends Binder implements IThirdBqManager
    {
        /**
         * The key under which attachInterface registers the stub and asInterface looks it up. Both
         * must use the same text.
         */
        private static final String DESCRIPTOR = "com.letv.baseservice.aidl.IThirdBqManager";

        public Stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when the
            // binder lives in this process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IThirdBqManager asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface ii = binder.queryLocalInterface(DESCRIPTOR);
            // A binder of another process, or a local interface of another type, gives null, so
            // callers must check for null before reporting.
            return (ii instanceof IThirdBqManager) ? (IThirdBqManager) ii : null;
        }

        public IBinder asBinder()
        {
            return this;
        }
    }
}
