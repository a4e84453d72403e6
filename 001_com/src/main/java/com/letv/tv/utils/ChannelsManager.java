/*
 * Maps a channel code to its channel id, using a channel list held in memory and mirrored as JSON
 * in the app's files directory. A query reads the file once per process and looks the code up.
 * When the list is empty or lacks the code, the query fetches the whole list from the server,
 * saves it, and answers from the fresh copy. The listener runs on the caller's thread for a cache
 * hit or an empty code, and from the request callback after a fetch. Reads, lookups, replacement
 * and the file write all lock mChannels, and mIsLoadingChannels keeps a second fetch from starting
 * while one is in flight.
 */
package com.letv.tv.utils;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.http.model.MenuModel;
import com.letv.tv.http.parameter.ChannelWallParameter;
import com.letv.tv.http.request.ChannelWallRequest;
import com.letv.tv.uidesign.LetvToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChannelsManager {
    private static final String CACHE_FILE_NAME = "ChannelsManager_channels";
    private static ChannelsManager sInstance;
    /**
     * Set true when a fetch starts and false when its callback runs, whatever the outcome.
     */
    private boolean mIsLoadingChannels = false;
    /**
     * Set before the file is read, so a missing or unreadable cache file is not read again later
     * in the process.
     */
    private boolean mHasRead = false;
    private final List<MenuModel> mChannels = new ArrayList<>();

    public static ChannelsManager getInstance() {
        if (sInstance == null) sInstance = new ChannelsManager();
        return sInstance;
    }

    /**
     * Always reports no 3D support, without reading any channel data.
     */
    public boolean isSupport3D() {
        return false;
    }

    /**
     * 根据频道code查询对应的频道id，如果本地没有缓存频道列表,则会自动请求一次，之后再进行查询
     *
     * @param channelCode 频道code
     * @param listener    查询回调监听
     */
    public void queryChannelIdByCode(String channelCode, QueryChannelIdListener listener) {
        Logger.print("ChannelsManager", "queryChannelIdByCode: channelCode = " + channelCode);
        // A code that StringUtils.equalsNull flags fails at once with (false, null), without
        // touching the cache or the network.
        if (StringUtils.equalsNull(channelCode)) {
            listener.onQueryCompletion(false, null);
        } else {
            synchronized (mChannels) {
                if (!mHasRead) {
                    read();
                }
                // A code missing from a non-empty cache also triggers a fetch, so a channel added
                // after the cache was written can still be found.
                if (mChannels.size() > 0) {
                    MenuModel model = getChannelByCode(channelCode);
                    Logger.print("ChannelsManager", "query result is " + model);
                    if (model != null) {
                        // The numeric id is turned into a string, so 1001 becomes "1001".
                        listener.onQueryCompletion(true, model.getChannelId() + "");
                    } else {
                        loadChannels(channelCode, listener);
                    }
                } else {
                    loadChannels(channelCode, listener);
                }
            }
        }
    }

    /**
     * Callers must hold the mChannels lock and pass a non-null code. Null entries are skipped and
     * the first match wins.
     */
    private MenuModel getChannelByCode(String channelCode) {
        for (MenuModel item : mChannels) {
            if (item != null && channelCode.equals(item.getChannelCode())) {
                return item;
            }
        }
        return null;
    }

    private synchronized void loadChannels(String channelCode, QueryChannelIdListener listener) {
        // A call made while a fetch is in flight returns without ever calling its listener. Only
        // the first caller's listener gets the answer.
        if (!mIsLoadingChannels) {
            Logger.print("ChannelsManager", "loadChannels: channelCode = " + channelCode);
            LetvToast.makeText(ContextProvider.getApplicationContext(), R.string.updating_channel_data_please_wait, Toast.LENGTH_SHORT).show();
            mIsLoadingChannels = true;
            ChannelWallRequest request = new ChannelWallRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
                @Override
                public void callback(int type, String restultMsg, String errorCode, Object response) {
                    mIsLoadingChannels = false;
                    if (type == 0) {
                        List<MenuModel> models = ((CommonListResponse<MenuModel>) response).getData();
                        // A failed request or an empty list shows a retry toast, keeps the current
                        // cache and does not call the listener.
                        if (models != null && models.size() > 0) {
                            // The fresh list replaces the cache before the lookup. A code still
                            // absent afterwards answers (false, null) without another fetch.
                            save(models);
                            synchronized (mChannels) {
                                MenuModel model = getChannelByCode(channelCode);
                                Logger.print("ChannelsManager", "query result is " + model);
                                if (model != null) {
                                    listener.onQueryCompletion(true, model.getChannelId() + "");
                                } else {
                                    listener.onQueryCompletion(false, null);
                                }
                            }
                        } else {
                            LetvToast.makeText(ContextProvider.getApplicationContext(), R.string.request_content_failed_please_try_later, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        LetvToast.makeText(ContextProvider.getApplicationContext(), R.string.request_content_failed_please_try_later, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            request.execute(new ChannelWallParameter("7.0", "795").combineParams(), false);
        }
    }

    public void save(List<MenuModel> models) {
        Logger.print("ChannelsManager", "save channels: channelsSize = " + (models != null ? models.size() : 0));
        synchronized (mChannels) {
            // The in-memory list is replaced at once, and a null argument leaves it empty.
            mChannels.clear();
            if (models != null) mChannels.addAll(models);
            // The file is written on a new thread that takes the same lock. It therefore
            // serialises whatever the list holds when that thread runs, and it never sees a
            // half-replaced list.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long now = System.currentTimeMillis();
                    synchronized (mChannels) {
                        try {
                            FileUtils.write(JSON.toJSONString(mChannels), new File(ContextProvider.getApplicationContext().getFilesDir(), CACHE_FILE_NAME).getAbsolutePath());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.print("ChannelsManager", "save channels failed");
                        }
                        Logger.print("ChannelsManager", "save spend time " + (System.currentTimeMillis() - now) + "ms");
                    }
                }
            }).start();
        }
    }

    private void read() {
        Logger.print("ChannelsManager", "read");
        long now = System.currentTimeMillis();
        synchronized (mChannels) {
            mHasRead = true;
            try {
                File file = new File(ContextProvider.getApplicationContext().getFilesDir(), CACHE_FILE_NAME);
                if (file.exists()) {
                    // A parse that throws leaves the current list as it was. A parse that returns
                    // null or an empty list clears it.
                    List<MenuModel> models = JSON.parseArray(FileUtils.read(file.getAbsolutePath()), MenuModel.class);
                    mChannels.clear();
                    if (models != null && models.size() > 0) {
                        mChannels.addAll(models);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.print("ChannelsManager", "read channels failed");
            }
        }
        Logger.print("ChannelsManager", "read spend time " + (System.currentTimeMillis() - now) + "ms");
    }

    public interface QueryChannelIdListener {
        public void onQueryCompletion(boolean isSuccess, String channelid);
    }

}
