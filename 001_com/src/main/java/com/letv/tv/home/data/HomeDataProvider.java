/*
 * Single entry point through which the home page gets its data and events, created eagerly as a
 * process-wide singleton. It owns one event dispatcher, report tools, data cache and
 * history/favourite record. It hands out the first three directly and forwards history calls to
 * the record. Channel data comes from the in-memory cache or over HTTP, with the callback's
 * onStart called before either path; tab data is read synchronously from the cache. doRelease
 * releases all four parts but keeps the instances, so the singleton stays reachable afterwards.
 */
package com.letv.tv.home.data;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.common.module.history.LeHistoryBaseModel;
import com.letv.tv.home.data.http.HomeChannelParameter;
import com.letv.tv.home.data.http.HomeChannelRequest;
import com.letv.tv.home.data.model.CommonListWithPlusResult;
import com.letv.tv.home.data.model.HomeTabCodeIdResult;
import com.letv.tv.home.data.model.HomeTabResult;
import com.letv.tv.home.data.model.TemplateContentResult;
import com.letv.tv.home.report.HomeReportTools;

import java.util.List;

/**
 * @tip 主页所需的数据来源都由此类提供，子模块不可直接访问网络
 *      主要功能：1.分发数据 2.缓存渠道数据 3.读取本地数据 4.一些事件的分发（网络改变、登陆改变、历史网络的改变）
 */
public class HomeDataProvider {
    private static final String TAG = "HomeDataProvider";

    private final HomeEventDispatch mHomeEventDispatch;
    private final HomeReportTools mHomeReportTools;
    private final HomeDataCache mHomeDataCache;
    private final HomeDataRecord mHomeDataRecord;


    public static HomeDataProvider get() {
        return ourInstance;
    }

    /**
     * Initialised when the class loads, which also runs HomeEventDispatch's constructor and so
     * registers its network and login listeners at that moment.
     */
    private static final HomeDataProvider ourInstance = new HomeDataProvider();


    private HomeDataProvider() {
        mHomeEventDispatch = new HomeEventDispatch();
        mHomeReportTools = new HomeReportTools();
        mHomeDataCache = new HomeDataCache();
        mHomeDataRecord = new HomeDataRecord();
    }

    /**
     * Afterwards the dispatcher drops events, and the cached tab list survives because
     * HomeDataCache.doRelease clears only channel data.
     */
    public void doRelease() {
        mHomeReportTools.doRelease();
        mHomeDataRecord.doRelease();
        mHomeEventDispatch.doRelease();
        mHomeDataCache.doRelease();
    }

    //==============================================================================================
    //                      暴露接口
    //==============================================================================================

    public HomeReportTools getHomeReportTools() {
        return mHomeReportTools;
    }

    public HomeEventDispatch getHomeEventDispatch() {
        return mHomeEventDispatch;
    }

    public HomeDataCache getHomeDataCache() {
        return mHomeDataCache;
    }

    /**
     * 获得历史的数据，由部分前端数据——上次保存、部分后端数据的混合模式。
     * 外部调用，数据已经由本类中的事件接收器更新，直接拿数据即可更新view。
     *
     * @return not be null
     */
    public List<LeHistoryBaseModel> getHistoryShowList() {
        return mHomeDataRecord.getHistoryShowList();
    }

    /**
     * 获得收藏的数据。
     * 外部调用，数据已经由本类中的事件接收器更新，直接拿数据即可更新view。
     *
     * @return not be null
     */
    public List<LeHistoryBaseModel> getCollectShowList() {
        return mHomeDataRecord.getCollectShowList();
    }

    /**
     * 请求历史收藏的最新数据，延迟200ms执行，期间重复调用只执行最后一次，用于最大程度优化请求次数
     *
     * @param history 是否更新历史
     * @param collect 是否更新收藏
     */
    public void fetchOrUpdateHistoryData(boolean history, boolean collect) {
        mHomeDataRecord.fetchOrUpdateHistoryData(history, collect, true);
    }

    /**
     * 请求历史收藏的最新数据，delay 为 true 时延迟200ms执行，期间重复调用只执行最后一次
     *
     * @param history 是否更新历史
     * @param collect 是否更新收藏
     * @param delay   是否延迟请求
     */
    public void fetchOrUpdateHistoryData(boolean history, boolean collect, boolean delay) {
        mHomeDataRecord.fetchOrUpdateHistoryData(history, collect, delay);
    }


    /**
     * 首先检测内存中是否有数据，没有则请求网络。
     */
    public void fetchHomeChannelData(final String machineCode,
                                     final String pageNumber,
                                     HomeTaskPlusCallBack<TemplateContentResult, HomeTabCodeIdResult> taskCallBack,
                                     boolean useCache) {
        Logger.i(TAG, "fetchHomeChannelData " + machineCode + " , " + pageNumber);

        // Called before either branch, so a caller sees onStart even when cached data is delivered
        // synchronously below.
        taskCallBack.onStart();

        // The memory cache is read only when useCache is false; with useCache true every call goes
        // to the network.
        if (!useCache) {
            CommonListWithPlusResult aData = mHomeDataCache.getChannelCacheData(machineCode);
            if (aData != null) {
                Logger.i(TAG, "fetchHomeChannelData use cache data " + machineCode + " , " + pageNumber);
                // The cast assumes the cached plus object is a HomeTabCodeIdResult, which
                // cacheChannelData already required when storing it.
                taskCallBack.onSuccess(aData.getData(), (HomeTabCodeIdResult) aData.getPlus());
                return;
            }
        }
        Logger.i(TAG, "fetchHomeChannelData by http request " + machineCode + " , " + pageNumber);
        Context context = ContextProvider.getAppContext();
        HomeChannelParameter param = new HomeChannelParameter(machineCode, pageNumber);
        // The request reports back through taskCallBack; nothing in this method stores the HTTP
        // result in mHomeDataCache.
        HomeChannelRequest request = new HomeChannelRequest(context, taskCallBack);
        request.execute(param.combineParams());
    }

    public void fetchHomeTabData(HomeTaskCallBack<List<HomeTabResult>> taskCallBack) {
        Logger.i(TAG, "fetchHomeTabData");
        // Synchronous: onSuccess runs on the calling thread with whatever getTabList returned, and
        // neither onStart nor onError is called here.
        List<HomeTabResult> mTabList = mHomeDataCache.getTabList();
        taskCallBack.onSuccess(mTabList);
    }
}
