/*
 * Acts as the process-wide entry point for home-screen data. One eagerly built instance owns the
 * event dispatcher, report tools, channel and tab cache, history record and recommendation cache,
 * and either hands these out or forwards calls to them. Channel requests check the cache before
 * going to the network, and tab data is served from the cache synchronously. The exit
 * recommendation is fetched in the background on request and kept until read.
 */
package com.letv.core.home;

import com.letv.core.http.parameter.ExitAppRecommentParameter;
import com.letv.core.http.parameter.HomeChannelParameter;
import com.letv.core.http.request.ExitAppRecommendRequest;
import com.letv.core.http.request.HomeChannelRequest;
import com.letv.core.http.simple.CommonListWithPlusResult;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.HomeTaskCallBack;
import com.letv.core.http.task.HomeTaskPlusCallBack;
import com.letv.core.log.Logger;
import com.letv.core.model.ExitRecommendModel;
import com.letv.core.model.HomeTabCodeIdResult;
import com.letv.core.model.HomeTabResult;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.module.history.LeHistoryBaseModel;
import com.letv.core.report.HomeReportTools;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.utils.ContextProvider;

import java.util.List;

public class HomeDataProvider {

    private final static String TAG = "HomeDataProvider";

    /**
     * Built at class load, so the dispatcher's constructor registers its network and login
     * listeners as soon as this class is first used.
     */
    private static final HomeDataProvider ourInstance = new HomeDataProvider();

    public static HomeDataProvider get() {
        return ourInstance;
    }

    private final HomeEventDispatch mHomeEventDispatch = new HomeEventDispatch();
    private final HomeReportTools mHomeReportTools = new HomeReportTools();
    private final HomeDataCache mHomeDataCache = new HomeDataCache();
    private final HomeDataRecord mHomeDataRecord = new HomeDataRecord();
    private final GuessYouLikeDataCache mGuessYouLikeDataCache = new GuessYouLikeDataCache();
    private ExitRecommendModel mExitRecomment;

    private HomeDataProvider() {
    }

    /**
     * Releases every component. The dispatcher's released flag is only ever set, so after this
     * call it drops all later events for the life of this single instance.
     */
    public void doRelease() {
        mHomeDataRecord.doRelease();
        mHomeEventDispatch.doRelease();
        mHomeDataCache.doRelease();
        mGuessYouLikeDataCache.doRelease();
    }


    /**
     * Drops only the recommendation list and leaves the other components running.
     */
    public void guessYouLikeListRelease() {
        mGuessYouLikeDataCache.doRelease();
    }

    public HomeReportTools getHomeReportTools() {
        return mHomeReportTools;
    }

    public HomeEventDispatch getHomeEventDispatch() {
        return mHomeEventDispatch;
    }

    public HomeDataCache getHomeDataCache() {
        return mHomeDataCache;
    }

    public List<LeHistoryBaseModel> getHistoryShowList() {
        return mHomeDataRecord.getHistoryShowList();
    }

    public List<LeHistoryBaseModel> getCollectShowList() {
        return mHomeDataRecord.getCollectShowList();
    }

    public GuessYouLikeDataCache getGuessYouLikeDataCache() {
        return mGuessYouLikeDataCache;
    }

    public void fetchOrUpdateHistoryData(boolean history, boolean collect) {
        mHomeDataRecord.fetchOrUpdateHistoryData(history, collect, true);
    }

    /**
     * With delay true, calls made within the record's refresh interval collapse into one fetch
     * that uses the last flags.
     */
    public void fetchOrUpdateHistoryData(boolean history, boolean collect, boolean delay) {
        mHomeDataRecord.fetchOrUpdateHistoryData(history, collect, delay);
    }



    /**
     * onStart is always called first. Unless ignoreCache is set, a cached result for catId goes
     * synchronously to onSuccess and no request is made; otherwise the request gets the same
     * callback. A hit requires catId to equal the contentId of a result stored earlier.
     */
    public void fetchHomeChannelData(String catId, String channelId
            , HomeTaskPlusCallBack<TemplateContentResult, HomeTabCodeIdResult> callback, boolean ignoreCache) {
        Logger.i(TAG, "fetchHomeChannelData " + catId + " , " + channelId);
        callback.onStart();
        if (!ignoreCache) {
            CommonListWithPlusResult<TemplateContentResult, HomeTabCodeIdResult> cacheData = mHomeDataCache.getChannelCacheData(catId);
            if (cacheData != null) {
                Logger.i(TAG, "fetchHomeChannelData use cache data " + catId + " , " + channelId);
                callback.onSuccess(cacheData.getData(), cacheData.getPlus());
                return;
            }
        }
        Logger.i(TAG, "fetchHomeChannelData by http request " + catId + " , " + channelId);
        HomeChannelRequest networkChannelTask = new HomeChannelRequest(ContextProvider.getApplication()
                , callback);
        HomeChannelParameter prepare = new HomeChannelParameter(catId, channelId);
        networkChannelTask.execute(prepare.combineParams());
    }

    /**
     * Answers on the caller's thread, and the first call may load the tab list from storage.
     */
    public void fetchHomeTabData(HomeTaskCallBack<List<HomeTabResult>> callback) {
        Logger.i(TAG,"fetchHomeTabData");
        callback.onSuccess(mHomeDataCache.getTabList());
    }

    /**
     * Runs the request from a single background thread. mExitRecomment is set only when errorType
     * is 0 and the response is a CommonResponse, so a failure keeps the previous value.
     */
    public void initExitRecommendModel() {
        ThreadUtils.startRunInSingleThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   new ExitAppRecommendRequest(ContextProvider.getApplication()
                                                           , (errorType, errorNo, bundle, object) -> {
                                                       if (errorType == 0) {
                                                           if (object instanceof CommonResponse) {
                                                               CommonResponse<ExitRecommendModel> response
                                                                       = (CommonResponse<ExitRecommendModel>) object;
                                                               mExitRecomment = response.getData();
                                                           }
                                                       }
                                                   }).execute(new ExitAppRecommentParameter().combineParams());

                                               }
                                           }
                , 1);
    }

    /**
     * Returns null until a background request has succeeded.
     */
    public ExitRecommendModel getExitRecommendModel() {
        return mExitRecomment;
    }

}
