/*
 * Receives collected videos and subjects together; either list may be null.
 */
package com.letv.core.module.history

interface LeCollectCallback {
    fun onGetData(videoList: List<LeCollectShowModel>?, subjectList: List<LeCollectShowModel>?)
}
