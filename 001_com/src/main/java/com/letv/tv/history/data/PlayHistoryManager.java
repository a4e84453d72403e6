/*
 * Fetches play-history pages from the server and turns a list of PlayHistoryModel records into the
 * flat row list the history screen shows. doGetPlayHistoryInfos moves the request onto a single
 * background thread. That thread reports the start through IDataFetchCallback, then either success
 * with the page id and raw result object, or failure. convertToShowInfo is called separately with
 * the records: it sorts them into today, last week and earlier buckets, and groupHistoryList joins
 * the buckets in that order with label rows between them. The singleton keeps no state between
 * calls.
 */
package com.letv.tv.history.data;

import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;
import com.letv.tv.history.http.IDataFetchCallback;
import com.letv.tv.utils.PlayHistoryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放记录的数据Manager
 */
public class PlayHistoryManager {

    /**
     * Lazy holder idiom: the instance is created when getInstance first loads SingletonHolder, and
     * JVM class initialization ensures that happens once.
     */
    public static PlayHistoryManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PlayHistoryManager INSTANCE = new PlayHistoryManager();
    }

    private PlayHistoryManager() {

    }

    /**
     * 开始获取播放记录
     */
    public void doGetPlayHistoryInfos(final IDataFetchCallback callback, final int pageId) {
        logI("doGetPlayHistoryInfos");
        // The fetch runs via ThreadUtils.startRunInSingleThread, so onStartDateFetch fires on that
        // worker thread.
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                doGetPlayHistoryDataFromHttpByPage(callback, pageId);
            }
        });
    }

    /**
     * 请求网络播放记录
     */
    private void doGetPlayHistoryDataFromHttpByPage(final IDataFetchCallback callback, final int pageId) {
        // Every use of the callback is null-checked, so a null callback still triggers the server
        // fetch and database update; no one is told the result.
        if (callback != null) {
            callback.onStartDateFetch("doGetPlayHistoryDataFromHttpByPage  pageId :" + pageId);
        }

        TaskCallBack taskCallBack = new TaskCallBack() {
            @Override
            public void callback(int acceptCode, String msg, String errorCode, Object object) {
                logI("doGetPlayHistoryDataFromHttp  code :" + acceptCode +
                        "  msg :" + msg +
                        "  errorCode :" + errorCode);

                // Only code 0 counts as success. The raw object goes out unconverted together with
                // pageId, so the receiver knows which page arrived.
                if (acceptCode == 0) {
                    if (callback != null) {
                        callback.onDateFetchSuccess(pageId, object);
                    }
                } else {
                    logI("doGetPlayHistoryDataFromHttp  error");
                    if (callback != null) {
                        callback.onDateFetchFail(acceptCode, msg, errorCode);
                    }
                }
            }
        };
        logI("doGetPlayHistoryDataFromHttp  getPlayHistoryFromServerUpdateDB");
        PlayHistoryUtils.getPlayHistoryFromServerUpdateDB(ContextProvider.getApplication(), String.valueOf(pageId), taskCallBack);
    }

    /**
     * 将服务器返回的播放记录转换成展示层能识别的显示类型
     */
    public List<PlayHistoryBaseItemInfo> convertToShowInfo(List<PlayHistoryModel> inputList) {
        List<PlayHistoryBaseItemInfo> outList;

        // Only a null list returns early here, since size() is never negative. An empty list
        // passes through and also yields an empty result from groupHistoryList.
        if (inputList == null || inputList.size() < 0) {
            logI("convertToShowInfo  fail");
            outList = new ArrayList<PlayHistoryBaseItemInfo>();
            return outList;
        }
        List<PlayHistoryBaseItemInfo> todayList = new ArrayList<PlayHistoryBaseItemInfo>();
        List<PlayHistoryBaseItemInfo> lastWeekList = new ArrayList<PlayHistoryBaseItemInfo>();
        List<PlayHistoryBaseItemInfo> earlierList = new ArrayList<PlayHistoryBaseItemInfo>();

        for (PlayHistoryModel videoInfo : inputList) {
            Integer videoTimeType = videoInfo.getPlayTimeType();
            // A record whose album id is null or not numeric gets unique id 0.
            long albumId = 0L;
            try {
                albumId = Long.parseLong(videoInfo.getIptvAlbumId());
            } catch (NumberFormatException e) {
                logI("convertToShowInfo  invalid albumId :" + videoInfo.getIptvAlbumId());
            }

            // A null time type becomes 0, which matches none of the three branches below, so such
            // a record is dropped from the output.
            if (videoTimeType == null) {
                videoTimeType = 0;
            }

            PlayHistoryBaseItemInfo convertInfo = new PlayHistoryBaseItemInfo(1);
            convertInfo.setData(videoInfo);
            convertInfo.setObjUniqueId(albumId);

            // Example: time types 1, 3, 2, 5 in that order send the first record to today, the
            // second to earlier and the third to last week, and drop the fourth.
            if (videoTimeType == 1) {
                convertInfo.setObjType(1);
                todayList.add(convertInfo);
            } else if (videoTimeType == 2) {
                convertInfo.setObjType(2);
                lastWeekList.add(convertInfo);
            } else if (videoTimeType == 3) {
                convertInfo.setObjType(3);
                earlierList.add(convertInfo);
            }
        }

        outList = groupHistoryList(todayList, lastWeekList, earlierList);
        logI("convertToShowInfo  outList size :" + outList.size());


        return outList;
    }

    /**
     * Today rows never get a heading, and a section's label row is added only when some non-empty
     * section precedes it, so the first non-empty section is always unlabelled. Example: today 0,
     * week 3, earlier 2 gives three week rows with a null label, an earlier label row with count
     * 2, then two earlier rows, six rows in all. The capacity adds 2 for the at most two label
     * rows.
     */
    private List<PlayHistoryBaseItemInfo> groupHistoryList(List<PlayHistoryBaseItemInfo> todayList,
                                                           List<PlayHistoryBaseItemInfo> weekList,
                                                           List<PlayHistoryBaseItemInfo> earlierList) {

        int todaySize = (todayList != null ? todayList.size() : 0);
        int weekSize = (weekList != null ? weekList.size() : 0);
        int earlierSize = (earlierList != null ? earlierList.size() : 0);
        List<PlayHistoryBaseItemInfo> outList = new ArrayList<PlayHistoryBaseItemInfo>(
                todaySize + weekSize + earlierSize + 2);

        PlayLabelInfo itemLabel = null;

        logI("groupHistoryList  todayList  size :" + todaySize);
        if (todaySize > 0) {
            for (PlayHistoryBaseItemInfo playItem : todayList) {
                playItem.setLabelInfo(null);// 没有label;
                outList.add(playItem);
            }
        }

        logI("groupHistoryList  weekList  size :" + weekSize);
        if (weekSize > 0) {
            if (todaySize > 0) {
                itemLabel = buildPlayLabelInfo(
                        ResUtils.getString(R.string.history_label_last_week),
                        weekList.size());
                outList.add(itemLabel);
            }

            for (PlayHistoryBaseItemInfo playItem : weekList) {
                // itemLabel is still null here when today is empty, so week rows then carry no
                // label.
                playItem.setLabelInfo(itemLabel);
                outList.add(playItem);
            }
        }

        logI("groupHistoryList  earlierList  size :" + earlierSize);
        if (earlierSize > 0) {
            if (todaySize > 0 || weekSize > 0) {
                itemLabel = buildPlayLabelInfo(
                        ResUtils.getString(R.string.history_label_earlier),
                        earlierList.size());
                outList.add(itemLabel);
            }

            for (PlayHistoryBaseItemInfo playItem : earlierList) {
                // Here itemLabel is either the new earlier label or, when both preceding sections
                // are empty, still null.
                playItem.setLabelInfo(itemLabel);
                outList.add(playItem);
            }
        }

        logI("groupHistoryList  outList size :" + outList.size());
        return outList;
    }

    private PlayLabelInfo buildPlayLabelInfo(String labelName, int itemCount) {
        // Label rows use item type 2 and label type 1, and carry the size of the section they
        // head.
        PlayLabelInfo itemLabel = new PlayLabelInfo(2);
        itemLabel.setLabelName(labelName);
        itemLabel.setItemCount(itemCount);
        itemLabel.setLabelType(1);
        return itemLabel;
    }

    private void logI(String msg) {
        Logger.i("NewHistory-PlayHistoryManager", msg);
    }
}
