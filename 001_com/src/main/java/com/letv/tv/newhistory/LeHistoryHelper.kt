/*
 * Fetches the first page of play history, converts each entry into a LeHistoryShowModel and keeps
 * the result in memory. getFrontHistory serves that list while useLocalCache is true. Otherwise it
 * goes through doRequestHistoryInfo, which holds one request at a time. onHistoryMayChange and
 * doAutoSyncHistory clear the flag so the next read fetches again; doAutoSyncHistory also starts
 * that fetch itself.
 */
package com.letv.tv.newhistory

import com.letv.core.async.TaskCallBack
import com.letv.core.http.bean.ChargeInfoModel
import com.letv.core.model.PageCommonResponse
import com.letv.core.log.Logger
import com.letv.core.login.utils.LeLoginUtils
import com.letv.core.utils.ContextProvider
import com.letv.tv.common.module.history.LeHistoryCallback
import com.letv.tv.common.module.history.LeHistoryShowModel
import com.letv.tv.http.model.PlayHistoryModel
import com.letv.tv.http.parameter.GetPlayHistoryParameter
import com.letv.tv.http.request.GetPlayHistoryRequest

object LeHistoryHelper {

    private const val HVRoleId = 0L //HV信息
    /**
     * Set to true only after a successful fetch has stored mHistoryShowList, so a true flag means
     * the list was filled by a successful fetch.
     */
    private var useLocalCache: Boolean = false

    private var mHistoryShowList: List<LeHistoryShowModel>? = null

    private var mHistoryRequest: GetPlayHistoryRequest? = null

    fun onHistoryMayChange() {
        showLog("onHistoryMayChange")
        useLocalCache = false
    }

    fun doAutoSyncHistory() {
        showLog("doAutoSyncHistory")
        useLocalCache = false
        // Refreshes the cache with up to five entries and no callback, so a later cached read
        // returns at most five items even if it asks for more.
        getFrontHistory(5, null)
    }

    // Returns the cached list until the history is marked as changed; otherwise fetches the first page
    fun getFrontHistory(count: Int, callback: LeHistoryCallback?) {
        showLog("getFrontHistory $useLocalCache")
        if (useLocalCache) {
            // The cache is not trimmed or grown to the new count: after a fetch with count 5,
            // getFrontHistory(10) returns those five entries.
            callback?.onSucceed(mHistoryShowList)
        } else {
            doRequestHistoryInfo(HVRoleId, object : TaskCallBack {
                override fun callback(code: Int, message: String?, extra: String?, result: Any?) {
                    // On a non-zero code or an unexpected result type, neither callback nor cache
                    // is touched, so the caller hears nothing.
                    if (code == 0 && result is PageCommonResponse<*>) {
                        val list = arrayListOf<LeHistoryShowModel>()
                        result.items?.let {
                            var index = 0
                            for (entity in it as List<PlayHistoryModel>) {
                                // A count of zero or less gives an empty list, which is still
                                // cached and delivered.
                                if (index >= count) break
                                showLog("getFrontHistory :${entity.albumName} , ${entity.playTime}")
                                list.add(reBuildLeHistoryModel(entity))
                                index++
                            }
                        }
                        mHistoryShowList = list
                        useLocalCache = true
                        callback?.onSucceed(list)
                    }
                }
            }, 1)
        }
    }

    private fun doRequestHistoryInfo(roleId: Long, callback: TaskCallBack, pageId: Int) {
        // Cancels any earlier request so that only the latest one is kept in mHistoryRequest.
        if (mHistoryRequest != null) {
            mHistoryRequest?.cancel()
            mHistoryRequest = null
        }
        mHistoryRequest = GetPlayHistoryRequest(ContextProvider.getAppContext(), callback)
        // The page id is sent as a string, together with the current login name and login time.
        val parameter = GetPlayHistoryParameter(pageId.toString(), "80", LeLoginUtils.getUserName(), LeLoginUtils.getLoginTime(), "0", roleId, "")
        mHistoryRequest?.execute(parameter.combineParams())
    }

    internal fun reBuildLeHistoryModel(entity: PlayHistoryModel): LeHistoryShowModel {
        return LeHistoryShowModel(2).apply {
            iptvAlbumId = entity.iptvAlbumId
            videoInfoId = entity.videoInfoId
            albumName = entity.albumName
            videoName = entity.videoName
            imgPic = entity.imgPic
            img_400X300 = entity.img_400X300
            seriesNum = entity.seriesNum
            episodes = entity.episodes
            playTime = entity.playTime
            tryPlayType = entity.tryPlayType
            isEnd = entity.isEnd
            follownum = entity.follownum
            lastUpdateTime = entity.lastUpdateTime
            duration = entity.duration
            streamCode = entity.streamCode
            streamName = entity.streamName
            streamCode = entity.streamCode
            jump = entity.jump
            roleid = entity.roleid
            newCategoryId = entity.newCategoryId
            externalVideoId = entity.externalVideoId
            externalAlbumId = entity.externalAlbumId
            sourceType = entity.sourceType
            playTimeType = entity.playTimeType
            chargeInfo = buildChargeInfo(entity.chargeInfo)
        }
    }

    /**
     * Builds a new ChargeInfoModel with the four fields copied; a null input returns null.
     */
    private fun buildChargeInfo(c: ChargeInfoModel?): ChargeInfoModel? {
        return c?.let {
            ChargeInfoModel().apply {
                chargeType = it.chargeType
                iconType = it.iconType
                isCharge = it.isCharge
                payType = it.payType
            }
        }
    }

    /**
     * Every message is written at info level under the same tag.
     */
    private fun showLog(msg: String) {
        Logger.i("LeHistoryHelper", msg)
    }

}
