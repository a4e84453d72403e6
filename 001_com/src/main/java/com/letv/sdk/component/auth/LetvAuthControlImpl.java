/*
 * Prepares a video for playback in two stages and reports each stage to one ILetvAuthCallback.
 * setDataSource and switchStream differ only in the isSwitch flag passed to doRequestVideoInfo,
 * which releases the current video and asks UrlFetcher for a play URL. On success the response
 * becomes a LetvVideoInfoBean with its URL and a filtered stream list, and onGetVideoInfo fires.
 * tryGetAdInfo then either fetches an ad or goes straight to onReadyPlay. Set the callback before
 * a request starts, because every notification is skipped while it is null.
 */
package com.letv.sdk.component.auth;

import com.alibaba.fastjson.JSON;
import com.letv.core.model.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.LeTimeUtils;
import com.letv.sdk.component.ad.ILetvAdApi;
import com.letv.sdk.component.ad.ILetvAdCallback;
import com.letv.sdk.component.ad.LetvAdFactory;
import com.letv.sdk.component.ad.utils.LetvAdUtil;
import com.letv.sdk.component.cde.UrlFetcher;
import com.letv.tv.component.model.LetvVideoInfoBean;
import com.letv.sdk.component.model.VideoPlayResponse;

import java.util.ArrayList;
import java.util.List;

public class LetvAuthControlImpl implements ILetvAuthControl {
    private final String TAG = "LetvAuthControlImpl";
    private final UrlFetcher mUrlFetcher;
    private ILetvAuthCallback mAuthCallback;

    public LetvAuthControlImpl() {
        mUrlFetcher = new UrlFetcher();
    }

    @Override
    public void setAuthCallback(ILetvAuthCallback cb) {
        mAuthCallback = cb;
    }

    @Override
    public void setDataSource(String vid, String uid, int playtype, String streamCode) {
        Logger.i(TAG, "setDataSource vid:" + vid + ", pos :" + playtype + " , code :" + streamCode);
        doRequestVideoInfo(vid, uid, playtype, streamCode, false);
    }

    @Override
    public void switchStream(String vid, String uid, int playtype, String streamCode) {
        Logger.i(TAG, "switchStream vid:" + vid + ", pos :" + playtype + " , code :" + streamCode);
        doRequestVideoInfo(vid, uid, playtype, streamCode, true);
    }

    /**
     * 请求视频信息
     *
     * @param vid
     * @param uid
     * @param playtype
     * @param streamCode
     * @param isSwitch
     */
    private void doRequestVideoInfo(String vid, String uid, int playtype, String streamCode, boolean isSwitch) {
        Logger.i(TAG, "setDataSource vid:" + vid + ", pos :" + playtype + " , code :" + streamCode + " , " + isSwitch);
        // 请求前先释放当前视频
        mUrlFetcher.releaseCurrentVideo();
        mUrlFetcher.requestVideoUrl(vid, uid, playtype, streamCode, isSwitch, new UrlFetcher.OnFetchResultListener() {
            @Override
            public void onSuccess(VideoPlayResponse response, String url, com.letv.core.http.bean.StreamCode streamCode) {
                Logger.i(TAG, "requestVideoUrl onSuccess aid :" + response.getAlbumId() + " , vid :" + response.getVideoId()
                        + " , playType :" + response.getPlayType() + " , charge :" + response.getIfCharge() + " , srcType:" + response.getSrcType());
                // Serialising the response and parsing it back copies each field whose JSON name
                // matches a LetvVideoInfoBean property; other bean fields keep their defaults.
                LetvVideoInfoBean bean = JSON.parseObject(JSON.toJSONString(response), LetvVideoInfoBean.class);
                bean.setPlayUrl(url);
                bean.setStreams(generateCanPlayStreamList(bean.getStreams()));
                // onGetVideoInfo is called before any ad callback or onReadyPlay for the same
                // request.
                if (mAuthCallback != null) mAuthCallback.onGetVideoInfo(bean);

                tryGetAdInfo(bean);
            }

            @Override
            public void onResponseError(int errCode, String errDetail, String errMsg) {
                Logger.i(TAG, "requestVideoUrl onResponseError :" + errCode + " , msg :" + errMsg + " , errorCode :" + errMsg);
                // The callback's code argument receives errMsg and its message argument receives
                // errDetail; the numeric errCode only reaches the log.
                if (mAuthCallback != null) mAuthCallback.onAuthError(errMsg, errDetail);
            }

            @Override
            public void onCdeError(int cdeErrCode) {
                Logger.i(TAG, "requestVideoUrl onCdeError :" + cdeErrCode);
                if (mAuthCallback != null) {
                    mAuthCallback.onCdeError(cdeErrCode);
                }
            }
        });
    }

    /**
     * 尝试广告获取广告
     * @param bean
     */
    private void tryGetAdInfo(final LetvVideoInfoBean bean) {
        // With no callback, needAd stays false and no ad is fetched. The flag later passed to
        // onReadyPlay is the ad result: true only after a valid ad, and false when no ad was
        // wanted or the fetch was not valid.
        boolean needAd = false;
        if (mAuthCallback != null) needAd = mAuthCallback.needRequestAd();

        Logger.i(TAG, "tryGetAdInfo needAd :" + needAd);
        if (needAd) {
            Logger.i(TAG, "doRequestAdInfo");
            // The start time is taken before the request so that the finish callback can log how
            // long the ad fetch took.
            final long startTime = LeTimeUtils.getCurrentTime();
            doRequestAdInfo(bean, new ILetvAdCallback() {
                @Override
                public void onStartFetchAd(ILetvAdApi adapi) {
                    LetvAdUtil.log("onStartFetchAd");
                }

                @Override
                public void onFinishFetchAd(ILetvAdApi adapi, boolean vaild) {
                    LetvAdUtil.log("onFinishFetchAd :" + vaild + " , use time :" + LeTimeUtils.getUseTime(startTime));
                    // onGetAdInfo fires only for a valid ad, but onReadyPlay fires in both cases,
                    // so the caller learns that preparation ended either way.
                    if (vaild) {
                        if (mAuthCallback != null) mAuthCallback.onGetAdInfo(adapi);
                    }

                    // 准备完成
                    if (mAuthCallback != null) mAuthCallback.onReadyPlay(vaild);
                }
            });
        } else {
            // 准备完成
            if (mAuthCallback != null) mAuthCallback.onReadyPlay(false);
        }
    }

    /**
     * 做广告请求
     *
     * @param bean
     * @param cb
     */
    private void doRequestAdInfo(final LetvVideoInfoBean bean, final ILetvAdCallback cb) {
        Logger.i(TAG, "doRequestAdInfo  aid :" + bean.getAlbumId() + " , vid :" + bean.getVideoId()
                + " , playType :" + bean.getPlayType() + " , charge :" + bean.getIfCharge());
        // A new ad API object is built for each request and given the application context, video
        // data derived from the bean and the callback before fetchAdData starts the fetch.
        ILetvAdApi adapi = LetvAdFactory.getAdApi(0);
        adapi.setContext(ContextProvider.getAppContext());
        adapi.setVideoData(LetvAdUtil.buildAdVideoData(bean));
        adapi.setAdCallback(cb);

        Logger.i(TAG, "doRequestAdInfo fetchAdData");
        adapi.fetchAdData();
    }

    /**
     * 过滤出可播放的码流，排除 _db 与 _dv 码流
     * @param list
     * @return
     */
    private List<StreamCode> generateCanPlayStreamList(List<StreamCode> list) {
        // Returns a new list, empty for null or empty input, holding the streams whose canPlay is
        // exactly "1" and whose non-null code contains neither _db nor _dv in any letter case. For
        // example, playable codes 720p and 1080p_DB leave only 720p, and a stream with canPlay "0"
        // is dropped whatever its code.
        List<StreamCode> result = new ArrayList<StreamCode>();
        if (list != null && list.size() > 0) {
            for (final StreamCode stream : list) {
                if ("1".equals(stream.getCanPlay())) {
                    final String code = stream.getCode();
                    if (code != null) {
                        final String lowerCode = code.toLowerCase();
                        if (!(lowerCode.contains("_db") || lowerCode.contains("_dv"))) {
                            result.add(stream);
                        }
                    }
                }
            }
        }
        return result;
    }
}
