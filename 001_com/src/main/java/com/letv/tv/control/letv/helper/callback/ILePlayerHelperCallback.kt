/*
 * Defines the events a player helper reports to its host; DetailPlayerViewController turns player
 * events and auth results into calls on an implementation of it.
 */
package com.letv.tv.control.letv.helper.callback

import com.letv.tv.control.letv.callback.PlayerEnum
import com.letv.tv.control.letv.model.TvodInfo

interface ILePlayerHelperCallback {
    fun onEpisodeUpdate(vid: String)
    fun onVideoWindowChanged(from: PlayerEnum.PlayerScreenType, to: PlayerEnum.PlayerScreenType)
    fun onExitPlayer(type: PlayerEnum.ExitPlayerType)
    fun onGetTvodInfo(info: TvodInfo?)
    fun onGetTicketInfo(activeStatus: Int, specialTvodTip: String?, tvodTip: String?)
    fun anthologyForDisplayForLow(videoInfoId: String)
}
