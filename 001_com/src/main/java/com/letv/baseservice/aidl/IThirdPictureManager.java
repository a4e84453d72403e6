package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface definition for the third picture service.
 */
public interface IThirdPictureManager extends IInterface
{
    boolean isSupportEyeProtection() throws RemoteException;

    boolean isSupportScreenOff() throws RemoteException;

    String getDimensions() throws RemoteException;

    void setEyeProtectionMode(int mode) throws RemoteException;

    boolean isSupportDolbyVision() throws RemoteException;

    void set3dOn(int mode) throws RemoteException;

    void set3dOff() throws RemoteException;

    boolean is4K() throws RemoteException;

    boolean isSupportHDR10() throws RemoteException;

    /**
     * Service-side base. The device's own service is not part of this program, so asInterface
     * finds only a service that runs in this process, and gives null for any other binder.
     */
    public static abstract class Stub extends Binder implements IThirdPictureManager
    {
        /**
         * The key under which attachInterface registers the stub and asInterface looks it up. Both
         * must use the same text.
         */
        private static final String DESCRIPTOR = "com.letv.baseservice.aidl.IThirdPictureManager";

        public Stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when the
            // binder lives in this process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IThirdPictureManager asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface ii = binder.queryLocalInterface(DESCRIPTOR);
            // A binder of another process, or a local interface of another type, gives null.
            // Callers must check for null before asking about picture features.
            return (ii instanceof IThirdPictureManager) ? (IThirdPictureManager) ii : null;
        }

        public IBinder asBinder()
        {
            return this;
        }
    }
}
