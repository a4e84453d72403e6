/*
 * Keeps the short lists of watch history and favorites shown on the home screen and refreshes them
 * from the history service. Refreshes through fetchOrUpdateHistoryData run only for a logged-in
 * user and go through one reusable task on the sub handler. Results land in the two callbacks,
 * which replace the list reference and then tell the event dispatcher to notify listeners.
 */
package com.letv.core.home;

import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.module.history.IHistoryService;
import com.letv.core.module.history.LeCollectCallback;
import com.letv.core.module.history.LeCollectShowModel;
import com.letv.core.module.history.LeHistoryBaseModel;
import com.letv.core.module.history.LeHistoryCallback;
import com.letv.core.module.history.LeHistoryShowModel;
import com.letv.core.module.history.LeHistoryUtils;
import com.letv.core.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeDataRecord {
    private final static String TAG = "HomeDataRecord";
    /**
     * Caps the number of history items requested and the number of items added from each list.
     */
    private static final int MaxRecordCollectSize = 7;
    private List<LeHistoryBaseModel> mHistoryShowList = new ArrayList();
    private List<LeHistoryBaseModel> mCollectShowList = new ArrayList();
    /**
     * Debounce window, in milliseconds, for delayed refreshes.
     */
    private static final int DelayRefreshInterval = 200;

    public HomeDataRecord() {
    }

    public List<LeHistoryBaseModel> getHistoryShowList() {
        return mHistoryShowList;
    }

    public List<LeHistoryBaseModel> getCollectShowList() {
        return mCollectShowList;
    }

    private final LeHistoryCallback mHistoryCallback = new LeHistoryCallback() {
        @Override
        public void onFailed(@NotNull String s, @NotNull String s1) {
            showLog("onFailed:" + s + "," + s1);
        }

        @Override
        public void onSucceed(@Nullable List<? extends LeHistoryShowModel> list) {
            showLog("onSucceed:");
            List<LeHistoryBaseModel> data = new ArrayList();
            if (list != null && list.size() > 0) {
                showLog("onSucceed:" + list.size());
                for (LeHistoryShowModel model : list) {
                    data.add(model);
                    if (data.size() >= MaxRecordCollectSize) {
                        break;
                    }
                }
            }
            mHistoryShowList = data;
            HomeDataProvider.get().getHomeEventDispatch().notifyHistoryChanged();
        }
    };

    private final LeCollectCallback mCollectCallback = new LeCollectCallback() {
        @Override
        public void onGetData(@Nullable List<? extends LeCollectShowModel> list, @Nullable List<? extends LeCollectShowModel> list1) {
            List<LeHistoryBaseModel> data = new ArrayList();
            if (list != null && list.size() > 0) {
                for (LeCollectShowModel model : list) {
                    data.add(model);
                    if (data.size() >= MaxRecordCollectSize) {
                        break;
                    }
                }
            }
            if (list1 != null && list1.size() > 0) {
                for (LeCollectShowModel model : list1) {
                    data.add(model);
                    if (data.size() >= MaxRecordCollectSize) {
                        break;
                    }
                }
            }
            mCollectShowList = data;
            HomeDataProvider.get().getHomeEventDispatch().notifyCollectChanged();
        }
    };

    /**
     * One task instance serves every call, so when it runs its flags are those of the most recent
     * call.
     */
    private final DelayTask delayRefreshTask = new DelayTask();

    class DelayTask implements Runnable {
        private boolean record;
        private boolean collect;

        public void set(boolean historyUpdate, boolean collectUpdate) {
            this.record = historyUpdate;
            this.collect = collectUpdate;
        }

        @Override
        public void run() {
            doFetchOrUpdateHistoryData(record, collect);
        }
    }

    /**
     * If (true, false) is followed within 200 ms by (false, true), both delayed, the first post is
     * cancelled and only favorites are fetched. Without delay, a main-thread caller hands the work
     * to the sub handler, while any other thread fetches at once on itself.
     */
    public void fetchOrUpdateHistoryData(boolean history, boolean collect, boolean delay) {
        if (LoginUtils.getInstance().isLogin()) {
            showLog("fetchOrUpdateHistoryData " + history + " , " + collect + " , " + delay);
            delayRefreshTask.set(history, collect);
            if (delay) {
                HandlerUtils.getSubHandler().removeCallbacks(delayRefreshTask);
                HandlerUtils.getSubHandler().postDelayed(delayRefreshTask, DelayRefreshInterval);
            } else {
                HandlerUtils.getSubHandler().removeCallbacks(delayRefreshTask);
                if (HandlerUtils.isMainThread()) {
                    HandlerUtils.getSubHandler().post(delayRefreshTask);
                } else {
                    doFetchOrUpdateHistoryData(history, collect);
                }
            }
        }
    }


    /**
     * Each part is skipped when the history service is absent. Results arrive through the shared
     * callbacks, not through a return value.
     */
    public void doFetchOrUpdateHistoryData(boolean history, boolean collect) {
        if (history) {
            IHistoryService historyService = LeHistoryUtils.getHistoryService();
            if (historyService != null) {
                historyService.getFrontHistory(MaxRecordCollectSize, mHistoryCallback);
            }
        }
        if (collect && LeHistoryUtils.getHistoryService() != null) {
            LeHistoryUtils.getHistoryService().getAllCollect(mCollectCallback);
        }
    }

    /**
     * Only cancels a pending refresh task; the lists keep their contents.
     */
    public void doRelease() {
        showLog("doRelease");
        HandlerUtils.getSubHandler().removeCallbacks(delayRefreshTask);
    }

    private void showLog(String message) {
        Logger.i(TAG, message);
    }


}
