/*
 * Binder interface for the daemon's remote calls, obtained by passing the provider's IBinder to
 * DaemonSupportStub.asInterface. Every method takes a trailing Bundle and declares
 * RemoteException, so any call can fail when the remote process dies or the transaction cannot be
 * delivered. Many parameters are named only by position, so a call must follow this declared order
 * exactly.
 */
package com.quadatec.appdaemon.aidl.provider;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.MotionEvent;

import java.util.List;

/**
 * Extending IInterface gives every implementation asBinder(), the link back to the binder that the
 * proxy wraps.
 */
public interface DaemonInterface extends IInterface {
    boolean execute(String arg1, int arg2, String arg3, String arg4, String arg5, int arg6, Bundle arg7) throws RemoteException;

    void addAll(List<String> list, Bundle arg2) throws RemoteException;

    boolean checkAll(List<String> list, Bundle arg2) throws RemoteException;

    boolean checkPermission(String arg1, int arg2, Bundle arg3) throws RemoteException;

    boolean checkSession(String arg1, String arg2, Bundle arg3) throws RemoteException;

    boolean killProcess(String arg1, int arg2, Bundle arg3) throws RemoteException;

    boolean clearData(String arg1, Bundle arg2) throws RemoteException;

    /**
     * Takes two Bundle arguments, so swapping them still compiles; the trailing one follows the
     * same pattern as every other method.
     */
    void notifyPackage(String arg1, Bundle arg2, Bundle arg3) throws RemoteException;

    void sendEvent(int arg1, int arg2, Bundle arg3) throws RemoteException;

    void sendCode(int arg1, Bundle arg2) throws RemoteException;

    boolean disable(String arg1, Bundle arg2) throws RemoteException;

    boolean exists(String arg1, Bundle arg2) throws RemoteException;

    int getCode(Bundle arg1) throws RemoteException;

    int getStatusCode(boolean arg1, long arg2, Bundle arg3) throws RemoteException;

    /**
     * MethodHandler.invoke calls this with a Bundle holding packageName, versionName, versionCode,
     * key and sdkVersionCode. It then reads "code" from that same Bundle, treats -1 and -2 as
     * errors and otherwise returns the String result.
     */
    String getDaemonInfo(Bundle extra) throws RemoteException;

    String getName(Bundle arg1) throws RemoteException;

    String getProperty(String arg1, Bundle arg2) throws RemoteException;

    String getValue(String arg1, String arg2, Bundle arg3) throws RemoteException;

    String getToken(Bundle arg1) throws RemoteException;

    String getVersion(Bundle arg1) throws RemoteException;

    boolean hasFeature(String arg1, String arg2, Bundle arg3) throws RemoteException;

    /**
     * MotionEvent implements Parcelable, which is what lets a touch event travel in this call.
     */
    boolean injectEvent(MotionEvent arg1, Bundle arg2) throws RemoteException;

    boolean isInstalled(String pkg, Bundle extra) throws RemoteException;

    boolean isReady(Bundle arg1) throws RemoteException;

    boolean isRunning(String arg1, Bundle arg2) throws RemoteException;

    void bindService(String pkg, String cls, Bundle extra) throws RemoteException;

    void onCreate(Bundle arg1) throws RemoteException;

    void onDestroy(Bundle arg1) throws RemoteException;

    void onStart(Bundle arg1) throws RemoteException;

    void onStop(Bundle arg1) throws RemoteException;

    List<String> listPackages(Bundle arg1) throws RemoteException;

    List<String> listServices(Bundle arg1) throws RemoteException;

    void setList(List<String> arg1, Bundle arg2) throws RemoteException;

    void setDebug(boolean arg1, Bundle arg2) throws RemoteException;

    void setEnabled(boolean arg1, Bundle arg2) throws RemoteException;

    void setFlag(String arg1, boolean arg2, Bundle arg3) throws RemoteException;

    void setHidden(boolean arg1, Bundle arg2) throws RemoteException;

    void setLocked(boolean arg1, Bundle arg2) throws RemoteException;

    void setVisible(boolean arg1, Bundle arg2) throws RemoteException;

    void reportEvent(String pkg, String cls, String arg3, String arg4, Bundle extra) throws RemoteException;

    boolean verifySignature(String arg1, String arg2, String arg3, Bundle arg4) throws RemoteException;

    boolean removeItem(int arg1, Bundle arg2) throws RemoteException;

    /**
     * Also carries two Bundles, with a boolean between them; the trailing Bundle comes last, as in
     * every other method.
     */
    boolean runCommand(String arg1, Bundle arg2, boolean arg3, Bundle arg4) throws RemoteException;

    void setRunning(boolean arg1, Bundle arg2) throws RemoteException;

    void writeLog(String arg1, Bundle arg2) throws RemoteException;

    String readLog(String arg1, Bundle arg2) throws RemoteException;

    void callPackage(String arg1, String arg2, Bundle arg3, Bundle arg4) throws RemoteException;

    /**
     * Eight positional arguments of only three types, so a call with two Strings or two ints
     * swapped still compiles.
     */
    void startApp(String arg1, String arg2, String arg3, int arg4, int arg5, String arg6, Bundle arg7, Bundle arg8) throws RemoteException;

    void prepare(Bundle arg1) throws RemoteException;

    void release(Bundle arg1) throws RemoteException;

    void reset(Bundle arg1) throws RemoteException;
}
