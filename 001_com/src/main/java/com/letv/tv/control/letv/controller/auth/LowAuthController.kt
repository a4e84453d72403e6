/*
 * Starts playback of the first video through playerControl2.setDataSource, and starts it again
 * when the login account or the on-demand purchase list changes. onControllerStart records the uid
 * and VIP flag, runs the first-video logic and then registers both observers. onControllerRelease
 * unregisters them and removes the IVideoAuthControl local service. The first video is chosen from
 * the jump info's videoId, then its albumId, then the history record, and finally the list's first
 * item; if the list is empty, an error is reported.
 */
package com.letv.tv.control.letv.controller.auth

import android.text.TextUtils

import com.letv.core.log.Logger
import com.letv.core.login.LoginUtils
import com.letv.core.model.StreamCode
import com.letv.core.model.VideoPlayListItemModel
import com.letv.core.tvod.LeTvodManager
import com.letv.tv.control.letv.callback.PlayerEnum
import com.letv.tv.control.letv.controller.BasePlayerController

import java.util.Observable
import java.util.Observer

open class LowAuthController : BasePlayerController(), IVideoAuthControl {

    /** 记录上一个视频vid */
    private var curPlayingVideoId = ""

    /** 需要拦截的 播放跳转类型 */
    private var INTERCEPT_PLAY = "0011"

    /** 记录登录用户id */
    private var curUserId: String? = null

    /** 记录登录用户是否会员 */
    private var curUserIsVip: Boolean = false

    /**
     * Any change to the LeTvodManager list reruns the first-video logic unless the player is
     * exiting; authInfo is read only for logging.
     */
    private val tvodBuyListChangeObserver = object : Observer {
        override fun update(observable: Observable?, o: Any?) {
            log("tvodBuyListChangeObserver start observer step 1.")
            if (controllerManager.isExitPlayer) {
                return
            }
            val authInfo = videoAuthInfo2
            log("tvodBuyListChangeObserver start observer step2.>" + authInfo.getAlbumId())
            dealUserAccountChanged()
        }
    }

    /**
     * 用户发生改变
     */
    private val userAccountChangeObserver = object : Observer {
        override fun update(observable: Observable?, o: Any?) {
            val oldUserId = curUserId
            val oldVip = curUserIsVip
            curUserId = LoginUtils.getInstance().uid
            curUserIsVip = LoginUtils.getInstance().isLetvVip
            log("userAccountChangeObserver  uid : " + oldUserId + " >>> " + curUserId)
            log("userAccountChangeObserver  vip : " + oldVip + " >>> " + curUserIsVip)
            // A null old uid always triggers a rerun; for example, null to null still counts.
            // Otherwise a rerun happens only when the uid or the VIP flag differs, e.g. same uid
            // with VIP false to true.
            if (oldUserId == null || oldUserId != curUserId || oldVip != curUserIsVip) {
                dealUserAccountChanged()
            }
        }
    }

    /**
     * The uid and VIP flag are saved before the login observer is registered, so its first
     * callback compares against the current account.
     */
    override fun onControllerStart() {
        //记录用户信息
        curUserId = LoginUtils.getInstance().uid
        curUserIsVip = LoginUtils.getInstance().isLetvVip
        //首次进入选集播放，进行鉴权
        doFirstVideoAuthLogic()
        LoginUtils.getInstance().addLoginObserver(userAccountChangeObserver)
        LeTvodManager.getInstance().addObserver(tvodBuyListChangeObserver)
    }

    private fun doFirstVideoAuthLogic() {
        // 第一个视频
        val jump = playerInfoHelper.playerJumpInfo
        val historyModel = playerInfoHelper.historyModel
        // An empty videoId falls back to albumId, and that id is looked up in the play list below.
        var jumpVid = if (TextUtils.isEmpty(jump.videoId)) jump.albumId else jump.videoId
        var jumpStart: Int = jump.startPosition
        log("doFirstVideoAuthLogic  jumpVid :" + jumpVid + " , " + jumpStart)
        // 跳转vid为空时使用历史记录
        if (TextUtils.isEmpty(jumpVid) && historyModel != null) {
            jumpVid = historyModel.getVideoInfoId().toString()
            jumpStart = historyModel.getPlayTime()
            log("doFirstVideoAuthLogic  historyVid :" + jumpVid + " , " + jumpStart)
        }
        // If the id is not in the list, the first item is played from 0 and the jump start
        // position is dropped.
        val jumpItem = playerVideoListManager.getItem(jumpVid)
        if (jumpItem != null) {
            dealStartVideoAuth(jumpItem, jumpStart.toLong())
        } else {
            //获取第一个视频
            val firstItem = playerVideoListManager.multiVideoFirstItem
            log("doFirstVideoAuthLogic  getMultiVideoFirstItem")
            if (firstItem != null) {
                dealStartVideoAuth(firstItem, 0)
            } else {
                log("doFirstVideoAuthLogic error video list is empty")
                processStateCallback.onError(PlayerEnum.ErrorType.VIDEO_LIST, "", "视频列表为空")
            }
        }
    }

    override fun onControllerRegisterService() {
        super.onControllerRegisterService()
        // Registered under IVideoAuthControl with the controller manager; onControllerRelease
        // removes the same registration.
        controllerManager.registerLocalService(IVideoAuthControl::class.java, this)
    }

    override fun onControllerRelease() {
        super.onControllerRelease()
        controllerManager.unregisterLocalService(IVideoAuthControl::class.java, this)
        LoginUtils.getInstance().deleteLoginObserver(userAccountChangeObserver)
        LeTvodManager.getInstance().deleteObserver(tvodBuyListChangeObserver)
    }

    /**
     * 首次播放鉴权（默认从历史播放/默认第一个视频）
     */
    private fun dealStartVideoAuth(itemModel: VideoPlayListItemModel, startPos: Long) {
        // First playback and account-change reruns both go straight to doVideoAuthLogic.
        doVideoAuthLogic(itemModel, startPos)
    }

    /**
     * 播放相应视频逻辑处理
     */
    private fun doVideoAuthLogic(item: VideoPlayListItemModel, startPos: Long) {
        log("doVideoAuthLogic curVid :" + curPlayingVideoId + " >>> " + item.getVideoId())
        Logger.d("-----------鉴权的vid-------------" + item.getVideoId())
        var start = startPos
        curPlayingVideoId = item.getVideoId()
        // Negative starts are clamped, e.g. -500 becomes 0. The Long start is then narrowed to Int
        // for setDataSource.
        if (start < 0) {
            start = 0
        }
        // Every start passes the same fixed INTERCEPT_PLAY value as the jump type.
        playerControl2.setDataSource(curPlayingVideoId, item.getAlbumId(), start.toInt(), INTERCEPT_PLAY)
    }

    override fun startVideoAuthByReplay(authType: PlayerEnum.VideoAuthType) {

    }

    override fun startVideoAuthByItemClick(itemModel: VideoPlayListItemModel) {
    }

    override fun trySwitchVideoshdStream() {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun startVideoAuthByListItem(itemModel: VideoPlayListItemModel, authType: PlayerEnum.VideoAuthType) {
    }

    override fun trySwitchVideoStream(streamCode: StreamCode) {
    }

    /**
     * 是否要开始视频播放前鉴权
     */
    override fun isStartFirstVideoAuth(): Boolean {
        // Returns true unconditionally.
        return true
    }

    /**
     * 用户账号发生改变
     */
    private fun dealUserAccountChanged() {
        log("dealUserAccountChanged")
        // Both observers call this method, so the exit check also covers calls from the login
        // observer.
        if (controllerManager.isExitPlayer) {
            log("dealUserAccountChanged isExitPlayer")
            return
        }
        doFirstVideoAuthLogic()
    }
}
