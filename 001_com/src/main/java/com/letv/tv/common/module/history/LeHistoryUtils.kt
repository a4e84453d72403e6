/*
 * Wraps the history module service, which is looked up once by name, with null-safe helpers that
 * announce record changes and fetch one album's history. Every service call is skipped when the
 * lookup found nothing. The text helpers read episodes, category id, series and follow numbers and
 * play time from LeHistoryShowModel. They return an empty string when a needed field is missing,
 * and they turn yyyyMMdd series numbers into short dates.
 */
package com.letv.tv.common.module.history

import com.letv.core.log.Logger
import com.letv.tv.common.module.ModuleService

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * playHistory module
 */
object LeHistoryUtils {

    /**
     * get service
     */
    @JvmStatic
    val historyService: IHistoryService? by lazy {
        // lazy caches the first lookup, so a null result stays null for the life of the process.
        ModuleService.getModuleService("service_history") as IHistoryService?
    }

    @JvmStatic
    fun onRecordUpdate() {
        Logger.print("LeHistoryUtils", "onRecordUpdate")
        // Fires all three change notifications; each method below fires only one.
        historyService?.apply {
            notifyHistoryMayChange()
            notifyVideoCollectMayChange()
            notifySubjectCollectMayChange()
        }
    }

    @JvmStatic
    fun onHistoryUpdate() {
        Logger.print("LeHistoryUtils", "onHistoryUpdate")
        historyService?.apply {
            notifyHistoryMayChange()
        }
    }

    @JvmStatic
    fun onVideoCollectUpdate() {
        Logger.print("LeHistoryUtils", "onVideoCollectUpdate")
        historyService?.apply {
            notifyVideoCollectMayChange()
        }
    }

    @JvmStatic
    fun onSubjectCollectUpdate() {
        Logger.print("LeHistoryUtils", "onSubjectCollectUpdate")
        historyService?.apply {
            notifySubjectCollectMayChange()
        }
    }

    /**
     * Looks up the history record of an album.
     */
    @JvmStatic
    fun getOneHistory(albumId: String) = historyService?.getHistory(albumId)


    fun getSeriesTip(info: LeHistoryShowModel): String {
        val newEpisodes = info.episodes
        // Records with no episode count or at most one episode get no tip.
        if (newEpisodes == null || newEpisodes <= 1)
            return ""
        when (info.newCategoryId) {
        //按集数显示
            "2", "5", "1021" -> {
                return "第" + info.seriesNum + "集"
            }
        //按期(日期)显示
            "3", "4", "7", "11", "16", "22", "34", "1009" -> {
                return (getFormatFollowNumDate(info.seriesNum ?: return "") + "期")
            }
            else ->
                return ""
        }
    }

    /**
     * Calculate the video playback progress percentage
     */
    fun getProgressPercent(info: LeHistoryShowModel): Int {
        val playTime = info.playTime
        val duration = info.duration
        // A missing time or duration gives 0; an ended record or a playTime of -1 counts as fully
        // played.
        if (playTime == null || duration == null)
            return 0
        val isEnd: Boolean = info.isEnd == true

        if (isEnd)
            return 100
        if (playTime == -1L)
            return 100

        var progressPercent = 0
        // Integer percent, e.g. playTime 1500 of duration 3000 gives 50; a zero duration keeps 0,
        // and results above 100 are clamped.
        if (duration > 0) {
            progressPercent = (playTime * 100 / duration).toInt()
        }
        if (progressPercent > 100) {
            progressPercent = 100
        }
        return progressPercent
    }

    fun getFormatFollowNumDate(followNum: String): String {
        try {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val date = sdf.parse(followNum)
            var sdf_temp = SimpleDateFormat("yyyy", Locale.getDefault())
            // A date from a year before the current one keeps its year (yyyy-MM-dd), others show
            // only MM-dd; a parse failure falls through to the empty string.
            val year = Integer.parseInt(sdf_temp.format(date))
            val currenYear = Integer.parseInt(sdf_temp.format(Date()))
            sdf_temp = if (year < currenYear)
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            else
                SimpleDateFormat("MM-dd", Locale.getDefault())
            return sdf_temp.format(date)
        } catch (e: Exception) {

        }

        return ""
    }

    private fun getTimeHMS(time: Int): String {
        val second = time % 60
        val minute = time / 60
        return if (minute > 60) {
            (minute / 60).toString() + ":" + minute % 60 + ":" + second
        } else
            "$minute:$second"
    }

    /**
     * 获取影片已更新/已完结状态
     */
    fun getEpisodeTip(info: LeHistoryShowModel): String {
        val newEpisodes = info.episodes
        if (newEpisodes == null || newEpisodes <= 1)
            return ""
        when (info.newCategoryId) {
        //按集数显示
            "2", "5", "1021" -> {
                val stateCode = info.follownum ?: return ""
                // A follownum that differs from the episode count means the series is still
                // updating, e.g. 12 of 24 gives "更新至12集", while 24 of 24 gives "24集全".
                if (stateCode != newEpisodes)
                    return "更新至" + stateCode + "集"
                return stateCode.toString() + "集全"
            }
        //按期(日期)显示
            "3", "4", "7", "11", "16", "22", "34", "1009" -> {
                val seriesNum = info.seriesNum ?: return ""
                // Without follownum, the series number is shown as complete; otherwise follownum
                // is formatted as the latest dated issue.
                val followNum = info.follownum ?: return getFormatFollowNumDate(seriesNum) + "期全"
                return "更新至" + getFormatFollowNumDate(followNum.toString()) + "期"
            }
            else ->
                return ""
        }
    }
}
