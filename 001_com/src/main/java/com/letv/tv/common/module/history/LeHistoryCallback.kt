/*
 * Returns a history list, possibly null, or an error code and message.
 */
package com.letv.tv.common.module.history

interface LeHistoryCallback {
    fun onSucceed(list: List<LeHistoryShowModel>?)
    fun onFailed(errorCode: String, errorMsg: String)
}
