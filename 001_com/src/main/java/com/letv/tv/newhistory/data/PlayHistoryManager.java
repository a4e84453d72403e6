/*
 * Singleton that loads play-history pages on a worker thread and turns the returned models into a
 * display list grouped as today, this week and earlier, with header rows between the groups. It
 * can also rebuild that list after one entry is removed. A pending-upload flag kept in
 * SharedPreferences links the sync methods. onStartSyncToHttp sets the flag, and onSyncSuccess
 * clears it only for the same model object. doBeforeGetPlayHistoryFromHttp reads and clears the
 * flag and picks up the last local model, and doSyncLocalToHttp then saves that model, so those
 * two must run in that order.
 */
package com.letv.tv.newhistory.data;

import android.content.Context;

import com.letv.core.async.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.thread.ThreadUtils;
import com.letv.tv.R;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.newhistory.http.IDataFetchCallback;
import com.letv.tv.playhistory.HistoryConstants;
import com.letv.tv.utils.PlayHistoryUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryManager {

    private Context mContext = null;

    /**
     * Preference keys for the pending-upload state. Because it lives in SharedPreferences, a play
     * whose upload never reported success is still pending after the process restarts; the album
     * and video ids are stored next to the flag.
     */
    private static final String NEED_SYNC_LOCAL_TO_HTTP = "need_syncLocal_to_http";
    private static final String NEED_SYNC_AID = "need_sync_aid";
    private static final String NEED_SYNC_VID = "need_sync_vid";
    /**
     * The model from the latest onStartSyncToHttp call; onSyncSuccess compares against it by
     * reference.
     */
    private PlayHistoryModel lastPlayModel = null;
    /**
     * Set by doBeforeGetPlayHistoryFromHttp and saved by doSyncLocalToHttp; null when nothing is
     * pending.
     */
    private PlayHistoryModel needSyncPlayModel = null;

    public static final PlayHistoryManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Queues the fetch on the single worker thread and returns at once. onStartDateFetch therefore
     * runs on that thread, while the success or failure callback runs wherever the HTTP helper
     * invokes its TaskCallBack.
     */
    public void doGetPlayHistoryInfos(final IDataFetchCallback callback, final int pageId) {
        logI("doGetPlayHistoryInfos");
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                doGetPlayHistoryDataFromHttpByPage(callback, pageId);
            }
        });
    }

    private PlayHistoryManager() {
        mContext = ContextProvider.getApplicationContext();
    }

    private void doGetPlayHistoryDataFromHttpByPage(final IDataFetchCallback callback, final int pageId) {
        if (callback != null) {
            callback.onStartDateFetch("doGetPlayHistoryDataFromHttpByPage  pageId :" + pageId);
        }
        TaskCallBack taskCallBack = new TaskCallBack() {

            @Override
            public void callback(int code, String msg, String errorCode, Object data) {

                logI("doGetPlayHistoryDataFromHttp  code :" + code + "  msg :" + msg + "  errorCode :" + errorCode);
                // Code 0 is success, and the raw data object goes to the callback unchanged along
                // with the page id. Any other code forwards the code, message and error code
                // instead. With a null callback the result is only logged.
                if (code == 0) {
                    if (callback != null) {
                        callback.onDateFetchSuccess(pageId, data);
                    }
                } else {
                    logI("doGetPlayHistoryDataFromHttp  error");
                    if (callback != null) {
                        callback.onDateFetchFail(code, msg, errorCode);
                    }
                }
            }
        };

        logI("doGetPlayHistoryDataFromHttp  getPlayHistoryFromServerUpdateDB");
        Context context = ContextProvider.getApplicationContext();
        PlayHistoryUtils.getPlayHistoryFromServerUpdateDB(context, HistoryConstants.STANDAND_ROLE_ID, String.valueOf(pageId),
                taskCallBack, false);

    }

    /**
     * Sorts models into today, week and earlier buckets by playTimeType, then hands them to
     * groupHistoryList. A null type counts as 0 and, like any value other than 1, 2 or 3, drops
     * the model. An empty input still yields an empty list; only a null input takes the else
     * branch.
     */
    public List<PlayHistoryBaseItemInfo> convertToShowInfo(List<PlayHistoryModel> playModelList) {

        List<PlayHistoryBaseItemInfo> outList = null;
        if (playModelList != null && playModelList.size() >= 0) {
            List<PlayHistoryBaseItemInfo> todayList = new ArrayList<PlayHistoryBaseItemInfo>();
            List<PlayHistoryBaseItemInfo> weekList = new ArrayList<PlayHistoryBaseItemInfo>();
            List<PlayHistoryBaseItemInfo> earlierList = new ArrayList<PlayHistoryBaseItemInfo>();
            for (PlayHistoryModel playModel : playModelList) {
                Integer playTimeType = playModel.getPlayTimeType();
                // A missing album id becomes 0, so that item can't later be removed or found,
                // because those methods reject a key of 0.
                long aId = playModel.getIptvAlbumId() != null ? playModel.getIptvAlbumId() : 0L;
                if (playTimeType == null) {
                    playTimeType = 0;
                }
                PlayHistoryBaseItemInfo itemInfo = new PlayHistoryBaseItemInfo(1);
                itemInfo.setData(playModel);
                itemInfo.setObjUniqueId(aId);
                if (playTimeType == 1) {
                    itemInfo.setObjType(1);
                    todayList.add(itemInfo);
                } else if (playTimeType == 2) {
                    itemInfo.setObjType(2);
                    weekList.add(itemInfo);
                } else if (playTimeType == 3) {
                    itemInfo.setObjType(3);
                    earlierList.add(itemInfo);
                }
            }
            outList = groupHistoryList(todayList, weekList, earlierList);
            logI("convertToShowInfo  outList size :" + outList.size());
        } else {
            logI("convertToShowInfo  fail");
            outList = new ArrayList<PlayHistoryBaseItemInfo>();
        }
        return outList;
    }

    /**
     * Rebuilds the list without every item whose unique id equals the key, re-bucketing the kept
     * items by objType so groupHistoryList can add fresh header rows with new counts. Rows whose
     * objType isn't 1, 2 or 3 are not carried over. Example: if the kept items are A (week) and C
     * (earlier), the result is [A, header earlier(1), C].
     */
    public List<PlayHistoryBaseItemInfo> updateListByItemRemove(
            List<PlayHistoryBaseItemInfo> srcList, long keyUniqueId) {

        List<PlayHistoryBaseItemInfo> outList = null;
        // A null list or a key of 0 returns the source list itself, not a copy.
        if (srcList != null && srcList.size() >= 0 && keyUniqueId != 0) {
            List<PlayHistoryBaseItemInfo> todayList = new ArrayList<PlayHistoryBaseItemInfo>();
            List<PlayHistoryBaseItemInfo> weekList = new ArrayList<PlayHistoryBaseItemInfo>();
            List<PlayHistoryBaseItemInfo> earlierList = new ArrayList<PlayHistoryBaseItemInfo>();

            int length = srcList.size();
            for (int i = 0; i < length; i++) {
                PlayHistoryBaseItemInfo itemInfo = srcList.get(i);
                long tmpUniqueId = itemInfo.getObjUniqueId();
                if (keyUniqueId != tmpUniqueId) {
                    int objType = itemInfo.getObjType();
                    if (objType == 1) {
                        todayList.add(itemInfo);
                    } else if (objType == 2) {
                        weekList.add(itemInfo);
                    } else if (objType == 3) {
                        earlierList.add(itemInfo);
                    }
                }
            }
            outList = groupHistoryList(todayList, weekList, earlierList);
            logI("updateListByItemRemove  outList size :" + outList.size());
        } else {
            logI("updateListByItemRemove  fail  keyUniqueId :" + keyUniqueId);
            outList = srcList;
        }
        return outList;
    }

    /**
     * Puts today items first with no header, then week items, then earlier items. A group gets a
     * header row only if an earlier group has items, so the first non-empty group never has one.
     * Each item's labelInfo points at its group's header, or is null when there is none. Example:
     * today 0, week 2, earlier 3 gives [W1, W2, header earlier(3), E1, E2, E3], with W1 and W2
     * labelled null. Null lists count as empty.
     */
    private List<PlayHistoryBaseItemInfo> groupHistoryList(
            List<PlayHistoryBaseItemInfo> todayList,
            List<PlayHistoryBaseItemInfo> weekList,
            List<PlayHistoryBaseItemInfo> earlierList) {

        int todayNum = 0;
        int weekNum = 0;
        int earlierNum = 0;
        if (todayList != null) {
            todayNum = todayList.size();
        }
        if (weekList != null) {
            weekNum = weekList.size();
        }
        if (earlierList != null) {
            earlierNum = earlierList.size();
        }
        int totalNum = todayNum + weekNum + earlierNum + 2;
        List<PlayHistoryBaseItemInfo> outList = new ArrayList<PlayHistoryBaseItemInfo>(totalNum);
        PlayLabelInfo labelInfo = null;

        logI("groupHistoryList  todayList  size :" + todayNum);
        if (todayNum > 0) {
            for (PlayHistoryBaseItemInfo itemInfo : todayList) {
                itemInfo.setLabelInfo(null);
                outList.add(itemInfo);
            }
        }

        logI("groupHistoryList  weekList  size :" + weekNum);
        if (weekNum > 0) {
            if (todayNum > 0) {
                labelInfo = buildPlayLabelInfo(mContext.getString(R.string.history_label_last_week), weekList.size());
                outList.add(labelInfo);
            }
            for (PlayHistoryBaseItemInfo itemInfo : weekList) {
                itemInfo.setLabelInfo(labelInfo);
                outList.add(itemInfo);
            }
        }

        logI("groupHistoryList  earlierList  size :" + earlierNum);
        if (earlierNum > 0) {
            if (todayNum > 0 || weekNum > 0) {
                labelInfo = buildPlayLabelInfo(mContext.getString(R.string.history_label_earlier), earlierList.size());
                outList.add(labelInfo);
            }
            for (PlayHistoryBaseItemInfo itemInfo : earlierList) {
                itemInfo.setLabelInfo(labelInfo);
                outList.add(itemInfo);
            }
        }
        logI("groupHistoryList  outList size :" + outList.size());
        return outList;
    }

    /**
     * Header rows use item type 2, the type the collect adapter inflates as its header layout; the
     * label type is always 1 here.
     */
    private PlayLabelInfo buildPlayLabelInfo(String labelName, int labelSum) {
        PlayLabelInfo labelInfo = new PlayLabelInfo(2);
        labelInfo.setLabelName(labelName);
        labelInfo.setItemCount(labelSum);
        labelInfo.setLabelType(1);
        return labelInfo;
    }

    /**
     * Returns the index of the first item whose unique id equals the key, counting header rows in
     * the position. Returns -1 when nothing matches, the list is null or the key is 0.
     */
    public int findFocusItemPositionByItemInfo(List<PlayHistoryBaseItemInfo> srcList, long keyUniqueId) {

        int focusedItemPosition = -1;
        if (srcList != null && srcList.size() >= 0 && keyUniqueId != 0) {
            int length = srcList.size();
            for (int i = 0; i < length; i++) {
                PlayHistoryBaseItemInfo itemInfo = srcList.get(i);
                long tmpUniqueId = itemInfo.getObjUniqueId();
                logI("findFocusItemPositionByItemInfo  keyUniqueId :" + keyUniqueId + "  tmpUniqueId :" + tmpUniqueId);
                if (keyUniqueId == tmpUniqueId) {
                    focusedItemPosition = i;
                    break;
                }
            }
        }
        return focusedItemPosition;
    }

    /**
     * Remembers the model and persists the pending flag with its album and video ids before the
     * upload starts. A null model is stored as the last model but writes nothing, so an earlier
     * flag stays set.
     */
    public void onStartSyncToHttp(PlayHistoryModel playModel) {
        lastPlayModel = playModel;
        logI("onStartSyncToHttp  playModel :" + playModel);
        if (lastPlayModel != null) {
            SharedPreferencesManager.putBoolean(NEED_SYNC_LOCAL_TO_HTTP, true);
            SharedPreferencesManager.putLong(NEED_SYNC_AID, playModel.getIptvAlbumId());
            SharedPreferencesManager.putLong(NEED_SYNC_VID, playModel.getVideoInfoId());
        }
    }

    public void onSyncSuccess(PlayHistoryModel playModel) {
        logI("onSyncSuccess  playModel :" + playModel);
        // Reference check: only the exact object passed to the latest onStartSyncToHttp clears the
        // flag. A success for an older play, or for an equal copy, leaves the flag set.
        if (lastPlayModel == playModel) {
            SharedPreferencesManager.putBoolean(NEED_SYNC_LOCAL_TO_HTTP, false);
        }
    }

    /**
     * Must run before doSyncLocalToHttp. It first drops any model left from a previous call. If
     * the flag is set, it then loads the last local history model and clears the flag at once,
     * before any save has been tried.
     */
    public void doBeforeGetPlayHistoryFromHttp() {
        needSyncPlayModel = null;
        boolean needSyncLocalToHttp = SharedPreferencesManager.getBoolean(NEED_SYNC_LOCAL_TO_HTTP, false);
        logI("doBeforeGetPlayHistoryFromHttp  needSyncLocalToHttp :" + needSyncLocalToHttp);
        if (needSyncLocalToHttp) {
            needSyncPlayModel = PlayHistoryUtils.getLastHistoryModel();
            logI("doBeforeGetPlayHistoryFromHttp  playModel :" + needSyncPlayModel);
            SharedPreferencesManager.putBoolean(NEED_SYNC_LOCAL_TO_HTTP, false);
        }
    }

    /**
     * Saves the model found by the last doBeforeGetPlayHistoryFromHttp, or does nothing if none
     * was pending. The field isn't cleared here, so a repeat call saves the same model again.
     */
    public void doSyncLocalToHttp() {
        logI("doSyncLocalToHttp  playModel :" + needSyncPlayModel);
        if (needSyncPlayModel != null) {
            PlayHistoryUtils.saveHistory(mContext, needSyncPlayModel);
        }
    }

    private void logI(String log) {
        Logger.i("NewHistory-PlayHistoryManager", log);
    }

    private static class SingletonHolder {
        private final static PlayHistoryManager INSTANCE = new PlayHistoryManager();
    }

}
