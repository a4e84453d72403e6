/*
 * Declares the full player helper contract. Besides the window, focus and key handling it
 * inherits, it exposes the player control, controller manager, process and activity callbacks and
 * video list manager. It also drives the controller through init, start, replay, time-line steps,
 * skip and release, and covers SDK setup and single-pay checks.
 */
package com.letv.tv.control.letv.helper

import com.letv.tv.control.common.ICommonPlayControl
import com.letv.tv.control.letv.callback.IPlayerActivityLifeCycleCallback
import com.letv.tv.control.letv.callback.IPlayerProcessCallback
import com.letv.tv.control.letv.helper.callback.ILePlayerHelperCallback
import com.letv.tv.control.letv.manager.IPlayerControllerManager
import com.letv.tv.control.letv.manager.IPlayerVideoListManager
import com.letv.tv.control.letv.model.PlayerJumpInfo
import com.letv.tv.control.letv.sdk.IPlayerSdkManager

interface ILePlayerHelper : ILePlayerViewHelperController {

    fun setPlayerViewJumpInfo(jumpInfo: PlayerJumpInfo)

    fun getPlayerControl(): ICommonPlayControl?

    fun getProcessCallback(): IPlayerProcessCallback?

    fun getPlayerControllerManager(): IPlayerControllerManager?

    fun getActivityCallback(): IPlayerActivityLifeCycleCallback?

    fun getPlayerListManager(): IPlayerVideoListManager

    fun setPlayerHelperCallback(callback: ILePlayerHelperCallback?)

    fun doControllerInit()

    fun doControllerStart()

    fun doControllerAgain()

    fun addTimeLine(isRewind: Boolean)

    fun doControllerSkip()

    fun onReleasePlayer()

    fun doSdkInit(sdkInitCallback: IPlayerSdkManager.SdkInitCallback?)

    fun hasControllerInit(): Boolean

    fun hasControllerStart(): Boolean

    fun isFullInitialization(): Boolean

    fun fullInitialization(): Boolean

    fun isNeedSinglePay(): Boolean

    /**
     * In LePlayerViewCommonHelper this does nothing, so the pay status has no effect unless a
     * subclass overrides it.
     */
    fun payResultCallBack(payStatus: Boolean)
}
