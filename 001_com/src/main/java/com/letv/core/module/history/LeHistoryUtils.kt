/*
 * Forwards record-change events to the history service and formats history values for display. The
 * service is fetched once, lazily, from ModuleService and may be null, and then every notification
 * is silently skipped. onRecordUpdate sends all three change notifications; each other on* method
 * sends one.
 */
package com.letv.core.module.history

import com.letv.core.log.Logger
import com.letv.core.module.ModuleService

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LeHistoryUtils {
    @JvmStatic
    val historyService: IHistoryService? by lazy { ModuleService.getModuleService() }

    @JvmStatic
    fun onRecordUpdate() {
        Logger.print("LeHistoryUtils", "onRecordUpdate")
        historyService?.also {
            it.notifyHistoryMayChange()
            it.notifyVideoCollectMayChange()
            it.notifySubjectCollectMayChange()
        }
    }

    @JvmStatic
    fun onHistoryUpdate() {
        Logger.print("LeHistoryUtils", "onHistoryUpdate")
        historyService?.also {
            it.notifyHistoryMayChange()
        }
    }

    @JvmStatic
    fun onVideoCollectUpdate() {
        Logger.print("LeHistoryUtils", "onVideoCollectUpdate")
        historyService?.also {
            it.notifyVideoCollectMayChange()
        }
    }

    @JvmStatic
    fun onSubjectCollectUpdate() {
        Logger.print("LeHistoryUtils", "onSubjectCollectUpdate")
        historyService?.also {
            it.notifySubjectCollectMayChange()
        }
    }

    /**
     * Returns 100 when playback ended or playTime is -1; otherwise it returns the integer
     * percentage capped at 100, and 0 when duration is not positive. Examples: 30 of 120 gives 25;
     * 1 of 3 truncates to 33; 150 of 120 caps at 100.
     */
    fun getProgressPercent(info: LeHistoryShowModel): Int {
        val p = info.playTime
        val d = info.duration
        val i = info.isEnd == true
        if (i || info.playTime == -1) {
            return 100
        }
        val pro = if (info.duration > 0) info.playTime * 100 / info.duration else 0
        return if (pro > 100) 100 else pro
    }

    /**
     * Parses a yyyyMMdd string. A year before the current one gives the full year-month-day form,
     * while the current or a later year drops the year. Any parse failure gives an empty string.
     */
    fun getFormatFollowNumDate(followNum: String): String {
        try {
            val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val date = format.parse(followNum)
            val formatCurrent = SimpleDateFormat("yyyy", Locale.getDefault())
            return if (formatCurrent.format(date).toInt() < formatCurrent.format(Date()).toInt()) {
                format.applyPattern("yyyy-MM-dd")
                format.format(date)
            } else {
                format.applyPattern("MM-dd")
                format.format(date)
            }
        } catch (e: Exception) {
            return ""
        }
    }
}
