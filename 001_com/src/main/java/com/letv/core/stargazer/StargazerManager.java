/*
 * Keeps one shared, in-memory store of VIP promotion info keyed by promotion position, and answers
 * callbacks from it. getPromotionInfo returns a cached entry when allowed. Otherwise it calls
 * doRequestPromotionInfo, which builds a VipPromotionParameter from the callback's position, album
 * and video ids and runs a VipPromotionRequest. On success it caches the promotion whose position
 * matches and reports it through the callback. A separate default promotion is parsed lazily from
 * the cashier.json asset. A helper reads the CPS number out of a promotion's jump JSON.
 */
package com.letv.core.stargazer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.stargazer.http.VipPromotionParameter;
import com.letv.core.stargazer.http.VipPromotionRequest;
import com.letv.core.stargazer.model.VipPromotionData;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.FileUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StargazerManager {

    private final static String TAG = "StargazerManager";

    /**
     * 会员购买中心各业务线推广位ID
     */
    public final static String PosIdTopNav = "common_top3_2_pos";         //顶部导航栏
    public final static String PosIdHomeMine = "common_v32_mine_pos";      //个人中心
    public final static String PosIdDetailVip = "common_detail_vip_btn_hy"; //详情页会员按钮
    public final static String PosIdDetailVip2 = "common_detail_activity_v31_hy";//详情页活动入口
    public final static String PosIdPlayerTop = "common_player_trailer_hy";  //播放页预告片位置
    public final static String PosIdPlayerAd = "common_player_ad_hy";        //播放页广告
    public final static String pause_vip_pos = "common_pause_vip_pos";        //暂停广告


    /**
     * The holder class creates INSTANCE on the first getInstance call, and JVM class
     * initialization makes that happen only once.
     */
    public static StargazerManager getInstance() {
        return Singleton.INSTANCE;
    }

    private static class Singleton {
        private static final StargazerManager INSTANCE = new StargazerManager();
    }

    /**
     * Only saveCacheInfo writes here, and nothing removes entries, so a newer promotion for a
     * position replaces the older one and entries last as long as the singleton.
     */
    private final Map<String, VipPromotionInfo> mPromotionCacheMap = new HashMap<>();
    private VipPromotionInfo defPromotionInfo = null;


    private StargazerManager() {
        //do nothing
    }


    /**
     * 获取并回调PromotionInfo数据
     *
     * @param callback IStargazerCallback
     */
    public void getPromotionInfo(IStargazerCallback callback) {
        getPromotionInfo(callback, true);
    }


    /**
     * 获取并回调PromotionInfo数据
     *
     * @param callback  IStargazerCallback
     * @param useCache  boolean true :优先使用缓存数据  false: 优先获取网络数据
     */
    public void getPromotionInfo(IStargazerCallback callback, boolean useCache) {
        // A null callback or an empty position id ends the call with no onSuccess or onError, so a
        // caller waiting on the callback hears nothing.
        if (callback == null) {
            return;
        }

        String posId = callback.getPosId();

        if (TextUtils.isEmpty(posId)) {
            Logger.print(TAG, "getPromotionInfo error: posId is empty");
            return;
        }

        Logger.print(TAG, "getPromotionInfo  posId:" + posId + " , useCache:" + useCache);

        // With useCache false the network is always asked, and a matching result then overwrites
        // the cached entry for that position.
        if (useCache) {
            VipPromotionInfo cacheInfo = getCacheInfo(posId);

            //使用缓存数据回调
            if (cacheInfo != null) {
                Logger.print(TAG, "getPromotionInfo onSuccess by useCache");
                callback.onSuccess(cacheInfo);
                return;
            }
        }

        //访问网络获取数据
        doRequestPromotionInfo(callback, false);
    }

    /**
     * When preCache is true, every returned promotion is cached and the callback is never invoked,
     * on success or on failure; when false, only the matching position is delivered.
     */
    private void doRequestPromotionInfo(final IStargazerCallback callback, final boolean preCache) {
        Logger.print("mdy", "获取观星数据");
        final String posId = callback.getPosId();

        Logger.print(TAG, "doRequestPromotionInfo  posId :" + posId + " , preCache :" + preCache);

        // Album and video ids are sent only when non-empty, as VipPromotionParameter skips empty
        // values.
        VipPromotionParameter parameter = new VipPromotionParameter(posId, callback.getAlbumId(), callback.getVideoId());

        VipPromotionRequest request = new VipPromotionRequest(ContextProvider.getApplication(), (code, msg, error, response) -> {
            // Success needs both code 0 and a non-null response; anything else takes the error
            // branch below.
            if (code == 0 && response != null) {
                // The cast assumes the task hands back the CommonResponse produced by
                // VipPromotionRequest.parseData. A response whose data is null is treated as
                // having no promotions.
                VipPromotionData promotionData = ((CommonResponse<VipPromotionData>) response).getData();

                List<VipPromotionInfo> promotionList = promotionData != null ? promotionData.getPromotions() : null;

                if (preCache) {
                    if (promotionList != null) {
                        for (VipPromotionInfo promotionInfo : promotionList) {
                            saveCacheInfo(promotionInfo);
                        }
                    }
                } else {
                    VipPromotionInfo responseInfo = null;

                    if (promotionList != null) {
                        for (VipPromotionInfo promotionInfo : promotionList) {
                            // The first promotion whose position equals posId wins, so later
                            // duplicates in the list are ignored.
                            if (posId.equals(promotionInfo.getPosition())) {
                                responseInfo = promotionInfo;
                                break;
                            }
                        }
                    }

                    // For example, posId common_top3_2_pos and a list with positions
                    // common_v32_mine_pos and common_top3_2_pos: the second entry is cached and
                    // passed to onSuccess. A list without that position leads to onError instead.
                    if (responseInfo != null) {
                        saveCacheInfo(responseInfo);
                        Logger.print(TAG, "doRequestPromotionInfo onSuccess use network info");
                        callback.onSuccess(responseInfo);
                    } else {
                        Logger.print(TAG, "doRequestPromotionInfo onSuccess no info for " + posId);
                        callback.onError("code", "msg");
                    }
                }
            } else {
                // 接口请求错误
                if (!preCache) {
                    Logger.print(TAG, "doRequestPromotionInfo onError  code :" + code + " , msg :" + msg);
                    callback.onError(error, msg);
                }
            }
        });
        // combineParams merges the base parameters with the ids, and the outcome reaches the
        // lambda above.
        request.execute(parameter.combineParams());
    }

    /**
     * 根据业务线posId，获取缓存的会员营销数据
     */
    public VipPromotionInfo getVipPromotionByPosId(String posId) {
        // Reads only the cache, so this returns null until a successful request has stored a
        // promotion for posId.
        return getCacheInfo(posId);
    }

    /**
     * 从VipPromotionInfo实例中提取cpsNo
     *
     * @param promotionInfo VipPromotionInfo
     * @return String
     */
    public String getCpsNoFromVipPromotionInfo(VipPromotionInfo promotionInfo) {
        if (promotionInfo == null) {
            return "";
        }

        String jump = promotionInfo.getJump();
        String cpsNo = "";
        if (!TextUtils.isEmpty(jump)) {
            try {
                JSONObject jObj = JSON.parseObject(jump);
                // For jump {"value":{"value":{"CPS_no":"A1"}}} this yields A1. A missing inner
                // object or malformed JSON throws, is caught, and leaves the empty string. With
                // fastjson, a missing CPS_no key gives null.
                cpsNo = jObj.getJSONObject("value").getJSONObject("value").getString("CPS_no");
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

        // The key is the promotion's own position, not the position that was requested.
        mPromotionCacheMap.put(promotionInfo.getPosition(), promotionInfo);
    }

    /**
     * 内置asset文件自定义营销数据
     */
    public VipPromotionInfo getDefPromotionInfo() {
        // Because a null result is not remembered, an empty asset is read again on every call.
        if (defPromotionInfo == null) {
            defPromotionInfo = buildDefPromotionInfo();
        }

        return defPromotionInfo;
    }

    private VipPromotionInfo buildDefPromotionInfo() {

        String defJson = FileUtils.getLocalAssetsConfigStr(ContextProvider.getApplication(), "cashier.json");

        Logger.print(TAG, "buildDefPromotionInfo  defJson :" + defJson);

        if (TextUtils.isEmpty(defJson)) {
            return null;
        }

        // Malformed asset JSON makes fastjson throw, and nothing here catches it.
        return JSON.parseObject(defJson, new TypeReference<VipPromotionInfo>() {
        });
    }
}
