/*
 * Sets up the detail-page player by overriding the build hooks of LePlayerViewCommonHelper: the
 * list manager, window geometry, report and promotion data, and an ordered set of controllers. The
 * last controller, the inner DetailPlayerViewController, passes screen, exit and auth events on to
 * mPlayerHelperCallback. It also sets isTryLook when video auth starts and when try-look ends.
 * payResultCallBack reads that flag to decide whether a failed payment restarts video auth.
 */
package com.letv.tv.detail.helper

import android.app.Activity
import com.letv.core.burrow.ExternalJumpConfig
import com.letv.tv.control.letv.callback.PlayerEnum
import com.letv.tv.control.letv.controller.BasePlayerController
import com.letv.tv.control.letv.controller.IPlayerController
import com.letv.tv.control.letv.controller.ad.PlayerPreADTipController
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl
import com.letv.tv.control.letv.controller.auth.PlayerAuthController
import com.letv.tv.control.letv.controller.controlview.PlayerBufferController
import com.letv.tv.control.letv.controller.controlview.PlayerControlViewController
import com.letv.tv.control.letv.controller.controlview.PlayerLogoController
import com.letv.tv.control.letv.controller.controlview.PlayerPauseController
import com.letv.tv.control.letv.controller.error.PlayerErrorController
import com.letv.tv.control.letv.controller.history.PlayerHistoryController
import com.letv.tv.control.letv.controller.loading.PlayerLoadingController
import com.letv.tv.control.letv.controller.newmenu.PlayerBottomMenuController
import com.letv.tv.control.letv.controller.over.PlayerOverController
import com.letv.tv.control.letv.controller.process.PlayerProcessController
import com.letv.tv.control.letv.controller.report.ReportPlayStatusController
import com.letv.tv.control.letv.controller.timeline.PlayerVideoTimeLineController
import com.letv.tv.control.letv.controller.tip.PlayerExitController
import com.letv.tv.control.letv.controller.tip.SkipHeaderTailController
import com.letv.tv.control.letv.controller.toptip.PlayerTopTipController
import com.letv.tv.control.letv.controller.trylook.TryLookController
import com.letv.tv.control.letv.controller.trylook.TryLookTipController
import com.letv.tv.control.letv.controller.window.PlayerVideoWindowController
import com.letv.tv.control.letv.helper.LePlayerViewCommonHelper
import com.letv.tv.control.letv.manager.IPlayerVideoListManager
import com.letv.tv.control.letv.manager.PlayerConfigInfo
import com.letv.tv.control.letv.model.PlayerPromotionInfo
import com.letv.tv.control.letv.model.PlayerReportInfo
import com.letv.tv.control.letv.model.VideoAuthInfo
import com.letv.tv.detail.R

open class DetailPlayerViewHelper(activity: Activity) : LePlayerViewCommonHelper(activity) {

    /**
     * Starts true. DetailPlayerViewController sets it to false in onStartVideoAuth and back to
     * true in onTryLookEnd. A failed payment restarts auth only while it is true.
     */
    var isTryLook = true

    override fun buildPlayerListManager(): IPlayerVideoListManager {
        return DetailPlayerVideoListManager()
    }

    /**
     * Returns a new empty list, so this helper adds no controllers through this hook.
     */
    override fun fullCreate(): List<IPlayerController> {
        return java.util.ArrayList()
    }

    override fun buildPlayerConfigInfo(): PlayerConfigInfo {
        val configInfo = PlayerConfigInfo()
        // Turns the small window on. Both window layouts are given as four dimension resource IDs
        // each, in the order that PlayerConfigInfo's setters expect.
        configInfo.isContainSmallWindow = true
        configInfo.setSmallWindowLayoutParams(R.dimen.dimen_60dp, R.dimen.dimen_54dp, R.dimen.dimen_581dp, R.dimen.dimen_327dp)
        configInfo.setSuspendWindowLayoutParams(R.dimen.dimen_953dp, R.dimen.dimen_20dp, R.dimen.dimen_300dp, R.dimen.dimen_168dp)
        return configInfo
    }

    override fun buildPlayerReportInfo(): PlayerReportInfo {
        val reportInfo = PlayerReportInfo()
        // The current spm2 is a fixed code and the from-spm2 is left empty. The origin is read
        // from ExternalJumpConfig each time this method runs.
        reportInfo.setCurSpm2("200000")
        reportInfo.setFromSpm2("")
        reportInfo.setFrom(ExternalJumpConfig.getFrom())
        return reportInfo
    }

    override fun buildPlayerPromotionInfo(): PlayerPromotionInfo {
        val info = PlayerPromotionInfo()
        info.topPosId = "common_player_trailer_hy"
        info.adPosId = "common_player_ad_hy"
        return info
    }

    override fun createControllers(): List<IPlayerController> {
        // Each call builds new controller instances, and their order here is kept in the returned
        // list. DetailPlayerViewController comes last and is bound to this helper instance.
        val controllers = arrayOf<IPlayerController>(//播放进程
                PlayerProcessController.buildPlayerProcess(),
                //时间轴
                PlayerVideoTimeLineController(),
                //小窗口
                PlayerVideoWindowController(),
                //授权
                PlayerAuthController.buildController(),
                //菜单
                PlayerBottomMenuController(),
                PlayerControlViewController(),
                //软暂停
                PlayerPauseController(),
                //缓冲
                PlayerBufferController(),
                //播放log打点 数据统计 
                ReportPlayStatusController(),
                //播放历史
                PlayerHistoryController.buildController(),
                //loading
                PlayerLoadingController(),
                //跳过头尾
                SkipHeaderTailController(),
                //预广告提示 
                PlayerPreADTipController(),
                //试看版
                TryLookController.buildController(),
                //试看中间的tip
                TryLookTipController(),
                //推荐tip
                PlayerOverController(),
                PlayerTopTipController(),
                //退出 
                PlayerExitController(),
                //logo
                PlayerLogoController(),
                PlayerErrorController.buildController(),
                //播放中状态
                DetailPlayerViewController())
        // The spread copies the array into a list, which is then wrapped in a new ArrayList, so
        // each caller gets its own mutable list.
        return ArrayList(listOf(*controllers))
    }

    override fun payResultCallBack(payStatus: Boolean) {
        // With payStatus true, nothing happens. With payStatus false and isTryLook false, nothing
        // happens. Only payStatus false with isTryLook true goes on to restart auth.
        if (payStatus || !isTryLook) {
            return
        }
        // If no IVideoAuthControl service is registered, the safe call skips the restart.
        val controller = getControllerService(IVideoAuthControl::class.java)
        controller?.startVideoAuthByReplay(PlayerEnum.VideoAuthType.FROM_FIRST)
    }

    /**
     * Declared inner so that it can read and write isTryLook and reach mPlayerHelperCallback on
     * the enclosing helper.
     */
    inner class DetailPlayerViewController : BasePlayerController() {

        override fun onStartVideoAuth() {
            // The base handling runs first, and the flag is cleared afterwards.
            super.onStartVideoAuth()
            //不是试看 置位 试看版结束标记
            isTryLook = false
        }

        override fun onVideoScreenChanged(fromType: PlayerEnum.PlayerScreenType?, toType: PlayerEnum.PlayerScreenType?) {
            // The callback takes non-null screen types, so the event is dropped if either type is
            // null.
            if (fromType == null || toType == null) {
                return
            }
            mPlayerHelperCallback?.onVideoWindowChanged(fromType, toType)
        }

        override fun onExitPlayer(type: PlayerEnum.ExitPlayerType?) {
            // A null exit type is dropped because onExitPlayer on the callback needs a non-null
            // value.
            if (type == null) {
                return
            }
            mPlayerHelperCallback?.onExitPlayer(type)
        }

        override fun onGetVideoAuthInfo(authInfo: VideoAuthInfo?) {
            // The base class sees every auth result, including null, before the null check.
            super.onGetVideoAuthInfo(authInfo)
            if (authInfo == null) {
                return
            }
            // Tvod info is forwarded for any non-null auth result, whatever its activeStatus.
            mPlayerHelperCallback?.onGetTvodInfo(authInfo.tvodInfo)
            // If activeStatus is 1, both tips are sent. If it is 0, no ticket call is made. For
            // any other status, for example 2, a non-null tvodTip is sent with an empty
            // specialTvodTip; a null tvodTip sends nothing.
            if (authInfo.activeStatus == 1) {
                mPlayerHelperCallback?.onGetTicketInfo(authInfo.activeStatus, authInfo.specialTvodTip, authInfo.tvodTip)
            }else if(authInfo.tvodTip != null && authInfo.activeStatus != 0){
                mPlayerHelperCallback?.onGetTicketInfo(authInfo.activeStatus, "", authInfo.tvodTip)
            }
        }

        override fun onTryLookEnd() {
            // This runs after the base try-look handling, so a later failed payment can restart
            // auth again.
            super.onTryLookEnd()
            //完整版播放 置位 试看版结束标记
            isTryLook = true
        }
    }
}
