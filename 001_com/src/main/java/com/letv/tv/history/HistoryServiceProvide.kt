/*
 * Registers itself as the module's history service and relays change signals: each
 * notify...MayChange call first tells the matching helper, then pushes a NotifyType to every
 * registered java.util.Observer through a private Observable. Reads of play history and
 * collections are forwarded to LeHistoryHelper and LeCollectHelper, which answer through
 * callbacks. The companion's doPlayHistoryInit registers a new instance with ModuleService and
 * starts history auto-sync, while notInit reports whether no module service is registered.
 */
package com.letv.tv.history

import com.letv.core.module.ModuleService
import com.letv.core.module.history.IHistoryService
import com.letv.core.module.history.IHistoryService.NotifyType
import com.letv.core.module.history.LeCollectCallback
import com.letv.core.module.history.LeHistoryCallback
import com.letv.core.utils.LeHistoryHelper

import java.util.Observable
import java.util.Observer

class HistoryServiceProvide : IHistoryService {

    /**
     * setChanged is protected in Observable, so this anonymous subclass wraps it with one method
     * per NotifyType; notifyObservers calls observers only when setChanged was called first.
     */
    private val historyObservable = object : Observable() {
        internal fun notifyHistoryChanged() {
            setChanged()
            notifyObservers(NotifyType.PlayHistory)
        }

        internal fun notifyVideoCollectChanged() {
            setChanged()
            notifyObservers(NotifyType.VideoCollect)
        }

        internal fun notifySubjectCollectChanged() {
            setChanged()
            notifyObservers(NotifyType.SubjectCollect)
        }
    }

    override fun addObserver(observer: Observer) {
        historyObservable.addObserver(observer)
    }

    override fun deleteObserver(observer: Observer) {
        historyObservable.deleteObserver(observer)
    }

    /**
     * The helper is told before observers run, so an observer that reacts by re-reading gets the
     * helper's updated state.
     */
    override fun notifyHistoryMayChange() {
        LeHistoryHelper.onHistoryMayChange()
        historyObservable.notifyHistoryChanged()
    }

    override fun notifyVideoCollectMayChange() {
        // This clears LeCollectHelper's video cache flag first, so an observer that calls
        // getCollectVideo from its update triggers a fresh request.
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

        @JvmStatic
        fun notInit(): Boolean {
            // This is true only while ModuleService.getModuleService() returns null.
            return ModuleService.getModuleService() == null
        }

        @JvmStatic
        fun doPlayHistoryInit() {
            // Each call registers a new instance, and observers added to an earlier instance are
            // not carried over.
            ModuleService.registerModuleService(HistoryServiceProvide())
            LeHistoryHelper.doAutoSyncHistory()
        }
    }
}
