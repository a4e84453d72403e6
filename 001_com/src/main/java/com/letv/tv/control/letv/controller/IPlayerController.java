/*
 * Abstract root of player controllers, combining the activity, controller-lifecycle, view,
 * media-player and process callback interfaces. The manager passed to onControllerInit is stored
 * once and then backs every context, activity and state query, so none of these work before that
 * call. The report control is fetched from the manager's local services on first use and cached.
 */
package com.letv.tv.control.letv.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.letv.tv.control.letv.callback.IPlayerActivityLifeCycleCallback;
import com.letv.tv.control.letv.callback.IPlayerControllerLifeCycleCallback;
import com.letv.tv.control.letv.callback.IPlayerControllerViewCallback;
import com.letv.tv.control.letv.callback.IPlayerMediaPlayerCallback;
import com.letv.tv.control.letv.callback.IPlayerProcessCallback;
import com.letv.tv.control.letv.controller.report.IPlayerReportControl;
import com.letv.tv.control.letv.manager.IPlayerControllerManager;

/**
 * 控制器基类。在播放器时，所有控制模块，都应该继承于此接口。
 *
 */
public abstract class IPlayerController implements
        IPlayerActivityLifeCycleCallback,
        IPlayerControllerLifeCycleCallback,
        IPlayerControllerViewCallback,
        IPlayerMediaPlayerCallback,
        IPlayerProcessCallback {

    private IPlayerControllerManager mControllerManager;
    private IPlayerReportControl mPlayerReportControl;

    /**
     * Declared final so no subclass can skip storing the manager that every other helper depends
     * on.
     */
    @Override
    public final void onControllerInit(IPlayerControllerManager controllerManager) {
        this.mControllerManager = controllerManager;
    }

    protected IPlayerControllerManager getControllerManager() {
        return mControllerManager;
    }

    protected boolean isExitPlayer2() {
        return mControllerManager.isExitPlayer();
    }

    protected boolean isControllerStart() {
        return mControllerManager.isControllerStart();
    }

    protected Resources getResources2() {
        return getContext().getResources();
    }

    protected Context getContext() {
        return mControllerManager.getContext();
    }

    public Activity getActivity() {
        return mControllerManager.getActivity();
    }

    public IPlayerReportControl getReportControl() {
        // If the lookup returns null, the field stays null and the next call looks it up again.
        if (mPlayerReportControl == null) {
            mPlayerReportControl = mControllerManager.getLocalService(IPlayerReportControl.class);
        }
        return mPlayerReportControl;
    }

}
