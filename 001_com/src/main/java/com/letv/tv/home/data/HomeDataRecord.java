/*
 * Holds the latest history and favourite lists for the home page and merges bursts of refresh
 * requests into one fetch. fetchOrUpdateHistoryData records the requested flags in a single
 * reusable task. Unless told otherwise, it reposts that task 200 ms out on the working-thread
 * handler, so a burst collapses into one run. The task asks the history service for data. The two
 * callbacks trim the results to four items, swap in a new list and tell the event dispatcher,
 * which relays to home observers on the UI thread.
 */
package com.letv.tv.home.data;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.common.module.history.IHistoryService;
import com.letv.tv.common.module.history.LeCollectCallback;
import com.letv.tv.common.module.history.LeCollectShowModel;
import com.letv.tv.common.module.history.LeHistoryBaseModel;
import com.letv.tv.common.module.history.LeHistoryCallback;
import com.letv.tv.common.module.history.LeHistoryShowModel;
import com.letv.tv.common.module.history.LeHistoryUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 此类想象为内存加强版的servcie来处理历史请求相关的
 * 此类的作用：
 * 1. 让历史收藏请求的两个或多个、集中的请求合并，仅执行可优化的一次
 * 2. 缓存最近一次的请求的数据到内存中，供首页使用，避免重复请求
 */
public class HomeDataRecord {
    private static final String TAG = "HomeDataRecord";
    /**
     * Upper bound for both lists; history requests also ask the service for only this many.
     */
    private static final int MaxRecordCollectSize = 4;
    /**
     * Debounce window, in milliseconds, for delayed refreshes.
     */
    private static final int DelayRefreshInterval = 200;

    //==============================================================================================
    //                           内部使用对象
    //==============================================================================================

    private List<LeHistoryBaseModel> mHistoryShowList = new ArrayList<>();
    /**
     * Each list is replaced wholesale by its callback rather than modified, so a list a caller
     * already holds does not change under it.
     */
    private List<LeHistoryBaseModel> mCollectShowList = new ArrayList<>();

    private final LeHistoryCallback mHistoryCallback = new LeHistoryCallback() {
        @Override
        public void onSucceed(@Nullable List<? extends LeHistoryShowModel> models) {
            // Keeps at most four items in service order; for example, six history entries give the
            // first four.
            List<LeHistoryBaseModel> list = new ArrayList<>();

            if (models != null && models.size() > 0) {
                for (LeHistoryShowModel model : models) {
                    list.add(model);
                    if (list.size() >= MaxRecordCollectSize) {
                        break;
                    }
                }
            }
            // Reassigned before notifying, so listeners reading getHistoryShowList get the new
            // list.
            mHistoryShowList = list;

            HomeDataProvider.get().getHomeEventDispatch().notifyHistoryCharged();
        }

        @Override
        public void onFailed(@NotNull String s, @NotNull String s1) {
            // A failure empties the shown history and still notifies, so the view clears instead
            // of keeping old entries.
            mHistoryShowList = new ArrayList<>();
            HomeDataProvider.get().getHomeEventDispatch().notifyHistoryCharged();
        }
    };

    private final LeCollectCallback mCollectCallback = new LeCollectCallback() {
        @Override
        public void onGetData(@Nullable List<? extends LeCollectShowModel> modelsFavor,
                              @Nullable List<? extends LeCollectShowModel> modelsSubscribe) {
            List<LeHistoryBaseModel> list = new ArrayList<>();

            if (modelsFavor != null && modelsFavor.size() > 0) {
                for (LeCollectShowModel model : modelsFavor) {
                    list.add(model);
                    if (list.size() >= MaxRecordCollectSize) {
                        break;
                    }
                }
            }

            // Subscriptions only fill slots the favourites left; for example, three favourites and
            // five subscriptions give the three favourites, then one subscription.
            if (modelsSubscribe != null && modelsSubscribe.size() > 0
                    && list.size() < MaxRecordCollectSize) {
                for (LeCollectShowModel model : modelsSubscribe) {
                    list.add(model);
                    if (list.size() >= MaxRecordCollectSize) {
                        break;
                    }
                }
            }

            mCollectShowList = list;

            HomeDataProvider.get().getHomeEventDispatch().notifyCollectCharged();
        }
    };


    /**
     * One instance is reused for every request, so each set call overwrites the flags of a run
     * that is still pending.
     */
    class DelayTask implements Runnable {
        private boolean record, collect;

        public void set(boolean r, boolean c) {
            this.record = r;
            this.collect = c;
        }

        @Override
        public void run() {
            doFetchOrUpdateHistoryData(record, collect);
        }
    }


    private final DelayTask delayRefreshTask = new DelayTask();

    //==============================================================================================
    //                           接口
    //==============================================================================================

    public List<LeHistoryBaseModel> getHistoryShowList() {
        return mHistoryShowList;
    }

    public List<LeHistoryBaseModel> getCollectShowList() {
        return mCollectShowList;
    }

    public void fetchOrUpdateHistoryData(boolean history, boolean collect, boolean delay) {
        // Without login nothing is fetched, and the current lists stay as they are.
        if (!LeLoginUtils.isLogin()) {
            return;
        }
        showLog("fetchOrUpdateHistoryData " + history + " , " + collect + " , " + delay);

        // Only the last call's flags survive: (true, false) followed within 200 ms by (false,
        // true) fetches favourites only.
        delayRefreshTask.set(history, collect);
        if (delay) {
            // Removing the pending run before reposting restarts the 200 ms window, so only the
            // last call in a burst executes.
            HandlerUtils.getWorkingThreadHandler().removeCallbacks(delayRefreshTask);
            HandlerUtils.getWorkingThreadHandler().postDelayed(delayRefreshTask, DelayRefreshInterval);
        } else {
            // A pending delayed run is cancelled; the immediate request carries this call's flags.
            HandlerUtils.getWorkingThreadHandler().removeCallbacks(delayRefreshTask);
            if (HandlerUtils.isUiThread()) {
                // From the UI thread the fetch moves to the working thread; from any other thread
                // it runs inline on that thread.
                HandlerUtils.getWorkingThreadHandler().post(delayRefreshTask);
            } else {
                doFetchOrUpdateHistoryData(history, collect);
            }
        }
    }


    public void doFetchOrUpdateHistoryData(boolean historyUpdate, boolean collectUpdate) {
        // 只请求首页展示所需数量的历史记录
        if (historyUpdate) {
            IHistoryService service = LeHistoryUtils.getHistoryService();
            // A null service skips the fetch, leaving the list unchanged and sending no
            // notification.
            if (service != null) {
                service.getFrontHistory(MaxRecordCollectSize, mHistoryCallback);
            }
        }
        if (collectUpdate) {
            if (LeHistoryUtils.getHistoryService() != null) {
                LeHistoryUtils.getHistoryService().getAllCollect(mCollectCallback);
            }
        }
    }

    public void doRelease() {
        showLog("doRelease");
        // Cancels only a delayed run still queued; callbacks already requested can still update
        // the lists afterwards.
        HandlerUtils.getWorkingThreadHandler().removeCallbacks(delayRefreshTask);
    }


    private void showLog(String msg) {
        Logger.i(TAG, msg);
    }

}
