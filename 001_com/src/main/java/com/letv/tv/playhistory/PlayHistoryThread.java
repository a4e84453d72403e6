/*
 * Loads the first page of stored play history on a background thread and hands it to a callback.
 * It also offers a helper that joins record video ids into one dash-separated string. Set any
 * category filter with setCategoryId before start(): run reads it once and picks the filtered or
 * unfiltered query. The callback then runs on this worker thread, not on the caller's thread.
 */
package com.letv.tv.playhistory;

import com.letv.core.utils.StringUtils;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.utils.PlayHistoryUtils;

import java.util.List;

public class PlayHistoryThread extends Thread {

    /**
     * Offset 0 and limit 10 mean each run asks for the ten records starting from the first.
     */
    private static final Long historyOffset = 0L;
    private static final Long historyLimit = 10L;
    private final PlayHistoryLocalDataCallBack mHistorycallBack;
    private String categoryId;

    /**
     * Returns null for a null or empty list; otherwise the ids are joined by dashes, so 11, 22, 33
     * gives 11-22-33. Null entries are skipped.
     */
    public static String getHistoryVids(List<PlayHistoryModel> list) {
        String vids = null;
        if (list == null || list.size() <= 0) {
            return vids;
        }
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PlayHistoryModel playHistory = list.get(i);
            if (playHistory != null) {
                String vid = String.valueOf(playHistory.getVideoInfoId());
                if (i == size - 1) {
                    builder.append(vid);
                } else {
                    builder.append(vid).append("-");
                }
            }
        }
        vids = builder.toString();
        return vids;
    }

    public PlayHistoryThread(PlayHistoryLocalDataCallBack historycallBack) {
        mHistorycallBack = historycallBack;
    }

    @Override
    public void run() {
        List<PlayHistoryModel> model;
        // An unset category id selects the unfiltered query.
        if (StringUtils.equalsNull(categoryId)) {
            model = PlayHistoryUtils.getSubPlayHistory(historyOffset, historyLimit);
        } else {
            model = PlayHistoryUtils.getSubPlayHistory(historyOffset, historyLimit, categoryId);
        }
        // A null callback means the loaded records are discarded.
        if (mHistorycallBack != null) {
            mHistorycallBack.callBack(model);
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public interface PlayHistoryLocalDataCallBack {
        void callBack(List<PlayHistoryModel> datas);
    }
}
