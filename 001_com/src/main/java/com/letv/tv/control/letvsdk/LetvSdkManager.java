/*
 * Sets up the Le SDK player backend. getPlayControl lazily builds one LetvPlayerControl and keeps
 * it. doSdkInit marks the status INITING and calls onInitStart before LetvShellTool.init runs. The
 * init listener then turns the result into a SUCCESS or FAILED status and the matching callback.
 * Release is left to the common base class.
 */
package com.letv.tv.control.letvsdk;

import android.content.Context;

import com.letv.tv.LetvShellTool;
import com.letv.tv.control.common.ICommonPlayControl;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.control.letv.sdk.PlayerSdkManagerCommon;
import com.letv.tv.control.letvsdk.control.LetvPlayerControl;

public class LetvSdkManager extends PlayerSdkManagerCommon {

    private ICommonPlayControl mPlayViewControl;

    public LetvSdkManager(Context context) {
        super(context);
    }

    @Override
    public ICommonPlayControl getPlayControl() {
        // The first call builds the control and every later call returns that same instance.
        if (mPlayViewControl == null) {
            mPlayViewControl = new LetvPlayerControl(context);
        }
        return mPlayViewControl;
    }

    @Override
    public void doSdkInit(final IPlayerSdkManager.SdkInitCallback callback) {
        log("initSdk start");
        updateSdkInitStatus(IPlayerSdkManager.SDKInitSTATUS.INITING);
        callback.onInitStart();
        // The init result comes back later through this listener, so callers must wait for
        // onInitSucceed or onInitError.
        LetvShellTool.init(new LetvShellTool.LetvInitListener() {
            @Override
            public void onSuccess() {
                log("initSdk onSuccess");
                updateSdkInitStatus(IPlayerSdkManager.SDKInitSTATUS.SUCCESS);
                callback.onInitSucceed();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                log("initSdk onFailed errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                updateSdkInitStatus(IPlayerSdkManager.SDKInitSTATUS.FAILED);
                callback.onInitError();
            }
        });
    }

    @Override
    public void doSdkRelease() {
        super.doSdkRelease();
    }
}
