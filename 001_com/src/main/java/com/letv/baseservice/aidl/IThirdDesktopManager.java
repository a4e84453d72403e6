package com.letv.baseservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Interface definition for the third desktop service.
 */
public interface IThirdDesktopManager extends IInterface
{
    void setCurrentDesktopVisibility(boolean enable) throws RemoteException;

    String[] getEnabledDesktopTags() throws RemoteException;

    String[] getEnabledDesktopNames() throws RemoteException;

    String[] getAllDesktopTags() throws RemoteException;

    String[] getAllDesktopNames() throws RemoteException;

    String[] getLockedDesktopTags() throws RemoteException;

    Map<String, String> getAllLockedDesktopMap() throws RemoteException;

    boolean switchDesktopByTag(String tag, boolean anim) throws RemoteException;

    String[] getSupportInput() throws RemoteException;

    String getCurrentDesktopScreen() throws RemoteException;

    void setCurrentDesktopScreen(String desk) throws RemoteException;

    String getMainDesktopTag() throws RemoteException;

    boolean isCurrentDesktopShowed() throws RemoteException;

    String getCurrentPortName() throws RemoteException;

    void setCurrentPortName(String portName) throws RemoteException;

    boolean switchToLeftDesktop() throws RemoteException;

    boolean switchToRightDesktop() throws RemoteException;

    boolean switchToSignalDesktop(String inputSource) throws RemoteException;

    boolean detectInputSource(String inputSource) throws RemoteException;

    int getProgramCount(String inputSource) throws RemoteException;

    void setAllDesktopTags(String[] tags) throws RemoteException;

    void setEnabledDesktopTags(String[] tags) throws RemoteException;

    void setLockedDesktopTags(String[] tags) throws RemoteException;

    void setAllDesktopNames(String[] names) throws RemoteException;

    void setEnabledDesktopNames(String[] names) throws RemoteException;

    void setStorageMode(boolean mode) throws RemoteException;

    boolean isStorageMode() throws RemoteException;

    void setMainDesktopTag(String tag) throws RemoteException;

    void setMiniDesktopCount(int count) throws RemoteException;

    int getMiniDesktopCount() throws RemoteException;

    boolean switchToDefaultBySTR() throws RemoteException;

    void setSwitchToDefaultBySTR(boolean enable) throws RemoteException;

    void setMonitorModeConfirmBackEvent(boolean enable) throws RemoteException;

    boolean hasMonitorModeConfirmBackEvent() throws RemoteException;

    void clearDesktopCache() throws RemoteException;

    /**
     * Service-side base. The device's own service is not part of this program, so asInterface
     * finds only a service that runs in this process, and gives null for any other binder.
     */
    public static abstract class Stub extends Binder implements IThirdDesktopManager
    {
        /**
         * The key under which attachInterface registers the stub and asInterface looks it up.
         * Changing it makes asInterface stop finding stubs registered under the old text.
         */
        private static final String DESCRIPTOR = "com.letv.baseservice.aidl.IThirdDesktopManager";

        public Stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it when the binder lives in this process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, for any binder without a local interface under DESCRIPTOR,
         * and for a local interface of another type. Every caller of the desktop methods must
         * check for null first.
         */
        public static IThirdDesktopManager asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            IInterface ii = binder.queryLocalInterface(DESCRIPTOR);
            return (ii instanceof IThirdDesktopManager) ? (IThirdDesktopManager) ii : null;
        }

        /**
         * The stub is itself the binder, so it returns itself.
         */
        public IBinder asBinder()
        {
            return this;
        }
    }
}
