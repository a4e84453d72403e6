/*
 * Contract for a player SDK manager: start init with progress callbacks, release it, ask whether
 * init succeeded, and get its play control.
 */
package com.letv.tv.control.letv.sdk;

import com.letv.tv.control.common.ICommonPlayControl;

public interface IPlayerSdkManager {

    enum SDKInitSTATUS{
        NONE,
        INITING,
        SUCCESS,
        FAILED;
    }
    interface SdkInitCallback{
        void onInitStart();

        void onInitSucceed();

        void onInitError();
    }

    void doSdkInit(SdkInitCallback callback);

    void doSdkRelease();

    boolean hasSdkInit();

    ICommonPlayControl getPlayControl();
}
