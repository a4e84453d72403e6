/*
 * Declares the view-side half of the player helper: it takes the root ordered view and the
 * small-window focus views, routes key events and small-window clicks, and switches among small,
 * full and float windows and reports which one is active.
 */
package com.letv.tv.control.letv.helper

import android.view.KeyEvent
import android.view.View

import com.letv.tv.control.letv.callback.IPlayerActivityLifeCycleCallback

interface ILePlayerViewHelperController : IPlayerActivityLifeCycleCallback {

    fun setPlayerRootOrderedView(view: View)

    fun tryUpdateVideoSmallFocusLayerView(needFocus: Boolean)

    fun setVideoSmallFocusBgView(view: View?)

    fun setVideoSmallFocusLayerView(view: View?)

    fun dispatchKeyEvent(event: KeyEvent): Boolean

    fun dealVideoSmallWindowClick(v: View): Boolean

    fun showSmallWindow()

    fun showFullWindow()

    fun showFloatWindow()

    fun isSmallWindow(): Boolean

    fun isFullWindow(): Boolean

    fun isFloatWindow(): Boolean
}
