/*
 * Fetches the collected videos and subjects for the current login and turns the responses into
 * LeCollectShowModel lists that are cached in this object. The public getters answer at once from
 * those lists when their cache flags are set. Otherwise they start a pooled worker that issues the
 * request or requests, blocks on a CountDownLatch until the matching HttpCallback has stored its
 * list and set its flag, and then calls back. The two may-change methods clear the flags so the
 * next read fetches again. Request launching is synchronized so that only one request of each kind
 * is kept.
 */
package com.letv.tv.history

import com.letv.core.http.parameter.GetCollectListParameter
import com.letv.core.http.parameter.SubjectCollectListParameter
import com.letv.core.http.request.GetCollectListsRequest
import com.letv.core.http.request.SubjectCollectListRequest
import com.letv.core.http.simple.CommonListResponse
import com.letv.core.http.task.TaskCallBack
import com.letv.core.log.Logger
import com.letv.core.login.LoginUtils
import com.letv.core.model.CollectInfo
import com.letv.core.model.PageCommonResponse
import com.letv.core.model.PlayCollectResponse
import com.letv.core.model.SubjectCollectItem
import com.letv.core.module.history.LeCollectCallback
import com.letv.core.module.history.LeCollectShowModel
import com.letv.core.thread.ThreadUtils
import com.letv.core.utils.ContextProvider

import java.util.concurrent.CountDownLatch

internal object LeCollectHelper {

    /**
     * These hold the latest request of each kind and its wrapping callback; a callback field is
     * nulled once that wrapper fires while it is still the current one.
     */
    private var mVideoRequest: GetCollectListsRequest? = null
    private var mVideoCallback: TaskCallBack<Any>? = null
    private var mSubjectRequest: SubjectCollectListRequest? = null
    private var mSubjectCallback: TaskCallBack<Any>? = null

    /**
     * These are written only by the HttpCallbacks, always as a new list, which is empty when the
     * response failed or had an unexpected type.
     */
    private var mVideoShowList: List<LeCollectShowModel>? = null
    private var mSubjectShowList: List<LeCollectShowModel>? = null

    /**
     * The HttpCallbacks set these to true after storing a list, and the may-change methods set
     * them back to false.
     */
    private var useVideoCache: Boolean = false
    private var useSubjectCache: Boolean = false

    fun onVideoCollectMayChange() {
        showLog("onVideoCollectMayChange")
        useVideoCache = false
    }

    fun onSubjectCollectMayChange() {
        showLog("onSubjectCollectMayChange")
        useSubjectCache = false
    }

    fun doGetCollectAllList(callback: LeCollectCallback) {
        showLog("doGetCollectAllList")
        // Cached lists are returned only when both flags are set; if just one kind is stale, both
        // kinds are fetched again.
        if (useVideoCache && useSubjectCache) {
            callback.onGetData(mVideoShowList, mSubjectShowList)
        } else {
            // The blocking wait runs on the pool thread, so this method returns at once and
            // onGetData runs on that worker; in the cache branch it runs on the caller's thread.
            ThreadUtils.executeRunnableInCachedThreadPool ({
                // The count is 2 because each HttpCallback counts down once, so onGetData runs
                // only after both lists have been stored.
                val latch = CountDownLatch(2)
                doRequestCollectVideoInfo(VideoHttpCallback(latch))
                doRequestCollectSubjectInfo(SubjectHttpCallback(latch))
                showLog("wait callback")
                latch.await()
                showLog("notify get list")
                callback.onGetData(mVideoShowList, mSubjectShowList)
            })
        }
    }

    fun getVideoList(callback: LeCollectCallback) {
        showLog("getVideoList $useVideoCache")
        if (useVideoCache) {
            callback.onGetData(mVideoShowList, null)
        } else {
            ThreadUtils.executeRunnableInCachedThreadPool ({
                val latch = CountDownLatch(1)
                doRequestCollectVideoInfo(VideoHttpCallback(latch))
                showLog("wait callback")
                latch.await()
                showLog("notify get list")
                callback.onGetData(mVideoShowList, null)
            })
        }
    }

    fun getSubjectList(callback: LeCollectCallback) {
        showLog("getSubjectList $useSubjectCache")
        if (useSubjectCache) {
            callback.onGetData(null, mSubjectShowList)
        } else {
            ThreadUtils.executeRunnableInCachedThreadPool ({
                val latch = CountDownLatch(1)
                doRequestCollectSubjectInfo(SubjectHttpCallback(latch))
                showLog("wait callback")
                latch.await()
                showLog("notify get list")
                callback.onGetData(null, mSubjectShowList)
            })
        }
    }

    @Synchronized
    internal fun doRequestCollectVideoInfo(callback: TaskCallBack<Any>) {
        // Only one video request is kept; starting another cancels the previous one and hands its
        // pending callback to the new request.
        mVideoRequest?.cancel()
        mVideoRequest = null
        val application = ContextProvider.getApplication()
        // If the earlier wrapper has not fired yet, it is chained into the new one. The request it
        // belonged to is cancelled, so its waiting latch is counted down by the new response
        // instead. Example: getVideoList starts, then doGetCollectAllList starts before the reply.
        // The second response runs the second VideoHttpCallback and then the first, so both
        // latches reach zero.
        val previous = mVideoCallback
        val current = object : TaskCallBack<Any> {
            override fun callback(code: Int, msg: String?, errorCode: String?, obj: Any?) {
                // The field is cleared only when it still refers to this wrapper, so a late
                // response from an older wrapper cannot drop a newer chain.
                synchronized(this@LeCollectHelper) {
                    if (mVideoCallback === this) mVideoCallback = null
                }
                // The own callback runs before the chained one, so with overlapping requests a
                // single response runs every pending HttpCallback, newest first.
                callback.callback(code, msg, errorCode, obj)
                previous?.callback(code, msg, errorCode, obj)
            }
        }
        mVideoCallback = current
        mVideoRequest = GetCollectListsRequest(application, current)
        // userName and loginTime are read when the request is built, so the query follows the
        // login that is current at that moment.
        val userName = LoginUtils.getInstance().userName
        val loginTime = LoginUtils.getInstance().loginTime
        val parameter = GetCollectListParameter("1", "80", userName, "1", loginTime)
        mVideoRequest?.execute(parameter.combineParams())
    }

    @Synchronized
    internal fun doRequestCollectSubjectInfo(callback: TaskCallBack<Any>) {
        // Only one subject request is kept; starting another cancels the previous one and hands its
        // pending callback to the new request.
        mSubjectRequest?.cancel()
        mSubjectRequest = null
        val application = ContextProvider.getApplication()
        // This mirrors the video path: the pending subject wrapper is chained so that latches
        // waiting on the cancelled request are still released.
        val previous = mSubjectCallback
        val current = object : TaskCallBack<Any> {
            override fun callback(code: Int, msg: String?, errorCode: String?, obj: Any?) {
                synchronized(this@LeCollectHelper) {
                    if (mSubjectCallback === this) mSubjectCallback = null
                }
                callback.callback(code, msg, errorCode, obj)
                previous?.callback(code, msg, errorCode, obj)
            }
        }
        mSubjectCallback = current
        mSubjectRequest = SubjectCollectListRequest(application, current)
        val userName = LoginUtils.getInstance().userName
        val loginTime = LoginUtils.getInstance().loginTime
        val parameter = SubjectCollectListParameter(userName, loginTime, "1", "80", "5,12", "0", "2")
        mSubjectRequest?.execute(parameter.combineParams())
    }

    private fun reBuildShowModelBySubject(entity: SubjectCollectItem): LeCollectShowModel {
        // Subject models are built with type code 3 and video models with 2; a null subject type
        // becomes an empty string.
        val model = LeCollectShowModel(3)
        model.title = entity.getTitle()
        model.subTitle = entity.getSubTitle()
        model.img = entity.getPic()
        model.img_400X300 = entity.getImg_400X300()
        model.collectId = entity.getFavoriteId()
        model.subjectId = entity.getZtId()
        val subjectType = entity.getSubjectType()
        val s: String = subjectType?.toString() ?: ""
        model.subjectType = s
        return model
    }

    private fun reBuildShowModelByVideo(entity: CollectInfo): LeCollectShowModel {
        val model = LeCollectShowModel(2)
        model.title = entity.getTitle()
        model.subTitle = entity.getSubTitle()
        model.img = entity.getPic()
        // The video model reuses getPic for img_400X300, and a null id, vid or pid becomes an
        // empty string, not "null".
        model.img_400X300 = entity.getPic()
        val id = entity.getId()
        val s: String = id?.toString() ?: ""
        model.collectId = s
        val vid = entity.getVid()
        val s1: String = vid?.toString() ?: ""
        model.videoId = s1
        val pid = entity.getPid()
        val s2: String = pid?.toString() ?: ""
        model.albumId = s2
        model.categoryId = entity.getCid()
        model.srcType = entity.getSrcType()
        return model
    }

    internal fun showLog(msg: String) {
        Logger.i("LeCollectHelper", msg)
    }

    /**
     * Video reponse
     */
    class VideoHttpCallback

    /**
     * Each response yields a stored list, a set cache flag and one countDown, whatever the result
     * code. Example: a non-zero code stores an empty list and sets useVideoCache, so reads return
     * that empty list until onVideoCollectMayChange is called.
     */
    internal constructor(private val latch: CountDownLatch) : TaskCallBack<Any> {
        override fun callback(code: Int, msg: String?, errorCode: String?, obj: Any?) {
            val list = ArrayList<LeCollectShowModel>()
            if (code == 0 && obj is CommonListResponse<*>) {
                val data: PlayCollectResponse? =
                        if (obj.getData().isNotEmpty()) {
                            // Only the first data element is read, and its items become the video
                            // list.
                            obj.getData()[0] as PlayCollectResponse
                        } else {
                            null
                        }
                data?.getItems()?.forEach{ item -> list.add(reBuildShowModelByVideo(item)) }
            }
            mVideoShowList = list
            useVideoCache = true
            showLog("VideoCallback  ${list.size} , $latch")
            latch.countDown()
        }
    }

    /**
     * Subject response
     */
    class SubjectHttpCallback

    /**
     * With code 0 and a PageCommonResponse whose items are a List, each element is taken as a
     * SubjectCollectItem and mapped; every other case stores an empty list.
     */
    internal constructor(private val latch: CountDownLatch) : TaskCallBack<Any> {
        override fun callback(code: Int, msg: String?, errorCode: String?, obj: Any?) {
            val list = ArrayList<LeCollectShowModel>()
            if (code == 0 && obj is PageCommonResponse<*>) {
                val items = obj.getItems()
                if (items is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (items as List<SubjectCollectItem>).forEach {item -> list.add(reBuildShowModelBySubject(item))}
                }
            }
            mSubjectShowList = list
            useSubjectCache = true
            showLog("SubjectCallback  ${list.size} , $latch")
            // The count drops even for an empty or failed result, so a waiting getter is never
            // left blocked by a bad response.
            latch.countDown()
        }
    }


}
