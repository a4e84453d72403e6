package com.letv.tv.common.module.history

import com.letv.tv.common.module.IModuleService

import java.util.Observer

/**
 * The default name must match the key LeHistoryUtils uses for lookup, "service_history".
 */
interface IHistoryService : IModuleService {
    override fun getServiceName() = "service_history"

    /**
     * Interface definition for a notify type observer.
     */
    enum class NotifyType(val type: Int) {
        /**
         *  播放记录
         */
        PlayHistory(1),
        /**
         * 视频(片花)收藏
         */
        VideoCollect(2),
        /**
         * 专题(作品)收藏
         */
        SubjectCollect(3)
    }

    /**
     * If you want to get update take [LeHistoryUtils.historyService] then addObserver.
     */
    fun addObserver(observer: Observer)

    /**
     * If you had register,take [LeHistoryUtils.historyService] then deleteObserver.
     */
    fun deleteObserver(observer: Observer)


    /**
     * notify to update history.
     */
    fun notifyHistoryMayChange()

    /**
     * notify to update video collect records.
     */
    fun notifyVideoCollectMayChange()

    /**
     * notify to update subject collect records.
     */
    fun notifySubjectCollectMayChange()

    /**
     * get videos(片花) and subjects(作品) collection
     * return collect list
     */
    fun getAllCollect(callback: LeCollectCallback)

    /**
     * get Subjects(作品) collection
     * return collect list
     */
    fun getCollectSubject(callback: LeCollectCallback)

    /**
     * get  videos(片花) collection
     * return collect list
     */
    fun getCollectVideo(callback: LeCollectCallback)

    /**
     *
     * get one history by album Id
     * return one history
     */
    fun getHistory(albumId: String): LeHistoryShowModel?

    /**
     *
     * get front count histories.
     * return list of history
     */
    fun getFrontHistory(count: Int, callback: LeHistoryCallback)


}
