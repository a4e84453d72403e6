/*
 * Loads the user's video and subject favourites over HTTP, turns each entry into a
 * LeCollectShowModel and keeps the two result lists as an in-memory cache. The public getters
 * answer from the cache when its flag is set. Otherwise they start one or both requests on a
 * cached-pool thread, block on a CountDownLatch that the HTTP callbacks count down, and then hand
 * the stored lists to the caller. The callbacks store each list and set its cache flag, and the
 * MayChange methods clear the flag so the next read fetches again. A cache hit calls back on the
 * caller's thread; a fetch calls back on a pool thread.
 */
package com.letv.tv.newhistory

import com.letv.core.async.TaskCallBack
import com.letv.core.http.simple.CommonListResponse
import com.letv.core.model.PageCommonResponse
import com.letv.core.log.Logger
import com.letv.core.login.utils.LeLoginUtils
import com.letv.core.utils.ContextProvider
import com.letv.core.thread.ThreadUtils
import com.letv.core.model.CollectInfo
import com.letv.tv.common.module.history.LeCollectCallback
import com.letv.tv.common.module.history.LeCollectShowModel
import com.letv.core.model.PlayCollectResponse
import com.letv.core.model.SubjectCollectItem
import com.letv.tv.http.parameter.GetCollectListParameter
import com.letv.tv.http.parameter.SubjectCollectListParameter
import com.letv.tv.http.request.GetCollectListsRequest
import com.letv.tv.http.request.SubjectCollectListRequest
import java.util.concurrent.CountDownLatch

object LeCollectHelper {
    /**
     * Set to true by the HTTP callbacks even when a request fails, in which case the cached list
     * is empty. It is reset only by the MayChange methods.
     */
    private var useVideoCache = false
    private var useSubjectCache = false
    private var mVideoShowList: List<LeCollectShowModel>? = null
    private var mSubjectShowList: List<LeCollectShowModel>? = null

    /**
     * At most one request and one pending wrapper callback are kept per kind, and they are changed
     * under this object's lock.
     */
    private var mVideoRequest: GetCollectListsRequest? = null
    private var mVideoCallback: TaskCallBack? = null
    private var mSubjectRequest: SubjectCollectListRequest? = null
    private var mSubjectCallback: TaskCallBack? = null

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
        // The combined read uses the cache only when both lists are cached; if only one is cached,
        // both are fetched again.
        if (useVideoCache && useSubjectCache) {
            callback.onGetData(mVideoShowList, mSubjectShowList)
            return
        }
        // The latch count of 2 matches the two requests started below, and each HTTP callback
        // counts it down once.
        ThreadUtils.executeRunnableInCachedThreadPool { ->
            val latch = CountDownLatch(2)
            doRequestCollectVideoInfo(VideoHttpCallback(latch))
            doRequestCollectSubjectInfo(SubjectHttpCallback(latch))
            showLog("wait callback")
            // Blocks until both callbacks run; a cancelled request's callback is run by the request
            // that replaced it.
            latch.await()
            showLog("notify get list")
            // all complete
            callback.onGetData(mVideoShowList, mSubjectShowList)
        }
    }
    /**
     * Passes null in place of the subject list; getSubjectList passes null in place of the video
     * list.
     */
    fun getVideoList(callback: LeCollectCallback) {
        showLog("getVideoList $useVideoCache")
        if (useVideoCache) {
            callback.onGetData(mVideoShowList, null)
        } else {
            ThreadUtils.executeRunnableInCachedThreadPool { ->
                val latch = CountDownLatch(1)
                doRequestCollectVideoInfo(VideoHttpCallback(latch))
                showLog("wait callback")
                latch.await()
                showLog("notify get list")
                callback.onGetData(mVideoShowList, null)
            }
        }
    }
    fun getSubjectList(callback: LeCollectCallback) {
        showLog("getSubjectList $useSubjectCache")
        if (useSubjectCache) {
            callback.onGetData(null, mSubjectShowList)
        } else {
            ThreadUtils.executeRunnableInCachedThreadPool { ->
                val latch = CountDownLatch(1)
                doRequestCollectSubjectInfo(SubjectHttpCallback(latch))
                showLog("wait callback")
                latch.await()
                showLog("notify get list")
                callback.onGetData(null, mSubjectShowList)
            }
        }
    }

    @Synchronized
    internal fun doRequestCollectVideoInfo(callback: TaskCallBack) {
        // Only one request of each kind is kept; a new call cancels the previous one and hands its
        // pending callback to the new request.
        if (mVideoRequest != null) {
            mVideoRequest?.cancel()
            mVideoRequest = null
        }
        // Example: call A starts, then call B arrives before A's reply. A's request is cancelled
        // and B's wrapper keeps A's wrapper as previous. When B's reply comes, both B's callback
        // and A's wrapper get it, so A's latch is also counted down.
        val previous = mVideoCallback
        val current = object : TaskCallBack {
            override fun callback(code: Int, msg: String?, errorCode: String?, obj: Any?) {
                synchronized(this@LeCollectHelper) {
                    // Clears the field only if no newer request has replaced this wrapper; a
                    // chained older wrapper finds a different value and leaves the field alone.
                    if (mVideoCallback === this) mVideoCallback = null
                }
                // The caller's callback runs before the chained older one, and outside the lock,
                // so a slow callback does not hold the lock that new requests need.
                callback.callback(code, msg, errorCode, obj)
                previous?.callback(code, msg, errorCode, obj)
            }
        }
        mVideoCallback = current
        mVideoRequest = GetCollectListsRequest(ContextProvider.getAppContext(), current)
        // Apart from the login user name, token and login time read at call time, the request
        // parameters are fixed.
        val parameter = GetCollectListParameter("1", "80", LeLoginUtils.getUserName(), "1",
                LeLoginUtils.getToken(), LeLoginUtils.getLoginTime())
        mVideoRequest?.execute(parameter.combineParams())
    }

    @Synchronized
    internal fun doRequestCollectSubjectInfo(callback: TaskCallBack) {
        // Follows the same single-request rule and callback chaining as doRequestCollectVideoInfo.
        if (mSubjectRequest != null) {
            mSubjectRequest?.cancel()
            mSubjectRequest = null
        }

        val previous = mSubjectCallback
        val current = object : TaskCallBack {
            override fun callback(code: Int, msg: String?, errorCode: String?, obj: Any?) {
                synchronized(this@LeCollectHelper) {
                    if (mSubjectCallback === this) mSubjectCallback = null
                }
                callback.callback(code, msg, errorCode, obj)
                previous?.callback(code, msg, errorCode, obj)
            }
        }
        mSubjectCallback = current
        mSubjectRequest = SubjectCollectListRequest(ContextProvider.getAppContext(), current)
        val parameter = SubjectCollectListParameter(LeLoginUtils.getUserName(),
                LeLoginUtils.getLoginTime(), "1", "80", "5,12", "0", "2")
        mSubjectRequest?.execute(parameter.combineParams())
    }
    private fun reBuildShowModelBySubject(entity: SubjectCollectItem) : LeCollectShowModel {
        // Subject favourites use show-model type 3 and video favourites use type 2. A null
        // subjectType becomes an empty string.
        val model = LeCollectShowModel(3)
        model.setTitle(entity.title)
        model.setSubTitle(entity.subTitle)
        model.setImg(entity.pic)
        model.setImg_400X300(entity.img_400X300)
        model.setCollectId(entity.favoriteId)
        model.setSubjectId(entity.ztId)
        model.setSubjectType(entity.subjectType?.toString() ?: "")
        return model
    }
    private fun reBuildShowModelByVideo(entity: CollectInfo): LeCollectShowModel {
        val model = LeCollectShowModel(2)
        model.setTitle(entity.title)
        model.setSubTitle(entity.getSubTitle())
        model.setImg(entity.pic)
        model.setImg_400X300(entity.pic)
        // Null ids become empty strings, and the cover image also fills the 400x300 image.
        model.setCollectId(entity.id?.toString() ?: "")
        model.setVideoId(entity.vid?.toString() ?: "")
        model.setAlbumId(entity.pid?.toString() ?: "")
        model.setCategoryId(entity.cid)
        model.setSrcType(entity.srcType)
        return model
    }

    internal fun showLog(msg: String) {
        Logger.i("LeCollectHelper", msg)
    }

    /**
     * A non-zero code or an unexpected response type yields an empty list, which is still stored
     * and marked as cached before the latch is released.
     */
    class VideoHttpCallback(private val latch: CountDownLatch) : TaskCallBack {
        override fun callback(code: Int, msg: String?, errorCode: String?, obj: Any?) {
            val list = ArrayList<LeCollectShowModel>()
            if (0 == code && obj is CommonListResponse<*>) {
                val response = (obj as? CommonListResponse<*>)?.let {
                    // Only the first element of the response data is read; empty data leaves the
                    // result list empty.
                    if (it.data.size >= 1) (it.data[0] as PlayCollectResponse) else null
                }
                response?.items?.let {
                    for (e in it) {
                        list.add(reBuildShowModelByVideo(e))
                    }
                }
            }
            // The fields are written before countDown, so the waiting thread reads the new list
            // once await returns.
            mVideoShowList = list
            useVideoCache = true
            showLog("VideoCallback  ${list.size} , $latch")
            latch.countDown()
        }
    }

    class SubjectHttpCallback(private val latch: CountDownLatch) : TaskCallBack {
        override fun callback(code: Int, msg: String?, errorCode: String?, obj: Any?) {
            val list = ArrayList<LeCollectShowModel>()
            if (0 == code
                    && obj is PageCommonResponse<*>) {
                // Each item is cast to SubjectCollectItem, and null items leave the list empty.
                obj.items?.forEach { model ->
                    list.add(reBuildShowModelBySubject(model as SubjectCollectItem))
                }
            }
            mSubjectShowList = list
            useSubjectCache = true
            showLog("SubjectCallback  ${list.size} , $latch")
            latch.countDown()
        }
    }
}
