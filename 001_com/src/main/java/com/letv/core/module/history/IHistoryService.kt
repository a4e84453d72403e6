/*
 * Contract for a history and favorites service: observers register, notify*MayChange calls signal
 * changed data, and the get* methods deliver results through callbacks.
 */
package com.letv.core.module.history

import java.util.Observer

interface IHistoryService {
    enum class NotifyType(val type: Int) {
        PlayHistory(1),
        VideoCollect(2),
        SubjectCollect(3),
    }

    fun addObserver(observer: Observer)
    fun deleteObserver(observer: Observer)

    fun notifyHistoryMayChange()
    fun notifyVideoCollectMayChange()
    fun notifySubjectCollectMayChange()

    fun getFrontHistory(count: Int, callback: LeHistoryCallback)
    fun getCollectVideo(callback: LeCollectCallback)
    fun getCollectSubject(callback: LeCollectCallback)
    fun getAllCollect(callback: LeCollectCallback)

}
