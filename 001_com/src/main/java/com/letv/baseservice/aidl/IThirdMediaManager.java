package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface definition for the third media (sound effect) service.
 */
public interface IThirdMediaManager extends IInterface
{
    boolean initSoundEffect() throws RemoteException;

    boolean playSoundEffect(int volume) throws RemoteException;

    void releaseSoundEffect() throws RemoteException;

    boolean isSupportDolby() throws RemoteException;

    boolean isSupportDts() throws RemoteException;

    /**
     * Service-side base. The device's own service is not part of this program, so asInterface
     * finds only a service that runs in this process, and gives null for any other binder.
     */
    public static abstract class Stub extends Binder implements IThirdMediaManager
    {
        /**
         * The key under which attachInterface registers the stub and asInterface looks it up. Both
         * must use the same text.
         */
        private static final String DESCRIPTOR = "com.letv.baseservice.aidl.IThirdMediaManager";

        public Stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when the
            // binder lives in this process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IThirdMediaManager asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface ii = binder.queryLocalInterface(DESCRIPTOR);
            // A binder of another process, or a local interface of another type, gives null, so
            // callers must check for null.
            return (ii instanceof IThirdMediaManager) ? (IThirdMediaManager) ii : null;
        }

        public IBinder asBinder()
        {
            return this;
        }
    }
}
