/*
 * Receives video and subject collection lists, either possibly null.
 */
package com.letv.tv.common.module.history

interface LeCollectCallback {
    fun onGetData(videoList: List<LeCollectShowModel>?, subjectList: List<LeCollectShowModel>?)
}
