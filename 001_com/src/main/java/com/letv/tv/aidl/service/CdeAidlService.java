/*
 * Exposes a bound binder through which other apps query and drive the shared CdeUtil singleton:
 * starting and stopping it, stopping a URL, and turning task info or URLs into playable URLs. The
 * three URL-producing calls first resolve the caller's process to a package name and answer null
 * unless that name is in the set filled in onCreate. Clients can register callbacks. onCreate
 * hooks a ready listener into CdeUtil, and when it fires each registered callback gets onCdeReady.
 * onDestroy removes that listener again.
 */
package com.letv.tv.aidl.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.letv.core.log.Logger;
import com.letv.core.utils.ApplicationUtils;
import com.letv.tv.aidl.ICdeBinder;
import com.letv.tv.aidl.ICdeCallback;
import com.letv.tv.component.cde.CdeUtil;

import java.util.HashSet;
import java.util.Set;

public class CdeAidlService extends Service {
    private static final String TAG = "CdeAidlService";
    /**
     * One binder instance is returned to every client, so all of them share its callback list.
     */
    private final MyCdeBinder mBinder = new MyCdeBinder();
    /**
     * Package names allowed to receive URLs from the binder, filled only in onCreate.
     */
    private final Set<String> mAuthedPackages = new HashSet();

    private final class MyCdeBinder extends ICdeBinder.Stub {
        /**
         * RemoteCallbackList keys callbacks by their binder and drops those whose process dies, so
         * dead clients need no manual cleanup here.
         */
        private final RemoteCallbackList<ICdeCallback> mCallbacks = new RemoteCallbackList();

        public boolean isReady() throws RemoteException {
            Logger.i(CdeAidlService.TAG, "isReady");
            return CdeUtil.getInstance().isReady();
        }

        public void startCde() throws RemoteException {
            Logger.i(CdeAidlService.TAG, "startCde");
            CdeUtil.getInstance().startCde();
        }

        public void stopCde() throws RemoteException {
            Logger.i(CdeAidlService.TAG, "stopCde");
            CdeUtil.getInstance().stopCde();
        }

        public void stopPlay(String url) throws RemoteException {
            Logger.i(CdeAidlService.TAG, "stopPlay: path = " + url);
            CdeUtil.getInstance().stopPlayUrl(url);
        }

        public String getLinkShellUrl(String url) throws RemoteException {
            Logger.i(CdeAidlService.TAG, "getLinkShellUrl: path = " + url);
            String realUrl = null;
            // This runs during the incoming binder call, so getCallingPid inside isAuthed refers
            // to this caller; a package outside the set gets null rather than an exception.
            if (CdeAidlService.this.isAuthed()) {
                realUrl = CdeUtil.getInstance().getLinkShellUrl(url);
            } else {
                Logger.i(CdeAidlService.TAG, "auth failed");
            }
            return realUrl;
        }

        public String getPlayUrlFromP2p(String cdeTaskInfoStr, String videoId, boolean bCloseAppend, int second) throws RemoteException {
            Logger.i(CdeAidlService.TAG, "getPlayUrlFromP2p: path = " + cdeTaskInfoStr + ", taskId = " + videoId + ", isAppendM3U8 = " + bCloseAppend + ", startPos = " + second);
            String realUrl = null;
            if (CdeAidlService.this.isAuthed()) {
                realUrl = CdeUtil.getInstance().getPlayUrlFromP2p(cdeTaskInfoStr, videoId, bCloseAppend, second);
            } else {
                Logger.i(CdeAidlService.TAG, "auth failed");
            }
            return realUrl;
        }

        public String getLivePlayUrlFromP2p(String cdeTaskInfoStr) throws RemoteException {
            Logger.i(CdeAidlService.TAG, "getLivePlayUrlFromP2p: path = " + cdeTaskInfoStr);
            String realUrl = null;
            if (CdeAidlService.this.isAuthed()) {
                realUrl = CdeUtil.getInstance().getLivePlayUrlFromP2p(cdeTaskInfoStr);
            } else {
                Logger.i(CdeAidlService.TAG, "auth failed");
            }
            return realUrl;
        }

        public void registerCdeCallback(ICdeCallback callback) throws RemoteException {
            Logger.i(CdeAidlService.TAG, "registerCdeCallback: callback = " + callback);
            // A null callback is ignored instead of being handed to the list.
            if (callback != null) {
                this.mCallbacks.register(callback);
            }
        }

        public void unregisterCdeCallback(ICdeCallback callback) throws RemoteException {
            Logger.i(CdeAidlService.TAG, "unregisterCdeCallback: callback = " + callback);
            if (callback != null) {
                this.mCallbacks.unregister(callback);
            }
        }

        /**
         * Called from the CdeUtil ready listener. Each beginBroadcast must be paired with
         * finishBroadcast, or the next broadcast on this list fails. Hence each exit path,
         * including the outer catches, tries finishBroadcast and only logs if that call throws.
         */
        public void notifyCallbackes() {
            Logger.i(CdeAidlService.TAG, "notifyCallbacks");
            try {
                int i;
                int count = this.mCallbacks.beginBroadcast();
                for (i = 0; i < count; i++) {
                    // Each callback is guarded on its own, so a RemoteException from one client is
                    // logged and the loop still reaches the rest.
                    try {
                        this.mCallbacks.getBroadcastItem(i).onCdeReady();
                    } catch (RemoteException e) {
                        Logger.e(CdeAidlService.TAG, "error: " + e);
                        e.printStackTrace();
                    }
                }
                try {
                    this.mCallbacks.finishBroadcast();
                } catch (Exception e) {
                    Logger.e(CdeAidlService.TAG, "error: " + e);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Logger.e(CdeAidlService.TAG, "error: " + e);
                e.printStackTrace();
                try {
                    this.mCallbacks.finishBroadcast();
                } catch (Exception e1) {
                    Logger.e(CdeAidlService.TAG, "error: " + e1);
                    e1.printStackTrace();
                }
            } catch (Throwable th) {
                try {
                    this.mCallbacks.finishBroadcast();
                } catch (Exception e) {
                    Logger.e(CdeAidlService.TAG, "error: " + e);
                    e.printStackTrace();
                }
                // A throwable that is not an Exception is rethrown after the cleanup rather than
                // swallowed.
                throw th;
            }
        }

        /**
         * Not gated by isAuthed; likewise isReady, startCde, stopCde and stopPlay answer any bound
         * caller.
         */
        public String getCdeVersion() throws RemoteException {
            return CdeUtil.getInstance().getCdeVersion();
        }
    }

    /**
     * Kept in a field so that onDestroy can remove the very instance that onCreate added.
     */
    private final CdeUtil.CdeReadyListener mCdeReadyListener = new CdeUtil.CdeReadyListener() {
        public void onCdeReady() {
            CdeAidlService.this.mBinder.notifyCallbackes();
        }
    };

    public IBinder onBind(Intent intent) {
        Logger.i(TAG, "onBind: intent = " + intent);
        return this.mBinder;
    }

    public boolean onUnbind(Intent intent) {
        Logger.i(TAG, "onUnbind: intent = " + intent);
        return super.onUnbind(intent);
    }

    public void onCreate() {
        Logger.i(TAG, "onCreate");
        super.onCreate();
        // The set is cleared and refilled with two fixed package names, which form the whole allow
        // list used by isAuthed.
        this.mAuthedPackages.clear();
        this.mAuthedPackages.add("com.letv.tv");
        this.mAuthedPackages.add("com.letv.tv.lechild");
        CdeUtil.getInstance().addRegisterReadyListener(this.mCdeReadyListener);
    }

    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        CdeUtil.getInstance().removeRegisterReadyListener(this.mCdeReadyListener);
        super.onDestroy();
    }

    private boolean isAuthed() {
        // Maps the calling process id to its package name and checks membership; any app other
        // than the two listed fails the check.
        return this.mAuthedPackages.contains(ApplicationUtils.getPackagename(this, ICdeBinder.Stub.getCallingPid()));
    }
}
