/*
 * Exposes play history and favourites to other modules by forwarding reads and change notices to
 * LeHistoryHelper and LeCollectHelper, while a private Observable tells registered observers which
 * kind of data changed. Each notify...MayChange method calls the helper's reset first and only
 * then notifies observers, so an observer that reloads straight away sees the helper already
 * reset. doPlayHistoryInit registers an instance with ModuleService and starts history auto-sync.
 */
package com.letv.tv.newhistory

import com.letv.tv.common.module.ModuleService
import com.letv.tv.common.module.history.IHistoryService
import com.letv.tv.common.module.history.LeCollectCallback
import com.letv.tv.common.module.history.LeHistoryCallback
import com.letv.tv.common.module.history.LeHistoryShowModel
import com.letv.tv.utils.PlayHistoryUtils
import java.util.Observable
import java.util.Observer

class HistoryServiceProvide : IHistoryService {

    /**
     * setChanged is needed before each notifyObservers, because java.util.Observable skips
     * notification unless the changed flag is set. Observers run on the caller's thread and
     * receive the NotifyType as the argument.
     */
    private val historyObservable = object : Observable() {
        fun notifyHistoryChanged() {
            setChanged()
            notifyObservers(IHistoryService.NotifyType.PlayHistory)
        }

        fun notifyVideoCollectChanged() {
            setChanged()
            notifyObservers(IHistoryService.NotifyType.VideoCollect)
        }

        fun notifySubjectCollectChanged() {
            setChanged()
            notifyObservers(IHistoryService.NotifyType.SubjectCollect)
        }
    }

    override fun addObserver(observer: Observer) {
        historyObservable.addObserver(observer)
    }

    override fun deleteObserver(observer: Observer) {
        historyObservable.deleteObserver(observer)
    }

    override fun notifyHistoryMayChange() {
        LeHistoryHelper.onHistoryMayChange()
        historyObservable.notifyHistoryChanged()
    }

    override fun notifyVideoCollectMayChange() {
        LeCollectHelper.onVideoCollectMayChange()
        historyObservable.notifyVideoCollectChanged()
    }

    override fun notifySubjectCollectMayChange() {
        LeCollectHelper.onSubjectCollectMayChange()
        historyObservable.notifySubjectCollectChanged()
    }

    override fun getFrontHistory(count: Int, callback: LeHistoryCallback) {
        LeHistoryHelper.getFrontHistory(count, callback)
    }

    /**
     * Returns null when PlayHistoryUtils has no entry for the album. Otherwise only the play time
     * is copied into a fresh model, and the other fields keep their defaults.
     */
    override fun getHistory(albumId: String): LeHistoryShowModel? {
        return PlayHistoryUtils.getLatestPlayHistoryByAblum(albumId)?.run {
            LeHistoryShowModel().apply {
                playTime = this@run.getPlayTime()
            }
        }
    }

    override fun getAllCollect(callback: LeCollectCallback) {
        LeCollectHelper.doGetCollectAllList(callback)
    }

    override fun getCollectVideo(callback: LeCollectCallback) {
        LeCollectHelper.getVideoList(callback)
    }

    override fun getCollectSubject(callback: LeCollectCallback) {
        LeCollectHelper.getSubjectList(callback)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use HistoryServiceProvide.doPlayHistoryInit() without going
         * through Companion.
         */
        @JvmStatic
        fun doPlayHistoryInit() {
            ModuleService.registerModuleService(HistoryServiceProvide())
            LeHistoryHelper.doAutoSyncHistory()
        }
    }
}
