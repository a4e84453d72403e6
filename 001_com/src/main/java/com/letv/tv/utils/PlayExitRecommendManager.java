/*
 * Caches and fetches the playback-exit recommendation list and holds exit-ad state, as one shared
 * instance. init records the current PlayModel and category, dropping cached recommendations when
 * the album, video or category changes. loadExitRecommendData then answers from that cache or
 * sends a request, storing the result and preloading its images. gotoRecommendPage opens the
 * recommendation activity and keeps a PlayExitListener that excuteExit and executeFinish forward
 * to. For ads, initAdData must precede initAd, whose fetch callback records whether an ad can be
 * shown; startToShow, stopAd and destroyAd then drive it.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.content.Intent;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.activity.floating.PlayExitRecommendActivity;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.AdApiFactory;
import com.letv.tv.ad.FetchAdCallback;
import com.letv.tv.ad.display.exitad.ExitAdDisplayCallback;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.tv.http.parameter.PlayExitRecommendParameter;
import com.letv.tv.http.request.PlayExitRecommendRequest;
import com.letv.tv.model.PlayModel;

import java.util.List;

/**
 * 播放器推荐弹窗
 */
public class PlayExitRecommendManager {
    /*视频播放推荐个数*/
    public static final int VIDEO_RECOMMEND_NUM = 3;
    /*专辑推荐个数*/
    public static final int ALBUM_RECOMMEND_NUM = 4;
    /**
     * Item count sent with every recommendation request.
     */
    private final String MAX_ITEM = "4";

    /**
     * Created lazily in newInstance and never reset, so the cache and listeners outlive any single
     * screen.
     */
    private static PlayExitRecommendManager newInstance;
    /*专辑数据*/
    private List<PlayExitRecommendModel> mExitData;
    /*上次请求的播放数据*/
    private PlayModel mPlayModel;
    /**
     * Callback for the pending request. It is replaced by each load call not answered from the
     * cache, including with null.
     */
    private LoadExitDataCallBack mTaskCallBack;

    private int mCategoryId;
    private PlayExitListener mPlayExitListener;

    /**
     * Set when the recommendation activity is launched, and cleared only through
     * setIsShowRecommendActivity.
     */
    private boolean isShowRecommendActivity;
    /**
     * True only while a request started with a non-null callback is in flight.
     */
    private boolean isLoadingData;

    /*退出广告业务*/

    /*广告数据请求*/
    private AdVideoData mAdVideoData;
    /**
     * Kept after destroyAd, which is why startToShow checks isDestroyed.
     */
    private AdApi mAdApi;
    private int mPlayerPosition;

    private boolean mIsLoadAddata;
    private boolean mHasAdToShow;
    private ExitAdDisplayCallback mDisplayAdCallback;


    private PlayExitRecommendManager() {

    }

    /**
     * Synchronized so that two threads calling at once do not each create an instance.
     */
    public synchronized static PlayExitRecommendManager newInstance() {
        if (newInstance == null) {
            newInstance = new PlayExitRecommendManager();
        }
        return newInstance;
    }

    /**
     * A null model is ignored, leaving the previous model, category and cache in place.
     */
    public void init(PlayModel playModel, int categoryId) {
        if (playModel == null) {
            return;
        }
        verifyExitData(playModel, categoryId);
        mPlayModel = playModel;
        mCategoryId = categoryId;
    }

    /**
     * Must run before mPlayModel is overwritten. A differing, non-blank old album id clears the
     * cache; otherwise a differing, non-blank old video id; otherwise a changed category. Same
     * album with video "v1" becoming "v2" clears it.
     */
    private void verifyExitData(PlayModel playModel, int categoryId) {
        if (mPlayModel != null) {
            String albumId = mPlayModel.getIptvAlbumId();
            String videoId = mPlayModel.getVrsVideoInfoId();
            String newAlbumId = playModel.getIptvAlbumId();
            String newVideoId = playModel.getVrsVideoInfoId();

            if (!StringUtils.isBlank(albumId) && !albumId.equals(newAlbumId)) {
                mExitData = null;
            } else if (!StringUtils.isBlank(videoId) && !videoId.equals(newVideoId)) {
                mExitData = null;
            } else if (categoryId != mCategoryId) {
                mExitData = null;
            }
        }
    }

    /*加载推荐数据*/
    public void loadExitRecommendData() {
        loadExitRecommendData(null);
    }

    /*加载推荐数据*/
    public void loadExitRecommendData(LoadExitDataCallBack back) {
        // A cached list goes synchronously to a non-null callback and no request is sent. A null
        // callback always goes on to request.
        if (handleExitData(back)) {
            return;
        }
        mTaskCallBack = back;
        /*防止重复请求*/
        if (isLoadingData) {
            return;
        }
        // A preload without a callback leaves the flag false, so a later call with a callback
        // still sends its own request.
        if (back != null) {
            isLoadingData = true;
        }
        String aid = (mPlayModel == null ? "" : mPlayModel.getIptvAlbumId());
        String vid = (mPlayModel == null ? "" : mPlayModel.getVrsVideoInfoId());
        PlayExitRecommendRequest recommendRequest = new PlayExitRecommendRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
            @Override
            public void callback(int bussinessId, String url, final String msg, final Object obj) {
                isLoadingData = false;
                // Business id 0 with a response object is success. An empty list reports empty and
                // leaves any cache untouched. With no callback, empty and error results reach no
                // one.
                if (bussinessId == 0 && obj != null) {
                    CommonListResponse response = (CommonListResponse) obj;
                    if (response.getData() == null || response.getData().isEmpty()) {
                        if (mTaskCallBack != null) {
                            mTaskCallBack.loadDataEmpty();
                        }
                    } else {
                        mExitData = ((CommonListResponse) obj).getData();
                        if (mExitData != null) {
                            preLoadRecommendProgramImage();
                        }
                        if (mTaskCallBack != null) {
                            mTaskCallBack.loadDataComplete(mExitData);
                        }

                    }
                } else {
                    if (mTaskCallBack != null) {
                        mTaskCallBack.loadDataError();
                    }
                }
            }
        });
        recommendRequest.execute(new PlayExitRecommendParameter(aid, MAX_ITEM, mCategoryId, vid, "1").combineParams(), true);
    }

    /**
     * 推荐专辑图片预加载
     */
    private void preLoadRecommendProgramImage() {
        // Skips null items, and skips every image on low-cost devices.
        for (int i = 0; i < mExitData.size(); i++) {
            if (mExitData.get(i) != null && !DevicesUtils.isLowCostDevice()) {
                FrescoUtils.loadImageUrl(mExitData.get(i).getImg());
            }
        }
    }

    /*本地有专辑数据回调的处理*/
    private boolean handleExitData(LoadExitDataCallBack back) {
        // False tells the caller it must send a request.
        if ((back == null) || (mExitData == null)) {
            return false;
        }
        back.loadDataComplete(mExitData);
        return true;
    }

    /*清空回调监听*/
    public void clearCallBack() {
        // A response still in flight is then only cached, with no one told.
        mTaskCallBack = null;
        mPlayExitListener = null;
    }

    /*跳转到推荐页面*/
    public void gotoRecommendPage(Activity activity, PlayModel playModel, int categoryId, PlayExitListener playExitListener, int requestCode) {
        // When playModel is null, init keeps the previous mPlayModel, and that model is what the
        // activity receives.
        isShowRecommendActivity = true;
        mPlayExitListener = playExitListener;
        init(playModel, categoryId);
        Intent intent = new Intent(activity, PlayExitRecommendActivity.class);
        intent.putExtra("report_pre_page_id_key", "1000102");
        intent.putExtra("playModel", mPlayModel);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Forwards to the listener given to gotoRecommendPage; does nothing after clearCallBack.
     */
    public void excuteExit() {
        if (mPlayExitListener != null) {
            mPlayExitListener.playExecuteExit();
        }
    }

    public void executeFinish() {
        if (mPlayExitListener != null) {
            mPlayExitListener.playExecuteFinish();
        }
    }

    /*是否正在推荐页面*/
    public void setIsShowRecommendActivity(boolean isShowRecommendActivity) {
        this.isShowRecommendActivity = isShowRecommendActivity;
    }

    public boolean isShowRecommendActivity() {
        return isShowRecommendActivity;
    }

    public interface PlayExitListener {
        void playExecuteExit();

        void playExecuteFinish();
    }

    public interface LoadExitDataCallBack {
        void loadDataComplete(List<PlayExitRecommendModel> data);

        void loadDataEmpty();

        void loadDataError();
    }

    /*退出广告业务相关*/

    public void initAd(ExitAdDisplayCallback callback) {
        // destroyAd runs first and nulls the callback, so the new one is assigned after it. When a
        // callback is given, mAdVideoData must already be set by initAdData, since its play
        // position is overwritten from that callback.
        destroyAd();
        mDisplayAdCallback = callback;
        if (mDisplayAdCallback != null) {
            mAdVideoData.setPlayPosition(String.valueOf(mDisplayAdCallback.getPlayerPosition()));
        }
        mAdApi = AdApiFactory.createAdApi(AdType.EXIT_AD, mAdVideoData, mFetchAdCallback, mDisplayAdCallback);
        // Set before fetchAdData so the flag reads true for the whole fetch.
        mIsLoadAddata = true;
        mAdApi.fetchAdData();
    }

    public void initAdData(AdVideoData data, int currentPostion) {
        mAdVideoData = data;
        mPlayerPosition = currentPostion;
    }

    public void setExitDisplayAdCallback(ExitAdDisplayCallback callback) {
        mDisplayAdCallback = callback;
    }

    private final FetchAdCallback mFetchAdCallback = new FetchAdCallback() {
        @Override
        public void onStartFetchAd(AdApi adApi) {
            mIsLoadAddata = true;
        }

        @Override
        public void onFinishFetchAd(AdApi adApi, boolean success) {
            // Ends the fetch; a failed fetch reports empty data to the current display callback.
            mIsLoadAddata = false;
            mHasAdToShow = success;
            if (!success && mDisplayAdCallback != null) {
                mDisplayAdCallback.onEmptyData();
            }
        }
    };

    /**
     * Returns the ad-fetch state, not the recommendation request flag isLoadingData.
     */
    public boolean isLoadingData() {
        return mIsLoadAddata;
    }

    public boolean hasAdToShow() {
        return mHasAdToShow;
    }

    public void startToShow(ExitAdDisplayCallback callback) {
        // Does nothing before initAd or after destroyAd. The given callback replaces the one used
        // for the fetch.
        if (mAdApi != null && !mAdApi.isDestroyed()) {
            mAdApi.getDisplayApi().setDisplayCallback(callback);
            mAdApi.getDisplayApi().start();
        }
    }

    public void stopAd() {
        if (mAdApi != null) {
            mAdApi.getDisplayApi().onStop();
        }
    }

    /**
     * Resets the ad flags and callback and destroys any current AdApi.
     */
    public void destroyAd() {
        mIsLoadAddata = false;
        mDisplayAdCallback = null;
        mHasAdToShow = false;
        if (mAdApi != null) {
            mAdApi.destroy();
        }

    }

    /**
     * Returns the position given to initAdData, not the one read from the display callback in
     * initAd.
     */
    public int getmPlayerPosition() {
        return mPlayerPosition;
    }

}
