/*
 * Gives every ILePlayerHelperCallback method an empty body. A host can subclass this open class
 * and override only the events it needs, and any call it does not override does nothing.
 */
package com.letv.tv.control.letv.helper.callback

import com.letv.tv.control.letv.callback.PlayerEnum
import com.letv.tv.control.letv.model.TvodInfo

open class LePlayerHelperCallbackImpl : ILePlayerHelperCallback {

    override fun onEpisodeUpdate(vid: String) {

    }

    override fun onVideoWindowChanged(from: PlayerEnum.PlayerScreenType,
                                      to: PlayerEnum.PlayerScreenType) {

    }

    override fun onExitPlayer(type: PlayerEnum.ExitPlayerType) {

    }

    override fun onGetTvodInfo(info: TvodInfo?) {

    }

    override fun onGetTicketInfo(activeStatus: Int, specialTvodTip: String?, tvodTip: String?) {

    }

    override fun anthologyForDisplayForLow(videoInfoId: String) {

    }
}
