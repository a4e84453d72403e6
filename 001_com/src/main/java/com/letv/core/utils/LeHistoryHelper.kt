/*
 * Fetches the first page of the user's play history from the server and turns up to count entries
 * into LeHistoryShowModel objects for display. getFrontHistory answers from mHistoryShowList when
 * useLocalCache is set. Otherwise it sends a request through doRequestHistoryInfo, and on success
 * it trims, converts and stores the items, then passes them to the callback. onHistoryMayChange
 * and doAutoSyncHistory clear useLocalCache so that the next call goes to the server.
 * doAutoSyncHistory also refreshes the stored list at once, without a callback.
 */
package com.letv.core.utils

import com.letv.core.http.parameter.GetPlayHistoryParameter
import com.letv.core.http.request.GetPlayHistoryRequest
import com.letv.core.http.task.TaskCallBack
import com.letv.core.log.Logger
import com.letv.core.login.LoginUtils
import com.letv.core.model.ChargeInfoModel
import com.letv.core.model.PageCommonResponse
import com.letv.core.model.PlayHistoryModel
import com.letv.core.module.history.LeHistoryCallback
import com.letv.core.module.history.LeHistoryShowModel

object LeHistoryHelper {
    /**
     * Only one request is held at a time; starting a new one cancels the previous one.
     */
    private var mHistoryRequest: GetPlayHistoryRequest? = null

    /**
     * doAutoSyncHistory uses this default entry limit; the count parameters below shadow this
     * constant.
     */
    private const val count = 7

    private var useLocalCache: Boolean = false

    /**
     * Last converted list; it stays null until the first successful response.
     */
    private var mHistoryShowList: List<LeHistoryShowModel>? = null

    fun onHistoryMayChange() {
        showLog("onHistoryMayChange")
        useLocalCache = false
    }

    fun doAutoSyncHistory() {
        showLog("doAutoSyncHistory")
        useLocalCache = false
        getFrontHistory(count, null)
    }

    fun getFrontHistory(count: Int, callback: LeHistoryCallback?) {

        showLog("getFrontHistory " + useLocalCache)

        if (useLocalCache) {
            // The handed-over list can be null if no request has succeeded yet.
            callback?.onSucceed(mHistoryShowList)
            return
        }

        // The request asks for page 1 with a page size of count.
        doRequestHistoryInfo(object : TaskCallBack<Any?> {
            override fun callback(returnCode: Int, message: String?, method: String?, result: Any?) {
                showLog("TaskCallBack  code:$returnCode,errorCode:$method,msg:$message")
                // A non-zero code or any other result type ends here silently. The callback is
                // never called, and the stored list is kept.
                if (returnCode == 0 && result is PageCommonResponse<*>) {

                    val resultList: MutableList<LeHistoryShowModel> = mutableListOf()

                    // keep at most the first `count` entries
                    result.items?.let {
                        // With 10 items and count 3, indexes 0 to 2 are converted and the loop
                        // breaks at index 3. If there are fewer items than count, all of them are
                        // kept.
                        for ((index, data) in it.withIndex()) {
                            if (index >= count) {
                                break
                            }
                            // The cast throws ClassCastException if an item is not a
                            // PlayHistoryModel.
                            resultList.add(reBuildLeHistoryModel(data as PlayHistoryModel))
                        }
                    }

                    mHistoryShowList = resultList

                    showLog("callback?.onSucceed(resultList)")
                    callback?.onSucceed(resultList)
                }
            }
        }, 1, count)
    }


    private fun doRequestHistoryInfo(callback: TaskCallBack<Any?>?, pageId: Int, count: Int) {
        // Any pending request is cancelled and dropped before the new one replaces it.
        if (mHistoryRequest != null) {
            mHistoryRequest?.cancel()
            mHistoryRequest = null
        }
        val context = ContextProvider.getApplication()
        mHistoryRequest = GetPlayHistoryRequest(context, callback)
        // The page id and size are sent as strings, together with the logged-in user's name and
        // login time from LoginUtils.
        val params = GetPlayHistoryParameter(pageId.toString(), count.toString(), LoginUtils.getInstance().userName, LoginUtils.getInstance().loginTime, "0", "")
        mHistoryRequest?.execute(params.combineParams())
    }


    /**
     * Copies each display field from the server model into a new show model; the charge info is
     * rebuilt rather than shared.
     */
    private fun reBuildLeHistoryModel(entity: PlayHistoryModel): LeHistoryShowModel {
        return LeHistoryShowModel(2).apply {
            this.iptvAlbumId = entity.iptvAlbumId
            this.videoInfoId = entity.videoInfoId
            this.albumName = entity.albumName
            this.videoName = entity.videoName
            this.imgPic = entity.imgPic
            this.img_400X300 = entity.img_400X300
            this.img_400X225 = entity.img_400X225
            this.seriesNum = entity.seriesNum
            this.episodes = entity.episodes
            this.playTime = entity.playTime
            this.tryPlayType = entity.tryPlayType
            this.isEnd = entity.isEnd
            this.follownum = entity.follownum
            this.lastUpdateTime = entity.lastUpdateTime
            this.duration = entity.duration
            this.streamCode = entity.streamCode
            this.streamName = entity.streamName
            this.streamCode = entity.streamCode
            this.jump = entity.jump
            this.roleid = entity.roleid
            this.newCategoryId = entity.newCategoryId
            this.externalVideoId = entity.externalVideoId
            this.externalAlbumId = entity.externalAlbumId
            this.sourceType = entity.sourceType
            this.playTimeType = entity.playTimeType
            this.chargeInfo = buildChargeInfo(entity.chargeInfo)
            this.score = entity.score
            this.episodes = entity.episodes
            this.nowEpisodes = entity.nowEpisodes
            this.nowIssue = entity.nowIssue
            this.isEndUpd = entity.isEndUpd
        }
    }

    private fun buildChargeInfo(info: ChargeInfoModel?): ChargeInfoModel? {
        // A null input gives null. Otherwise only chargeType, iconType, isCharge and payType are
        // copied into a fresh ChargeInfoModel.
        return info?.let {
            ChargeInfoModel().apply {
                chargeType = it.chargeType
                iconType = it.iconType
                isCharge = it.isCharge
                payType = it.payType
            }
        }
    }

    /**
     * Every helper message goes out at info level under the fixed tag "LeHistoryHelper".
     */
    private fun showLog(msg: String) {
        Logger.i("LeHistoryHelper", msg)
    }
}
