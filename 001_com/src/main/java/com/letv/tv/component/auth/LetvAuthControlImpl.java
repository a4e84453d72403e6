/*
 * Requests playback info for a video through a UrlFetcher and turns the response into a
 * LetvVideoInfoBean. It then drives the ILetvAuthCallback in order: video info first, then an
 * optional ad fetch, then onReadyPlay. setDataSource and switchStream differ only in the isSwitch
 * flag, and each request first releases the fetcher's current video. A first-load 4K-capable movie
 * may restart the request with the "4k" stream before any callback fires. Every callback call is
 * guarded, so a null callback silently drops results.
 */
package com.letv.tv.component.auth;

import com.alibaba.fastjson.JSON;
import com.letv.core.constants.Category;
import com.letv.core.log.Logger;
import com.letv.core.model.StreamCode;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.LeTimeUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.component.ad.ILetvAdApi;
import com.letv.tv.component.ad.ILetvAdCallback;
import com.letv.tv.component.ad.LetvAdFactory;
import com.letv.tv.component.ad.utils.LetvAdUtil;
import com.letv.tv.component.cde.UrlFetcher;
import com.letv.tv.component.model.LetvVideoInfoBean;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.tv.R;

import java.util.ArrayList;
import java.util.List;

public class LetvAuthControlImpl implements ILetvAuthControl {

    private final String TAG = "LetvAuthControlImpl";

    /**
     * One fetcher serves every request of this instance.
     */
    private final UrlFetcher mUrlFetcher;

    /**
     * Set this before setDataSource or switchStream; results that arrive while it is null are
     * discarded.
     */
    private ILetvAuthCallback mAuthCallback;

    public LetvAuthControlImpl() {
        mUrlFetcher = new UrlFetcher();
    }

    @Override
    public void setAuthCallback(ILetvAuthCallback authCallback) {
        this.mAuthCallback = authCallback;
    }

    @Override
    public void setDataSource(String videoId, String gslbIp, int tryTime, String apiType) {
        Logger.i(TAG, "setDataSource vid:" + videoId + ", pos :" + tryTime + " , code :" + apiType);
        doRequestVideoInfo(videoId, gslbIp, tryTime, apiType, false);
    }

    @Override
    public void switchStream(String videoId, String gslbIp, int tryTime, String apiType) {
        Logger.i(TAG, "switchStream vid:" + videoId + ", pos :" + tryTime + " , code :" + apiType);
        doRequestVideoInfo(videoId, gslbIp, tryTime, apiType, true);
    }

    private void doRequestVideoInfo(final String videoId, final String gslbIp, final int tryTime, final String apiType, final boolean isSwitch) {
        Logger.i(TAG, "setDataSource vid:" + videoId + ", pos :" + tryTime + " , code :" + apiType + " , " + isSwitch);
        // The fetcher's current video is released before each new request, including the
        // re-request made by check4KFilm.
        mUrlFetcher.releaseCurrentVideo();
        mUrlFetcher.requestVideoUrl(videoId, gslbIp, tryTime, apiType, isSwitch, new UrlFetcher.OnFetchResultListener() {
            @Override
            public void onSuccess(VideoPlayResponse videoPlayBean, String playUrl, StreamCode canPlayCurrentStream) {
                Logger.i(TAG, "requestVideoUrl onSuccess aid :" + videoPlayBean.getAlbumId() + " , vid :"
                        + videoPlayBean.getVideoId() + " , playType :" + videoPlayBean.getPlayType() + " , charge :"
                        + videoPlayBean.getIfCharge() + " , srcType:" + videoPlayBean.getSrcType());
                // The response is round-tripped through fastjson, which copies fields with
                // matching names into the bean type that callers receive.
                final LetvVideoInfoBean videoInfoBen = JSON.parseObject(JSON.toJSONString(videoPlayBean), LetvVideoInfoBean.class);
                // A true result means a new "4k" request has already been started, so this
                // response is dropped without any callback.
                if (!check4KFilm(videoInfoBen, isSwitch, videoId, gslbIp, tryTime)) {
                    // "0011" 时只回调视频信息，不设置播放地址也不请求广告
                    if ("0011".equals(apiType)) {
                        if (mAuthCallback != null) {
                            mAuthCallback.onGetVideoInfo(videoInfoBen);
                        }
                    } else {
                        videoInfoBen.setPlayUrl(playUrl);
                        // The bean's stream list is replaced by the filtered playable list before
                        // it is delivered.
                        videoInfoBen.setStreams(generateCanPlayStreamList(videoInfoBen.getStreams(), videoInfoBen.getCategoryId()));
                        if (mAuthCallback != null) {
                            mAuthCallback.onGetVideoInfo(videoInfoBen);
                        }
                        // The ad lookup runs only after video info is delivered, and it ends in
                        // onReadyPlay; the "0011" branch above never reaches onReadyPlay.
                        tryGetAdInfo(videoInfoBen);
                    }
                }
            }

            @Override
            public void onCdeError(int errorCode) {
                Logger.i(TAG, "requestVideoUrl onCdeError :" + errorCode);
                if (mAuthCallback != null) {
                    mAuthCallback.onCdeError(errorCode);
                }
            }

            @Override
            public void onResponseError(int cde, String errorMsg, String errorCode) {
                Logger.i(TAG, "requestVideoUrl onResponseError :" + cde + " , msg :" + errorCode + " , errorCode :"
                        + errorCode);
                if (mAuthCallback != null) {
                    // Note the argument order here: errorCode comes before errorMsg, which differs
                    // from the listener's own order.
                    mAuthCallback.onAuthError(errorCode, errorMsg);
                }
            }
        });
    }
    /**
     * 4k电影特殊处理
     */
    private boolean check4KFilm(LetvVideoInfoBean videoInfoBen, boolean isSwitch, String videoId, String gslbIp, int tryTime) {
        // The method re-requests only on a first load (not a switch) with play type 6, the movie
        // category, exactly two streams including one coded exactly "4k", a device that supports
        // 4K, and a current stream that is not yet "4k". That re-request also runs with isSwitch
        // false, so it passes through this check again, and re-requesting stops once the current
        // stream is "4k".
        boolean result = false;
        if (!isSwitch && videoInfoBen.getPlayType() == 6) {
            if (Category.MOVIE.getCategoryId().equals(String.valueOf(videoInfoBen.getCategoryId()))) {
                if (videoInfoBen.getStreams() != null && videoInfoBen.getStreams().size() == 2) {
                    boolean hasFourK = false;
                    for (StreamCode streamCode : videoInfoBen.getStreams()) {
                        if ("4k".equals(streamCode.getCode())) {
                            hasFourK = true;
                            break;
                        }
                    }
                    if (hasFourK) {
                        if (DevicesUtils.isSupport4K()) {
                            if (!"4k".equals(videoInfoBen.getCurrentStream())) {
                                doRequestVideoInfo(videoId, gslbIp, tryTime, "4k", false);
                                result = true;
                            }
                        } else {
                            // On a device without 4K support, a toast is shown and false is
                            // returned, so the normal non-4K flow continues.
                            LetvToast.makeText(ContextProvider.getApplication(), ResUtils.getString(R.string.not_suport_4K), 1).show();
                        }
                    }
                }
            }
        }
        return result;
    }
    private void tryGetAdInfo(LetvVideoInfoBean videoInfoBen) {
        // Without a callback, needAd is false and the else branch's guarded onReadyPlay does
        // nothing either.
        final boolean needAd = mAuthCallback != null ? mAuthCallback.needRequestAd():false;
        Logger.i(TAG, "tryGetAdInfo needAd :" + needAd);
        if (needAd) {
            Logger.i(TAG, "doRequestAdInfo");
            // The start time is used only to log how long the ad fetch took.
            final long startTime = LeTimeUtils.getCurrentTime();
            doRequestAdInfo(videoInfoBen, new ILetvAdCallback() {
                @Override
                public void onStartFetchAd(ILetvAdApi adApi) {
                    LetvAdUtil.log("onStartFetchAd");
                }

                @Override
                public void onFinishFetchAd(final ILetvAdApi adApi, boolean success) {
                    LetvAdUtil.log("onFinishFetchAd :" + success + " , use time :" + LeTimeUtils.getUseTime(startTime));
                    // onGetAdInfo fires only on success, while onReadyPlay always follows with the
                    // success flag, so callers get exactly one ready signal per ad fetch.
                    if (success) {
                        if (mAuthCallback != null) {
                            mAuthCallback.onGetAdInfo(adApi);
                        }
                    }

                    if (mAuthCallback != null) {
                        mAuthCallback.onReadyPlay(success);
                    }
                }
            });
        } else {
            // When no ads are wanted, play is signalled ready with false.
            if (mAuthCallback != null) {
                mAuthCallback.onReadyPlay(false);
            }
        }
    }

    /**
     * 请求广告信息
     */
    private void doRequestAdInfo(LetvVideoInfoBean videoInfoBen, ILetvAdCallback adCallback) {
        Logger.i(TAG, "doRequestAdInfo  aid :" + videoInfoBen.getAlbumId() + " , vid :" + videoInfoBen.getVideoId()
                + " , playType :" + videoInfoBen.getPlayType() + " , charge :" + videoInfoBen.getIfCharge());
        // The ad API gets its context, the video data built from the bean, and the callback before
        // fetchAdData, so the callback is in place when results come back.
        ILetvAdApi adApi = LetvAdFactory.getAdApi();
        adApi.setContext(ContextProvider.getApplication());
        adApi.setVideoData(LetvAdUtil.buildAdVideoData(videoInfoBen));
        adApi.setAdCallback(adCallback);
        Logger.i(TAG, "doRequestAdInfo fetchAdData");
        adApi.fetchAdData();
    }

    /**
     * 过滤出可播放的码率，过滤掉_db、3D和_dv，非电影还过滤掉4K
     */
    private List<StreamCode> generateCanPlayStreamList(List<StreamCode> payload, int categoryId) {
        List<StreamCode> result = new ArrayList<StreamCode>();
        if (payload != null && payload.size() > 0) {
            // isNot4K is true for every non-movie category, so only movies keep 4K streams.
            boolean isNot4K = !Category.MOVIE.getCategoryId().equals(String.valueOf(categoryId));
            for (StreamCode streamCode : payload) {
                // Only streams whose canPlay is exactly "1" are considered, and streams with a
                // null code are skipped.
                if ("1".equals(streamCode.getCanPlay())) {
                    final String code = streamCode.getCode();
                    if (code != null) {
                        // Matching is done on the lowercased code, so "4K", "_DB", "3D" and "_DV"
                        // are caught too. For example, "1080p" is kept, "1080p_db" is dropped, and
                        // "4k" is kept only for movies.
                        String toLowCaseCode = code.toLowerCase();
                        if (toLowCaseCode.contains("_db") || (isNot4K && toLowCaseCode.contains("4k"))
                                || toLowCaseCode.contains("3d") || toLowCaseCode.contains("_dv")) {
                            continue;
                        }
                        result.add(streamCode);
                    }
                }
            }
        }
        // A null or empty input yields an empty list, never null.
        return result;
    }

}
