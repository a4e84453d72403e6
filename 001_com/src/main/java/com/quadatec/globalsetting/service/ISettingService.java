package com.quadatec.globalsetting.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the device's settings app service (action
 * com.quadatec.globalsetting.service.ISettingService).
 */
public interface ISettingService extends IInterface {
    void startSettingMain() throws RemoteException;

    void startSettingSrc() throws RemoteException;

    void startSetting3D() throws RemoteException;

    void showHeadSet() throws RemoteException;

    void cancelHeadSet() throws RemoteException;

    boolean isSupportScreenOff() throws RemoteException;

    boolean isSupportHDR10() throws RemoteException;

    boolean isSupportDolbyVision() throws RemoteException;

    void set3dOn(int mode) throws RemoteException;

    void set3dOff() throws RemoteException;

    void setEyeProtectionMode(int mode) throws RemoteException;

    /**
     * Service-side base. The settings app is not part of this program, so asInterface finds only a
     * service that runs in this process, and gives null for any other binder.
     */
    abstract class Stub extends Binder implements ISettingService {
        /**
         * asInterface looks a service up by this string, so it must equal the one attached here.
         */
        private static final String DESCRIPTOR = "com.quadatec.globalsetting.service.ISettingService";

        public Stub() {
            // Registers this object under the descriptor, so asInterface on it returns the object
            // itself.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISettingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface under this descriptor that is not an ISettingService also gives
            // null.
            return local instanceof ISettingService ? (ISettingService) local : null;
        }

        /**
         * The stub is its own binder.
         */
        public IBinder asBinder() {
            return this;
        }
    }
}
