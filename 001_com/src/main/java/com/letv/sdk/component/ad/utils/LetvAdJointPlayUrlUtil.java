/*
 * Merges several ad media URLs into one playback address through an AdMaker request.
 * jointAdPlayUrl joins the ads' URLs with "|" via combineAdPlayUrlForJoint and sends them in a
 * LetvAdMakerRequest. In the callback it copies AdMaker's per-ad durations (aht) onto the list,
 * then drops the ads whose merge state (ahs) failed. The caller's list is changed in place, so
 * afterwards it holds only the ads that survived merging, in their original order.
 */
package com.letv.sdk.component.ad.utils;

import com.letv.core.async.TaskCallBack;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ParseUtil;
import com.letv.core.utils.StringUtils;
import com.letv.sdk.component.http.parameter.LetvAdMakerParameter;
import com.letv.sdk.component.http.request.LetvAdMakerRequest;
import com.letv.sdk.component.model.LetvAdItemPack;
import com.letv.sdk.component.model.LetvAdMakerModel;
import com.letv.sdk.component.model.LetvAdVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: LetvAdJointPlayUrlUtil
 * @Description: 广告合并播放地址工具类
 */
public class LetvAdJointPlayUrlUtil {

    private final String TAG = "AdJointPlayUrlUtil";

    /**
     * 将所有的广告合并为一个播放地址
     *
     * @param list         播放地址的集合
     * @param videoData 视频源播放信息
     * @param isSyncRequest 是否同步请求AdMaker
     * @param adType 广告类型
     *
     * @return 合并后的请求地址
     */
    public String jointAdPlayUrl(final List<LetvAdItemPack> list,
                                 final LetvAdVideoData videoData,
                                 final boolean isSyncRequest,
                                 final int adType) {
        LetvAdUtil.log(TAG, "jointAdPlayUrl");
        // Null when the list is null or empty; that null is passed on unchanged as the AdMaker
        // parameter's address.
        String jointedAdUrl = combineAdPlayUrlForJoint(list);

        LetvAdUtil.log(TAG, "ad url = " + jointedAdUrl);

        // Final so the anonymous callback can write the merged address into it; it is the only way
        // a result gets from the callback back to this method's return value.
        final StringBuilder pageUrl = new StringBuilder();

        final LetvAdMakerParameter parameter = new LetvAdMakerParameter(jointedAdUrl, null, null);

        final LetvAdMakerRequest request = new LetvAdMakerRequest(ContextProvider.getApplicationContext(),
                new TaskCallBack() {

                    @Override
                    public void callback(int code, String key, String message, Object obj) {
                        // Only code 0 with a non-null payload counts as success; any other result
                        // leaves pageUrl empty and the list untouched.
                        if (code == 0 && obj != null) {
                            LetvAdUtil.log(TAG, "requestJointedPlayUrl succeed");

                            String response = (String) obj;
                            LetvAdUtil.log(TAG, "jointAdPlayUrl response = " + response);

                            LetvAdMakerModel AdMakerModel = new LetvAdMakerModel(response);
                            if (AdMakerModel == null) {
                                LetvAdUtil.log(TAG, "jointAdPlayUrl failed: AdMakerModel = null");

                                return;
                            }

                            // Without muri there is no merged address to hand back, so the list is
                            // left exactly as it came in.
                            if (AdMakerModel.getMuri() == null) {
                                LetvAdUtil.log(TAG, "jointAdPlayUrl failed: AdMakerModel.Muri = null");

                                return;
                            }

                            // Durations are applied before failed ads are removed because both
                            // steps index the list by the positions AdMaker reported for the
                            // unpruned list; removing first would shift those indices.
                            LetvAdUtil.log(TAG, "jointAdPlayUrl model = " + AdMakerModel);

                            // 设置所有广告的播放时长
                            setRealDurationToAds(list, adType, AdMakerModel);

                            // 剔除合并失败的广告
                            removeJointFailedAds(list, adType, AdMakerModel);

                            // If every ad failed, or the state string was missing or invalid and
                            // the list was cleared, the result is an empty string even though
                            // AdMaker gave an address.
                            if (list != null && list.size() > 0) {
                                pageUrl.append(AdMakerModel.getMuri());
                            } else {
                                pageUrl.append("");
                            }
                        } else {
                            LetvAdUtil.log(TAG, "requestJointedPlayUrl failed");
                        }
                    }
                });

        request.setSyncRequest(isSyncRequest);
        // pageUrl is read right after execute returns, so the result holds the merged address only
        // if the callback has already run by then, which setSyncRequest governs.
        request.execute(parameter, false);

        return pageUrl.toString();
    }

    /**
     * 将所有广告的播放地址以"|"拼接为一个地址
     *
     * @param list 播放地址的集合
     *
     * @return 拼接后的请求地址
     */
    private String combineAdPlayUrlForJoint(List<LetvAdItemPack> list) {
        // Returns null, not an empty string, for a null or empty list.
        if (list == null || list.size() <= 0) {
            return null;
        }

        StringBuilder jointUrl = new StringBuilder();
        String adPlayUrl;
        int adListSize = list.size();
        for (int i = 0; i < adListSize; i++) {
            adPlayUrl = list.get(i).getAdItem().mediaFileUrl;
            // Ads with no media URL add nothing to the joined string, not even a separator.
            if (StringUtils.equalsNull(adPlayUrl)) {
                continue;
            }

            // For example "/a.ts" becomes "/a.ts?tss=tvts&m3v=1", while an address that already
            // has a query gets the pair after "&".
            adPlayUrl = LetvAdUtil.addQueryString(adPlayUrl, "tss=tvts&m3v=1");
            jointUrl.append(adPlayUrl);
            // A separator follows every entry except the one at the last list index, so two ads
            // give "first|second".
            if (i != adListSize - 1) {
                jointUrl.append("|");
            }
        }

        return jointUrl.toString();
    }

    /**
     * AdMaker合并时，会检测合并失败的广告。这里会将合并失败的广告从列表中删除。
     *
     * 这里是从AdMaker中获取合并失败广告
     *
     * @param list 待合并广告列表
     * @param adType 广告类型
     * @param AdMakerModel AdMaker网络请求回调数据
     */
    private void removeJointFailedAds(final List<LetvAdItemPack> list, final int adType,
                                      final LetvAdMakerModel AdMakerModel) {
        String stateStr = AdMakerModel.getAhs();
        LetvAdUtil.log(TAG, "removeJointFailedAds: stateStr = " + stateStr);

        // A missing state string is treated as total failure: the whole list is cleared, so
        // jointAdPlayUrl returns an empty string.
        if (StringUtils.equalsNull(stateStr)) {
            LetvAdUtil.log(TAG, "[removeJointFailedAds]ad state str equals null");

            list.clear();

            return;
        }

        String[] stateArray = stateStr.split(",");

        ArrayList<Integer> adTags = new ArrayList<Integer>();

        try {
            // Walks from the end so that removing index i never shifts the indices still to be
            // visited. For ahs "1,0,-1" it removes index 2, then index 1, and keeps index 0. Any
            // value of zero or below marks a failed merge.
            for (int i = stateArray.length - 1; i >= 0; i--) {
                if (Integer.parseInt(stateArray[i]) <= 0) {
                    // 广告合并失败
                    LetvAdItemPack ad = list.remove(i);

                    if (ad == null) {
                        LetvAdUtil.log(TAG, "removeJointFailedAds:adItem == null");

                        continue;
                    }

                    // Collects the adTag of each removed ad for the merge-error event; the tags
                    // end up in reverse list order.
                    adTags.add(ad.getAdItem().adTag);

                    LetvAdUtil.log(TAG,
                            "[removeJointFailedAds]joint failed remove this ad: " + ad.getAdItem().mediaFileUrl);
                }
            }

            // 添加广告合并失败统计
            if (list.size() > 0) {
                // The error event is sent only when at least one ad remains. It uses the first
                // remaining ad's vastTag and is sent even when adTags is empty.
                int vastTag = list.get(0).getAdItem().vastTag;
                LetvAdStatisticsUtil.onAdPlayMergeError(ContextProvider.getApplicationContext(), vastTag, adTags);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();

            LetvAdUtil.log(TAG, "[removeJointFailedAds]ad state is invalid: " + e);

            // A non-numeric state entry discards every ad. Ads removed before the bad entry stay
            // removed and the rest are cleared as well, so the list ends up empty.
            list.clear();
        }
    }

    /**
     * 设置所有广告的实际播放时长，时长由AdMaker合并之后返回
     *
     * @param list 待合并广告列表
     * @param adType 广告类型
     * @param AdMakerModel AdMaker网络请求回调数据
     */
    private void setRealDurationToAds(final List<LetvAdItemPack> list, final int adType,
                                      final LetvAdMakerModel AdMakerModel) {
        LetvAdItemPack ad;
        try {
            String ahtStr = AdMakerModel.getAht();
            // With no aht the ads keep whatever real duration they already had.
            if (ahtStr == null) {
                // 未返回实际时长(aht)
                return;
            }

            String[] durArray = ahtStr.split(",");
            int oldDuration;
            float real;
            // Entry i is applied to list item i. For example, aht "15,30" sets 15.0 on the first
            // ad and 30.0 on the second. Each ad's own duration is passed to ParseUtil as its
            // default argument.
            for (int i = 0; i < durArray.length; i++) {
                ad = list.get(i);
                oldDuration = ad.getAdItem().duration;
                real = ParseUtil.parseFloat(durArray[i], oldDuration);
                ad.setRealDuration(real);

                LetvAdUtil.log(TAG, "setRealDurationToAds: real = " + real + ", oldDuratio = " + oldDuration);
            }
        } catch (final Exception e) {
            // Any exception, such as aht listing more entries than the list holds, stops
            // assignment at that entry; earlier ads keep the durations already set.
            LetvAdUtil.log(TAG, "setRealDurationToAds failed: " + e);
            e.printStackTrace();
        }

    }

    /**
     * 将AdMaker返回的各广告合并状态转换为上报格式
     *
     * @param ahsList AdMaker返回的合并状态
     *
     * @return 上报格式(以英文逗号分隔 )(0/1).e.g.: 1,1,0,1,0
     */
    private String convertErrorReport(String[] ahsList) {
        if (ahsList == null || ahsList.length == 0) {
            return null;
        }

        StringBuilder stateResult = new StringBuilder();
        for (int i = 0; i < ahsList.length; i++) {
            try {
                if (Integer.valueOf(ahsList[i]).intValue() > 0) {
                    stateResult.append(0);
                } else {
                    stateResult.append(1);
                }
            } catch (NumberFormatException e) {
                stateResult.append(0);
            }

            if (i != (ahsList.length - 1)) {
                stateResult.append(",");
            }
        }

        return stateResult.toString();
    }
}
