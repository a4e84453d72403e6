/*
 * Debounces background-change requests for one view and applies the newest one as a cross-fade.
 * handle queues each BgMsg on a main-looper handler with a 500 ms delay and drops any request
 * still pending. The handler then calls realHandle. realHandle either sets the packaged default
 * drawable or loads a bitmap through Fresco. On success, transitionBitmap fades from the current
 * background into that bitmap.
 */
package com.letv.tv.uidesign.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.annotation.RequiresApi
import android.view.View
import com.letv.core.fresco.FrescoCacheUtil
import com.letv.core.fresco.ICommonGetBitmap
import com.letv.core.log.Logger
import com.letv.core.utils.ContextProvider
import com.letv.tv.uidesign.R
import java.lang.ref.WeakReference

/**
 * 背景更换的各种状态的处理
 * 采用图层叠加过渡效果，在 api>=16 时生效
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
class BgHandler(val view: View) : IBgHandler {
    val TAG: String? = BgHandler::class.simpleName
    /**
     * The handler runs on the main looper and holds this object only weakly, so a delayed message
     * does not keep the view alive.
     */
    private val msgHandler = MsgHandler(this)

    /**
     * 使用 global 数据
     */
    override fun bindGlobalImg(url: String) {
        TODO("Not yet implemented")
    }

    /**
     * 处理消息，每次切换背景，都以最新的为准
     */
    override fun handle(bgMsg: BgMsg) {
        Logger.d(TAG, "handle= $bgMsg")
        // Clearing pending messages first means only the last request in the delay window is
        // applied; calls at 0, 200 and 400 ms leave just the third, handled near 900 ms.
        msgHandler.removeCallbacksAndMessages(null)
        msgHandler.sendMessageDelayed(msgHandler.obtainMessage(0, bgMsg), 500)
    }

    /**
     * 防止频繁切换，使用捕捉到的最后一张图片
     */
    private fun realHandle(bgMsg: BgMsg) {
        Logger.d(TAG, "realHandle= $bgMsg")
        //view 被 gc 时，无需处理
        if (view == null) {
            Logger.d(TAG, "view is null, view is gc, so nothing to do.")
        } else {
            Logger.d(TAG, "processToTarget by url, ${bgMsg.url}")
            processToTarget(bgMsg.url)
        }
    }

    private fun processToTarget(url: String) {
        when {
            // The literal "default" selects the layout_bg resource directly, with no network load
            // and no fade.
            url == "default" -> {
                Logger.d(TAG, "use default background.")
                view.setBackgroundResource(R.drawable.layout_bg)
            }
            else -> {
                loadBitmap(url) { current: Bitmap ->
                    transitionBitmap(current)
                }
            }
        }
    }

    /**
     * 下载图片，下载完成后，进行回调
     */
    private fun loadBitmap(url: String, block: (Bitmap) -> Unit) {
        val context: Context = ContextProvider.getApplication()
        val width: Int = context.resources.getDimension(R.dimen.dimen_1280dp).toInt()
        val height: Int = context.resources.getDimension(R.dimen.dimen_720dp).toInt()
        // The bitmap is decoded at the size given by the two dimension resources, in RGB_565 (no
        // alpha, two bytes per pixel).
        FrescoCacheUtil.getBitmap(
            url,
            "",
            width,
            height,
            ICommonGetBitmap { bitmap: Bitmap? ->
                if (bitmap != null) {
                    block(bitmap)
                }
            }, Bitmap.Config.RGB_565
        )
    }

    /**
     * 切换背景
     */
    private fun transitionBitmap(b: Bitmap?) {
        if (b != null) {
            // post queues the swap on the view's UI thread, whichever thread delivered the bitmap.
            view.post {
                // 旧的背景层
                val old = view.background
                // After switches A→B and then B→C, the new drawable holds the layers [B, C] rather
                // than a transition nested inside another.
                val background = if (old is TransitionDrawable) old.getDrawable(old.numberOfLayers - 1) else old
                // 新的背景层，从网络获取的图片
                val current = BitmapDrawable(view.context.resources, b)
                // 组合图层
                val drawables = arrayOf(background, current)
                // The old background is the first layer and fades into the new bitmap over 500 ms.
                // Only the top layer of a previous transition is carried into the new one.
                val drawable = TransitionDrawable(drawables)
                view.background = drawable
                // 开始转换效果
                drawable.startTransition(500)
            }
        }
    }

    companion object {
        class MsgHandler(bgHandler: BgHandler) : Handler(Looper.getMainLooper()) {
            private val mReference: WeakReference<BgHandler> = WeakReference<BgHandler>(bgHandler)
            override fun handleMessage(msg: Message) {
                // If the BgHandler has been collected, the message is dropped; otherwise obj is
                // cast to the BgMsg that handle attached.
                if (mReference.get() != null) {
                    mReference.get()!!.realHandle(msg.obj as BgMsg)
                }
            }
        }
    }
}
