/*
 * Base SDK manager that tracks init status and runs init through LetvShellTool, turning its
 * success or failure into both a status value and a call on the caller's SdkInitCallback.
 * hasSdkInit is true only once the status has reached SUCCESS. Release does nothing and
 * getPlayControl returns null here; subclasses may override them, and they can set the status
 * through updateSdkInitStatus.
 */
package com.letv.tv.control.letv.sdk;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.tv.LetvShellTool;
import com.letv.tv.control.common.ICommonPlayControl;

public class PlayerSdkManagerCommon implements IPlayerSdkManager{

    /**
     * Taken from the runtime class, so subclasses log under their own name.
     */
    private final String TAG = getClass().getSimpleName();
    protected Context context;
    private SDKInitSTATUS sdkInitStatus = SDKInitSTATUS.NONE;

    public PlayerSdkManagerCommon(Context context){
        this.context = context;
    }


    protected final void updateSdkInitStatus(SDKInitSTATUS initStatus){
        log("updateInitStatus " + " " + sdkInitStatus + " >>> " + initStatus);
        sdkInitStatus = initStatus;
    }

    public static IPlayerSdkManager getInstance(){
        return  LeSdkManager.get();
    }

    @Override
    public final boolean hasSdkInit() {
        return sdkInitStatus == SDKInitSTATUS.SUCCESS;
    }

    @Override
    public void doSdkInit(final SdkInitCallback callback) {
        log("initSdk start");
        // Status moves to INITING and onInitStart fires before LetvShellTool.init is called, so
        // the start is reported ahead of any result; callback must not be null, since it is called
        // directly.
        sdkInitStatus = SDKInitSTATUS.INITING;
        callback.onInitStart();
        LetvShellTool.init(new LetvShellTool.LetvInitListener() {
            @Override
            public void onSuccess() {
                log("initSdk onSuccess");
                sdkInitStatus = SDKInitSTATUS.SUCCESS;
                callback.onInitSucceed();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                log("initSdk onFailed errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                sdkInitStatus = SDKInitSTATUS.FAILED;
                callback.onInitError();
            }
        });
    }

    @Override
    public void doSdkRelease() {

    }

    @Override
    public ICommonPlayControl getPlayControl() {
        return null;
    }

    protected final void log(String msg){
        Logger.i(TAG, msg);
    }
}
