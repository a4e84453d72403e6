/*
 * Common base for player view helpers that keeps the screen on from construction until the player
 * is released. Most work goes to controller services looked up by interface: window switching and
 * small-window clicks to IVideoWindowControl, replay to IVideoAuthControl, time-line steps to
 * ITryLookControl and head skipping to ISkipControl. Window-state and single-pay checks read the
 * player info helper, activity lifecycle events pass to the activity callback, and key events go
 * to the root ordered view. When a service, helper or view is absent, the call does nothing or
 * returns false.
 */
package com.letv.tv.control.letv.helper

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import com.letv.tv.control.letv.callback.PlayerEnum
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl
import com.letv.tv.control.letv.controller.tip.ISkipControl
import com.letv.tv.control.letv.controller.trylook.ITryLookControl
import com.letv.tv.control.letv.controller.window.IVideoWindowControl

abstract class LePlayerViewCommonHelper(activity: Activity) : LePlayerViewCoreHelper(activity) {

    var mSmallFocusBgView: View? = null

    private var mSmallFocusLayerView: View? = null

    /**
     * Last focus state sent to the root ordered view; tryUpdateVideoSmallFocusLayerView compares
     * against it so that each change is sent only once.
     */
    var curFocusType: Boolean = false

    init {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun setVideoSmallFocusBgView(view: View?) {
        mSmallFocusBgView = view
    }

    override fun setVideoSmallFocusLayerView(view: View?) {
        mSmallFocusLayerView = view
    }

    /**
     * Shows the focus layer only when focus is wanted and the background view actually holds
     * focus; otherwise it hides the layer with INVISIBLE, so the layer keeps its layout space. For
     * example, needFocus true with a focused background gives true: if curFocusType was false, it
     * flips and the root view is told once, and a repeat call with the same result sends nothing.
     */
    override fun tryUpdateVideoSmallFocusLayerView(needFocus: Boolean) {
        log("tryUpdateVideoSmallFocusLayerView  " + needFocus)
        var focusType = false
        if (needFocus && mSmallFocusBgView != null && mSmallFocusBgView?.hasFocus() == true) {
            focusType = true
            mSmallFocusLayerView?.visibility = View.VISIBLE
        } else {
            mSmallFocusLayerView?.visibility = View.INVISIBLE
        }
        log("tryUpdateVideoSmallFocusLayerView  need :" + needFocus + " , show :" + focusType)
        if (curFocusType != focusType) {
            curFocusType = focusType
            log("onSmallFocusBgViewFocusChange  " + curFocusType)
            mRootOrderedView?.onFocusChange(focusType)
        }
    }

    override fun dealVideoSmallWindowClick(v: View): Boolean {
        log("dealVideoSmallWindowClick")
        getControllerService(IVideoWindowControl::class.java)?.let {
            return it.handleSmallWindowClick(v)
        }
        return false
    }

    /**
     * The superclass release runs before the keep-screen-on flag set in init is cleared.
     */
    override fun onReleasePlayer() {
        super.onReleasePlayer()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun showFullWindow() {
        getControllerService(IVideoWindowControl::class.java)?.doFullScreenPlay()
    }

    override fun showSmallWindow() {
        getControllerService(IVideoWindowControl::class.java)?.doSmallScreenPlay()
    }

    override fun showFloatWindow() {
        getControllerService(IVideoWindowControl::class.java)?.doFloatScreenPlay()
    }

    override fun isFloatWindow(): Boolean {
        return getPlayerInfoHelper()?.isSuspendWindow() ?: false
    }

    override fun isFullWindow(): Boolean {
        return getPlayerInfoHelper()?.isFullWindow() ?: false
    }

    override fun isSmallWindow(): Boolean {
        return getPlayerInfoHelper()?.isSmallWindow() ?: false
    }

    override fun isNeedSinglePay(): Boolean {
        return getPlayerInfoHelper()?.isNeedSinglePay() ?: false
    }

    override fun onActivityStart(restart: Boolean) {
        getActivityCallback()?.onActivityStart(restart)
    }

    override fun onActivityResume() {
        getActivityCallback()?.onActivityResume()
    }

    override fun onActivityPause() {
        getActivityCallback()?.onActivityPause()
    }

    override fun onActivityStop() {
        getActivityCallback()?.onActivityStop()
    }

    override fun onActivityBackPressed(): Boolean {
        return getActivityCallback()?.onActivityBackPressed() ?: false
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return mRootOrderedView?.doHandlerDispatchKeyEvent(event) ?: false
    }

    override fun payResultCallBack(payStatus: Boolean) {

    }

    /**
     * Restarts video authorization for a replay that continues from the recorded position.
     */
    override fun doControllerAgain() {
        getControllerService(IVideoAuthControl::class.java)?.startVideoAuthByReplay(PlayerEnum.VideoAuthType.CONTINUE_REPLAY_FROM_RECORD_POSITION)
    }

    override fun addTimeLine(isRewind: Boolean) {
        getControllerService(ITryLookControl::class.java)?.addTimeLine(isRewind)
    }

    override fun doControllerSkip() {
        getControllerService(ISkipControl::class.java)?.setSkipHeadTime()
    }
}
