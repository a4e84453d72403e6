/*
 * Holds the stream candidates for the current play page and hands them out one at a time.
 * initListData takes the full list, splits it into models that have stream lists and models that
 * have a JS API (one model can land in both), and zeroes both cursors. getNextApiData and
 * getNextStreamData then walk those lists in order so callers can fall back to the next candidate.
 * reset empties the lists in place and zeroes the cursors again.
 */
package com.letv.leso.common.webplayer.tools;

import com.letv.core.utils.StringUtils;
import com.letv.leso.common.webplayer.model.StreamModel;
import com.letv.leso.common.webplayer.model.WebStreamPlayPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放站点流数据管理类
 */
public class StreamDataManager {

    private static StreamDataManager sInstance;

    private StreamDataManager() {

    }

    /**
     * 当前使用的流
     */
    private StreamModel mCurStream;

    public static StreamDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new StreamDataManager();
        }
        return sInstance;
    }

    /**
     * 播放页面数据
     */
    private WebStreamPlayPo mWebStreamPlayPo;

    /**
     * 基本数据列表
     */
    private List<StreamModel> mBaseModels;

    /**
     * js接口列表
     */
    private List<StreamModel> mApiModels;

    /**
     * 流列表
     */
    private List<StreamModel> mStreamModels;

    /**
     * 当前使用的js接口位置
     */
    public int mCurApiIndex;
    /**
     * 当前使用的流接口位置
     */
    public int mCurStreamIndex;

    public static final int type_api = 0x00;
    public static final int type_stream = 0x01;

    /**
     * 数据锁
     */
    private final Object mutex = this;

    /**
     * 获取列表
     */
    public List<StreamModel> getListData() {
        synchronized (mutex) {
            // Returns the live list, not a copy, so a later reset empties the list the caller
            // holds.
            return mBaseModels;
        }
    }

    public List<StreamModel> getApiListData() {
        synchronized (mutex) {
            return mApiModels;
        }
    }

    public List<StreamModel> getStreamListData() {
        synchronized (mutex) {
            return mStreamModels;
        }
    }

    public StreamModel getCurStream() {
        return mCurStream;
    }

    public void setCurStream(StreamModel mCurStream) {
        this.mCurStream = mCurStream;
    }

    /**
     * 获取下一个js接口
     */
    public StreamModel getNextApiData() {
        // Returns the entry at the cursor and advances the cursor even when nothing is returned.
        // Example: with two API models, calls give model 0, then model 1, then null on every later
        // call while the cursor keeps counting up.
        StreamModel model = null;
        if (mApiModels != null && mApiModels.size() > mCurApiIndex) {
            model = mApiModels.get(mCurApiIndex);
        }
        mCurApiIndex += 1;
        return model;
    }

    /**
     * 获取下一个流
     */
    public StreamModel getNextStreamData() {
        StreamModel model = null;
        if (mStreamModels != null && mStreamModels.size() > mCurStreamIndex) {
            model = mStreamModels.get(mCurStreamIndex);
        }
        mCurStreamIndex += 1;
        return model;
    }

    /**
     * 初始化播放页面数据
     */
    public void initWebStreamPlayPo(WebStreamPlayPo streamPlayPo) {
        mWebStreamPlayPo = streamPlayPo;
    }

    public WebStreamPlayPo getWebStreamPlayPo() {
        return mWebStreamPlayPo;
    }

    /**
     * 数据类初始化
     *
     * @return 数据初始化是否成功
     */
    public boolean initListData(List<StreamModel> list) {
        boolean isCorrect = true;
        synchronized (mutex) {
            // A null or empty list returns false and leaves the previous lists and cursors
            // untouched.
            if (list == null || list.size() == 0) {
                isCorrect = false;
            } else {
                // The caller's list is kept by reference, so reset clears that same list.
                mBaseModels = list;
                mApiModels = new ArrayList<StreamModel>();
                mStreamModels = new ArrayList<StreamModel>();
                mCurApiIndex = 0;
                mCurStreamIndex = 0;
                mCurStream = null;
                for (StreamModel model : mBaseModels) {
                    if (model.getStreamList() != null && model.getStreamList().size() > 0) {
                        mStreamModels.add(model);
                    }
                    if (!StringUtils.equalsNull(model.getJsApi())) {
                        mApiModels.add(model);
                    }
                }
                // False when no model has either streams or a JS API, although the lists and
                // cursors have already been replaced.
                if (mStreamModels.size() == 0 && mApiModels.size() == 0) {
                    isCorrect = false;
                }
            }
            return isCorrect;
        }
    }

    /**
     * 重置数据
     */
    public void reset() {
        // Lists are cleared in place rather than set to null, so getters keep returning non-null
        // lists after the first successful initListData.
        synchronized (mutex) {
            if (mBaseModels != null) {
                mBaseModels.clear();
            }
            if (mApiModels != null) {
                mApiModels.clear();
            }
            if (mStreamModels != null) {
                mStreamModels.clear();
            }
            mCurStream = null;
            mCurApiIndex = 0;
            mCurStreamIndex = 0;
        }
    }
}
