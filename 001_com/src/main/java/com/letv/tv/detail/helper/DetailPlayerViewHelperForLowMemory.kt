/*
 * Sets up a detail-page video player for low-memory devices by overriding the
 * LePlayerViewCommonHelper builders for the list manager, controller lists, window config, report
 * info and promotion info. It has two controller lists: fullCreate builds the full chain
 * (playback, window, auth, menus, ads, try-look, error), and createControllers builds a smaller
 * set of auth, detail, first-selection, low history and error controllers. The inner controllers
 * pass player events to mPlayerHelperCallback, skipping any event when the callback or an argument
 * is null. The fields isTryLook and tryPlayTime are written by DetailPlayerViewController and read
 * by payResultCallBack to decide whether a failed payment restarts video auth.
 */
package com.letv.tv.detail.helper

import android.app.Activity

import com.letv.core.burrow.ExternalJumpConfig
import com.letv.core.log.Logger
import com.letv.core.model.PlayHistoryModel
import com.letv.tv.control.letv.callback.PlayerEnum
import com.letv.tv.control.letv.controller.BasePlayerController
import com.letv.tv.control.letv.controller.IPlayerController
import com.letv.tv.control.letv.controller.ad.PlayerPreADTipController
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl
import com.letv.tv.control.letv.controller.auth.LowAuthController
import com.letv.tv.control.letv.controller.auth.PlayerAuthControllerForLow
import com.letv.tv.control.letv.controller.controlview.PlayerBufferController
import com.letv.tv.control.letv.controller.controlview.PlayerControlViewController
import com.letv.tv.control.letv.controller.controlview.PlayerLogoController
import com.letv.tv.control.letv.controller.controlview.PlayerPauseController
import com.letv.tv.control.letv.controller.error.PlayerErrorController
import com.letv.tv.control.letv.controller.history.PlayerHistoryController
import com.letv.tv.control.letv.controller.history.PlayerHistoryControllerForLow
import com.letv.tv.control.letv.controller.loading.PlayerLoadingController
import com.letv.tv.control.letv.controller.newmenu.PlayerBottomMenuController
import com.letv.tv.control.letv.controller.over.PlayerOverController
import com.letv.tv.control.letv.controller.process.PlayerProcessController
import com.letv.tv.control.letv.controller.report.ReportPlayStatusController
import com.letv.tv.control.letv.controller.timeline.PlayerVideoTimeLineController
import com.letv.tv.control.letv.controller.tip.SkipHeaderTailController
import com.letv.tv.control.letv.controller.toptip.PlayerTopTipController
import com.letv.tv.control.letv.controller.trylook.TryLookControllerForLow
import com.letv.tv.control.letv.controller.trylook.TryLookTipController
import com.letv.tv.control.letv.controller.window.PlayerVideoWindowControllerForLowMemory
import com.letv.tv.control.letv.helper.LePlayerViewCommonHelper
import com.letv.tv.control.letv.manager.IPlayerVideoListManager
import com.letv.tv.control.letv.manager.PlayerConfigInfo
import com.letv.tv.control.letv.model.PlayerPromotionInfo
import com.letv.tv.control.letv.model.PlayerReportInfo
import com.letv.tv.control.letv.model.VideoAuthInfo
import com.letv.tv.detail.R

open class DetailPlayerViewHelperForLowMemory(activity: Activity) : LePlayerViewCommonHelper(activity) {
    /**
     * Starts true. It becomes false when video auth starts and true again when try-look ends, so
     * it is true only before the first auth or after a try-look has finished.
     */
    var isTryLook = true
    /**
     * Holds the try-play time from the latest non-null VideoAuthInfo; while it is 0,
     * payResultCallBack never restarts auth.
     */
    var tryPlayTime: Int = 0

    /**
     * Each call returns a new DetailPlayerVideoListManager, so no list state carries over between
     * builds.
     */
    override fun buildPlayerListManager(): IPlayerVideoListManager {
        return DetailPlayerVideoListManager()
    }

    /**
     * Each call returns a new mutable list with new controller instances, so this list shares no
     * DetailPlayerViewController with the one from createControllers.
     */
    override fun fullCreate(): MutableList<IPlayerController> {
        return arrayListOf(

                /**
                 * 业务流程控制
                 */
                PlayerProcessController.buildPlayerProcess(),
                /**
                 * 视频播放流程
                 */
                PlayerVideoTimeLineController(),
                /**
                 * 视频播放窗口管理
                 */
                PlayerVideoWindowControllerForLowMemory(),
                /**
                 * 设置播放鉴权信息
                 */
                PlayerAuthControllerForLow.buildController(),
                /**
                 * 底部选择菜单
                 */
                PlayerBottomMenuController(),
                /**
                 * 暂停
                 */
                PlayerPauseController(),
                /**
                 * 播放控制菜单界面
                 */
                PlayerControlViewController(),
                /**
                 * 缓冲相关信息
                 */
                PlayerBufferController(),
                /**
                 * 历史记录控制
                 */
                PlayerHistoryController.buildController(),
                /**
                 * 视频加载控制
                 */
                PlayerLoadingController(),
                /**
                 * 片头片尾
                 */
                SkipHeaderTailController(),
                /**
                 * 前贴对联
                 */
                PlayerPreADTipController(),
                /**
                 * 试看
                 */
                TryLookControllerForLow(),
                TryLookTipController(),

                /**
                 * 影片结束
                 */
                PlayerOverController(),
                /**
                 * 顶部提示
                 */
                PlayerTopTipController(),
                /**
                 * logo信息
                 */
                PlayerLogoController(),
                /**
                 * 播放状态上报
                 */
                ReportPlayStatusController(),


                /**
                 * 播放错误提示控制
                 */
                PlayerErrorController.buildController(),
                /**
                 * controller处理
                 */
                DetailPlayerViewController()
        )
    }

    /**
     * Each call builds a new PlayerConfigInfo that turns on the small window and sets the small
     * and suspend window layouts.
     */
    override fun buildPlayerConfigInfo(): PlayerConfigInfo {
        val configInfo = PlayerConfigInfo()


        /** 是否有小窗 */
        configInfo.setContainSmallWindow(true)

        // Takes dimension resource IDs rather than pixel values, so sizes follow the resource set
        // chosen for the device.
        configInfo.setSmallWindowLayoutParams(R.dimen.dimen_60dp, R.dimen.dimen_54dp,
                R.dimen.dimen_581dp, R.dimen.dimen_327dp)


        // The suspend window uses its own four dimension resources, separate from the small
        // window's set.
        configInfo.setSuspendWindowLayoutParams(R.dimen.dimen_953dp, R.dimen.dimen_20dp,
                R.dimen.dimen_307dp, R.dimen.dimen_173dp)
        return configInfo
    }

    override fun buildPlayerReportInfo(): PlayerReportInfo {
        val reportInfo = PlayerReportInfo()
        reportInfo.setCurSpm2("200000")
        reportInfo.setFromSpm2("")
        // The source is read from ExternalJumpConfig each time this is built, so it reflects the
        // jump source at that moment rather than when the class was created.
        reportInfo.setFrom(ExternalJumpConfig.getFrom())
        return reportInfo
    }

    override fun buildPlayerPromotionInfo(): PlayerPromotionInfo {
        val promotionInfo = PlayerPromotionInfo()
        // Both position IDs are fixed strings, so every player built by this helper requests the
        // same trailer and ad slots.
        promotionInfo.topPosId = "common_player_trailer_hy"
        promotionInfo.adPosId = "common_player_ad_hy"
        return promotionInfo
    }

    /**
     * A smaller list than fullCreate. Each call creates new instances, including a new
     * DetailPlayerViewController and PlayerErrorController.
     */
    override fun createControllers(): MutableList<IPlayerController> {
        return arrayListOf(
                /**
                 * 播放鉴权
                 */
                LowAuthController(),
                /**
                 * controller处理
                 */
                DetailPlayerViewController(),
                FirstSelectionController(),
                PlayerHistoryControllerForLow(),
                /**
                 * 播放错误提示控制
                 */
                PlayerErrorController.buildController()
        )
    }

    /**
     * Auth restarts from the beginning only when all three hold. Example: payStatus false,
     * try-look ended (isTryLook true) and tryPlayTime 30 means a replay; payStatus true, or an
     * auth still running (isTryLook false), does nothing.
     */
    override fun payResultCallBack(payStatus: Boolean) {
        if (payStatus.not() && isTryLook && tryPlayTime != 0) {
            // If no IVideoAuthControl is found, the null check makes the failed payment a no-op.
            var controllers = getControllerService(IVideoAuthControl::class.java)
            if (controllers != null) {
                controllers!!.startVideoAuthByReplay(PlayerEnum.VideoAuthType.FROM_FIRST)
            }
        }
    }

    /**
     * An inner class, so it can write the outer isTryLook and tryPlayTime fields that
     * payResultCallBack reads.
     */
    internal inner class DetailPlayerViewController : BasePlayerController() {

        override fun onStartVideoAuth() {
            super.onStartVideoAuth()
            // Cleared after the base handling. A payment result that arrives after auth has
            // started, but before a try-look end, then does not restart auth.
            isTryLook = false
        }

        override fun onVideoScreenChanged(fromType: PlayerEnum.PlayerScreenType?, toType: PlayerEnum.PlayerScreenType?) {
            // An event with either screen type null is dropped and not forwarded as a partial
            // change.
            if (fromType != null && toType != null) {
                val callback = mPlayerHelperCallback
                if (callback != null) {
                    callback!!.onVideoWindowChanged(fromType, toType)
                }
            }
        }

        override fun onExitPlayer(type: PlayerEnum.ExitPlayerType?) {
            if (type != null) {
                val callback = mPlayerHelperCallback
                if (callback != null) {
                    callback!!.onExitPlayer(type)
                }
            }
        }

        /**
         * The TVOD info is always forwarded when a callback exists. Ticket info goes out only when
         * the status is 1 (with the special tip), or when the status is not 0 and the TVOD tip is
         * not null (with an empty special tip). Example: status 2 with tip "x" sends (2, "", "x"),
         * while status 0 sends no ticket info.
         */
        override fun onGetVideoAuthInfo(authInfo: VideoAuthInfo?) {
            super.onGetVideoAuthInfo(authInfo)
            if (authInfo != null) {
                val callback = mPlayerHelperCallback
                if (callback != null) {
                    callback!!.onGetTvodInfo(authInfo.getTvodInfo())
                }
                if (authInfo.getActiveStatus() == 1) {
                    val callback1 = mPlayerHelperCallback
                    if (callback1 != null) {
                        callback1!!.onGetTicketInfo(authInfo.getActiveStatus(), authInfo.getSpecialTvodTip(),
                                authInfo.getTvodTip())
                    }
                } else if (authInfo.getTvodTip() != null && authInfo.getActiveStatus() != 0) {
                    val callback2 = mPlayerHelperCallback
                    if (callback2 != null) {
                        callback2!!.onGetTicketInfo(authInfo.getActiveStatus(), "", authInfo.getTvodTip())
                    }
                }
                // Updated even when no callback is set, so payResultCallBack always sees the try
                // time from the latest auth result.
                tryPlayTime = authInfo.getTryPlayTime()
            }
        }

        override fun onTryLookEnd() {
            super.onTryLookEnd()
            // Marks the try-look as finished, which lets a later failed payment restart auth.
            isTryLook = true
        }
    }

    /**
     * Turns the stored play record into the episode selection shown for low-memory devices.
     */
    internal inner class FirstSelectionController : BasePlayerController() {

        override fun onGetVideoPlayRecord(historyModel: PlayHistoryModel?) {
            super.onGetVideoPlayRecord(historyModel)
            // With no record, an empty string is passed so the display can fall back to its
            // default selection.
            if (historyModel == null) {
                Logger.d("------------没有播放记录-------------")
                val callback = mPlayerHelperCallback
                if (callback != null) {
                    callback!!.anthologyForDisplayForLow("")
                }
            } else {
                Logger.d("------------获取到播放记录-------------" + historyModel.getVideoInfoId())
                val callback = mPlayerHelperCallback
                if (callback != null) {
                    // The record's video info ID is converted with toString before being passed,
                    // so the callback always receives text.
                    callback!!.anthologyForDisplayForLow(historyModel.getVideoInfoId().toString())
                }
            }
        }
    }
}
