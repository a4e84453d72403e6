/*
 * Fetches promotion info for a display position through VipPromotionRequest and keeps the latest
 * entry per position in memory. getPromotionInfo answers from that map when allowed and present.
 * Otherwise it requests, picks the entry whose position equals the callback's posId, caches it and
 * reports it. A default promotion is parsed from a bundled JSON resource, and
 * getCpsNoFromVipPromotionInfo reads CPS_no from a promotion's nested jump.
 */
package com.letv.tv.common.stargazer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ResUtils;
import com.letv.tv.common.R;
import com.letv.tv.common.stargazer.http.VipPromotionParameter;
import com.letv.tv.common.stargazer.http.VipPromotionRequest;
import com.letv.tv.common.stargazer.model.VipPromotionData;
import com.letv.core.stargazer.model.VipPromotionInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观星信息
 */
public class StargazerManager {

    private static final String TAG = "StargazerManager";

    // 顶部入口
    public static final String PosIdTopNav = "common_top_hy";
    // 我的页
    public static final String PosIdHomeMine = "common_mine_hy";
    // 播放页插片
    public static final String PosIdPlayerAd = "common_player_ad_hy";
    // 播放页顶部
    public static final String PosIdPlayerTop = "common_player_trailer_hy";
    // 详情页会员
    public static final String PosIdDetailVip = "common_detail_vip_btn_hy";
    public static final String PosIdDetailVip2 = "common_detail_activity_v31_hy";

    /**
     * Keyed by each promotion's getPosition(): a newer entry for a position replaces the older
     * one, and nothing is ever removed.
     */
    private final Map<String, VipPromotionInfo> mPromotionCacheMap = new HashMap<>();
    /**
     * Built on the first getDefPromotionInfo call.
     */
    private VipPromotionInfo defPromotionInfo = null;

    /**
     * The JVM creates the instance when getInstance first loads this holder, and class
     * initialization makes that thread-safe.
     */
    private static class Singleton {
        private static final StargazerManager INSTANCE = new StargazerManager();
    }

    private StargazerManager() {
    }

    public static StargazerManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * 获取观星推广信息（使用缓存中的）
     *
     * @param callback 观星数据结果回调
     */
    public void getPromotionInfo(IStargazerCallback callback) {
        getPromotionInfo(callback, true);
    }

    /**
     * 获取观星推广信息
     *
     * @param callback 观星数据结果回调
     * @param useCache 是否使用缓存
     */
    public void getPromotionInfo(IStargazerCallback callback, boolean useCache) {
        // A null callback or empty posId returns without calling onSuccess or onError.
        if (callback == null) {
            return;
        }
        String posId = callback.getPosId();
        if (TextUtils.isEmpty(posId)) {
            Logger.print(TAG, "getPromotionInfo error: posId is empty");
            return;
        }

        Logger.print(TAG, "getPromotionInfo  posId:" + posId + " , useCache:" + useCache);
        // A cache hit calls onSuccess on the caller's thread before returning; a miss makes a
        // request that answers through its TaskCallBack.
        if (useCache) {
            // 尝试读取缓存
            VipPromotionInfo promotionInfo = getCacheInfo(posId);
            if (promotionInfo != null) {
                Logger.print(TAG, "getPromotionInfo onSuccess by useCache");
                // 回调使用缓存
                callback.onSuccess(promotionInfo);
                return;
            }
        }

        // 重新获取数据
        doRequestPromotionInfo(callback, false);
    }


    /**
     * With preCache true, every returned promotion is cached and no callback is made. With false,
     * the method ends in onSuccess or onError for posId. Only false is passed in this class.
     */
    private void doRequestPromotionInfo(IStargazerCallback callback, final boolean preCache) {

        Logger.print("mdy", "获取观星数据");
        final String posId = callback.getPosId();
        Logger.print(TAG, "doRequestPromotionInfo  posId :" + posId + " , preCache :" + preCache);
        final VipPromotionParameter params = new VipPromotionParameter(posId, callback.getAlbumId(), callback.getVideoId());
        VipPromotionRequest request = new VipPromotionRequest(ContextProvider.getAppContext(), new TaskCallBack() {
            @Override
            public void callback(int result, String message, String errorCode, Object data) {
                // This assumes data is a CommonResponse holding VipPromotionData; a null getData
                // is treated as having no promotions.
                if (result == 0 && data != null) {
                    CommonResponse response = (CommonResponse) data;
                    VipPromotionData vipPromotionData = (VipPromotionData) response.getData();
                    List<VipPromotionInfo> list = vipPromotionData != null ? vipPromotionData.getPromotions() : null;

                    if (preCache) {
                        // 预加载刷新所有缓存
                        if (list != null) {
                            for (VipPromotionInfo info : list) {
                                saveCacheInfo(info);
                            }
                        }
                    } else {
                        // 找到指定posId信息进行回调
                        VipPromotionInfo vipPromotionInfo = null;
                        // Only the first promotion whose position equals posId is used. A null
                        // list, an empty list or no match gives onError with the literal strings
                        // code and msg.
                        if (list != null) {
                            for (VipPromotionInfo info : list) {
                                if (posId.equals(info.getPosition())) {
                                    vipPromotionInfo = info;
                                    break;
                                }
                            }
                        }
                        if (vipPromotionInfo != null) {
                            // 保存缓存
                            saveCacheInfo(vipPromotionInfo);
                            // 回调网络请求结果
                            Logger.print(TAG, "doRequestPromotionInfo onSuccess use network info");
                            callback.onSuccess(vipPromotionInfo);
                        } else {
                            Logger.print(TAG, "doRequestPromotionInfo onSuccess no info for " + posId);
                            // 回调网络请求结果错误
                            callback.onError("code", "msg");
                        }
                    }

                } else {
                    // 预加载请求不回调
                    if (!preCache) {
                        Logger.print(TAG, "doRequestPromotionInfo onError  code :" + result + " , msg :" + message);
                        callback.onError(errorCode, message);
                    }
                }
            }
        });
        request.execute(params.combineParams());

    }

    /**
     * Reads the cache only; a position no lookup has cached gives null.
     */
    public VipPromotionInfo getVipPromotionByPosId(String posId) {
        return getCacheInfo(posId);
    }

    /**
     * A null info, empty or unparseable jump, or missing nested object gives the empty string. If
     * the inner object lacks CPS_no, fastjson's getString returns null, and that null is returned.
     */
    public String getCpsNoFromVipPromotionInfo(VipPromotionInfo info) {
        if (info == null) {
            return "";
        }
        String jumpVal = info.getJump();

        String cpsNo = "";
        if (!TextUtils.isEmpty(jumpVal)) {
            try {
                JSONObject obj = JSON.parseObject(jumpVal);
                cpsNo = obj.getJSONObject("value").getJSONObject("value").getString("CPS_no");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cpsNo;
    }

    private VipPromotionInfo getCacheInfo(String posId) {
        return mPromotionCacheMap.get(posId);
    }

    private void saveCacheInfo(VipPromotionInfo promotionInfo) {
        if (promotionInfo == null) {
            Logger.print(TAG, "saveCacheInfo error: promotionInfo is null");
            return;
        }
        mPromotionCacheMap.put(promotionInfo.getPosition(), promotionInfo);
    }

    public VipPromotionInfo getDefPromotionInfo() {
        // A failed build leaves the field null, so the resource is read and parsed again on the
        // next call.
        if (defPromotionInfo == null) {
            defPromotionInfo = buildDefPromotionInfo();
        }
        return defPromotionInfo;
    }

    private VipPromotionInfo buildDefPromotionInfo() {

        String defJson = inputStreamToString(ResUtils.getResources().openRawResource(R.raw.cashier));
        Logger.print(TAG, "buildDefPromotionInfo  defJson :" + defJson);
        VipPromotionInfo promotionInfo = null;
        if (!TextUtils.isEmpty(defJson)) {
            promotionInfo = JSON.parseObject(defJson, new TypeReference<VipPromotionInfo>() {
            });
        }
        return promotionInfo;
    }

    /**
     * Sizes the buffer with available(), fills it with one read and decodes with the platform
     * default charset. An IOException yields null.
     */
    private String inputStreamToString(InputStream is) {
        String result = null;
        byte[] buffer;
        try {
            buffer = new byte[is.available( )];
            is.read(buffer, 0, buffer.length);
            result = new String(buffer);
        } catch (IOException e) {

        }
        return result;
    }

}
