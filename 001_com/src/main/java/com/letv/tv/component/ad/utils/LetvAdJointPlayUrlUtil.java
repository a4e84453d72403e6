/*
 * Asks a server to splice several ad videos into one playable stream, then trims the ad list to
 * match what the server managed to splice. jointAdPlayUrl joins each ad's media URL into one
 * pipe-separated string, with extra query fields added to each URL, and sends it through
 * LetvAdMakerRequest. The callback reads the reply model and writes each ad's real duration from a
 * comma list. It then drops the ads whose status is not positive, working on the caller's list in
 * place. The spliced URL is handed back only if some ads remain.
 */
package com.letv.tv.component.ad.utils;

import com.letv.core.http.task.TaskCallBack;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ParseUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.component.http.parameter.LetvAdMakerParameter;
import com.letv.tv.component.http.request.LetvAdMakerRequest;
import com.letv.tv.component.model.LetvAdItemPack;
import com.letv.tv.component.model.LetvAdMakerModel;

import java.util.ArrayList;
import java.util.List;

public class LetvAdJointPlayUrlUtil {

    private final String TAG = "AdJointPlayUrlUtil";

    /**
     * 请求接合后的播放地址
     */
    public String jointAdPlayUrl(final List<LetvAdItemPack> adItems, boolean syncRequest, int durationArkId) {
        LetvAdUtil.log(TAG, "jointAdPlayUrl");
        String adUrl = combineAdPlayUrlForJoint(adItems);
        LetvAdUtil.log(TAG, "ad url = " + adUrl);
        // The callback fills this builder, and the builder is read right after execute returns.
        // The result holds the URL only when the callback has run by then. Otherwise it is empty,
        // as it also is on any failure or when every ad was removed.
        final StringBuilder builder = new StringBuilder();
        LetvAdMakerParameter letvAdMakerParameter = new LetvAdMakerParameter(adUrl, null, null);
        LetvAdMakerRequest letvAdMakerRequest = new LetvAdMakerRequest(ContextProvider.getApplication(), new TaskCallBack() {
            @Override
            public void callback(int statusCode, String message, String resultObj, Object obj) {
                // Status 0 with a payload is the only success path; any other outcome leaves the
                // builder empty.
                if (statusCode == 0 && obj != null) {
                    LetvAdUtil.log(TAG, "requestJointedPlayUrl succeed");
                    String response = (String) obj;
                    LetvAdUtil.log(TAG, "jointAdPlayUrl response = " + response);
                    LetvAdMakerModel model = new LetvAdMakerModel(response);
                    if (model == null) {
                        LetvAdUtil.log(TAG, "jointAdPlayUrl failed: AdMakerModel = null");
                    } else {
                        if (model.getMuri() == null) {
                            LetvAdUtil.log(TAG, "jointAdPlayUrl failed: AdMakerModel.Muri = null");
                        } else {
                            // Durations are applied before failed ads are removed, because the
                            // duration list and the status list are both indexed by the ads'
                            // original positions.
                            LetvAdUtil.log(TAG, "jointAdPlayUrl model = " + model);
                            // 将接合回来的实际时长赋给ad item
                            setRealDurationToAds(adItems, model);
                            // 移除接合失败的广告
                            removeJointFailedAds(adItems, model);
                            // Both calls above change the caller's list in place, so this check
                            // sees only what is left.
                            if (adItems != null && adItems.size() > 0) {// 这里可能因为广告接合失败，移走了所有广告，所以加一放判断
                                builder.append(model.getMuri());
                            } else {
                                builder.append("");
                            }
                        }
                    }
                } else {
                    LetvAdUtil.log(TAG, "requestJointedPlayUrl failed");
                }

            }
        });
        letvAdMakerRequest.setSyncRequest(syncRequest);
        letvAdMakerRequest.execute(letvAdMakerParameter);
        return builder.toString();
    }

    /**
     * 拼接广告url地址，用于请求服务端拼接地址
     */
    private String combineAdPlayUrlForJoint(List<LetvAdItemPack> adItems) {
        // Returns null for a null or empty list, and skips items whose URL is empty. Example:
        // "a.m3u8" and "b.m3u8?k=1" give "a.m3u8?tss=tvts&m3v=1|b.m3u8?k=1&tss=tvts&m3v=1".
        String adUrl = null;
        if (adItems != null && adItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int size = adItems.size();
            for (int i = 0; i < size; i++) {
                String itemUrl = adItems.get(i).getAdItem().mediaFileUrl;// 获取url地址
                if (!StringUtils.isStringEmpty(itemUrl)) {
                    builder.append(LetvAdUtil.addQueryString(itemUrl, "tss=tvts&m3v=1"));
                    if (i != size - 1) {// 不是最后一个url
                        builder.append("|");
                    }
                }
            }
            adUrl = builder.toString();
        }
        return adUrl;
    }

    /**
     * 设置接合广告后返回的实际时长到广告的参数对象里
     */
    private void setRealDurationToAds(List<LetvAdItemPack> adItems, LetvAdMakerModel model) {
        try {
            // aht is a comma list matched to the ads by position. For example, "15.5,30" sets 15.5
            // on the first ad and 30.0 on the second. An entry that cannot be parsed falls back to
            // the ad's declared duration.
            String aht = model.getAht();
            if (aht != null) {
                String[] split = aht.split(",");
                // If there are more entries than ads, get throws. The catch below absorbs this
                // after the earlier ads have already been updated.
                for (int i = 0; i < split.length; i++) {
                    LetvAdItemPack adItem = adItems.get(i);
                    int duration = adItem.getAdItem().duration;
                    float realDuration = ParseUtil.parseFloat(split[i], duration);
                    adItem.setRealDuration(realDuration);
                    LetvAdUtil.log(TAG, "setRealDurationToAds: real = " + realDuration + ", oldDuratio = " + duration);
                }
            }
        } catch (Exception e) {
            LetvAdUtil.log(TAG, "setRealDurationToAds failed: " + e);
            e.printStackTrace();
        }
    }

    /**
     * 移除接合失败的广告
     */
    private void removeJointFailedAds(List<LetvAdItemPack> adItems, LetvAdMakerModel model) {
        // ahs is a comma list of per-ad statuses in the ads' original order; a value of 0 or less
        // marks a failed splice.
        String stateStr = model.getAhs();
        LetvAdUtil.log(TAG, "removeJointFailedAds: stateStr = " + stateStr);
        if (!StringUtils.isStringEmpty(stateStr)) {
            String[] split = stateStr.split(",");
            LetvAdItemPack adItem = null;
            ArrayList<Integer> adTags = new ArrayList<Integer>();
            try {
                // Walking from the end keeps the indices of the ads not yet checked valid while
                // items are removed. Example: "1,0,1" removes only the second ad and keeps the
                // first and third.
                for (int i = split.length - 1; i >= 0; i--) {
                    if (Integer.parseInt(split[i]) <= 0) {// 移除接合失败了的广告，接合失败，接合自动返回null，这种情况没处理，有可能拼接中少一个广告
                        // list去掉接合失败的广告
                        adItem = adItems.remove(i);
                        if (adItem == null) {
                            LetvAdUtil.log(TAG, "removeJointFailedAds:adItem == null");
                        } else {
                            adTags.add(adItem.getAdItem().adTag);// 接合失败的adTags
                            LetvAdUtil.log(TAG, "[removeJointFailedAds]joint failed remove this ad: " + adItem.getAdItem().mediaFileUrl);
                        }
                    }
                }
                // 接合失败的广告以及当前链接的广告
                if (adItems.size() > 0) {
                    int vastTag = adItems.get(0).getAdItem().vastTag;
                    LetvAdStatisticsUtil.onAdPlayMergeError(ContextProvider.getApplication(), vastTag, adTags);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LetvAdUtil.log(TAG, "[removeJointFailedAds]ad state is invalid: " + e);
                adItems.clear();
            }

        } else {
            // Missing statuses are treated as a failure of every ad.
            LetvAdUtil.log(TAG, "[removeJointFailedAds]ad state str equals null");
            adItems.clear();
        }
    }

    /**
     * 将大于0的状态码定义成0，其他定义成1，无法解析的定义成0
     */
    private String convertErrorReport(String[] state) {
        // Example: {"3","0","x"} yields "0,1,0"; a null or empty array yields null.
        String reportState = null;
        if (state != null && state.length != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < state.length; i++) {
                try {
                    int status = Integer.valueOf(state[i]);
                    if (status > 0) {
                        builder.append(0);
                    } else {
                        builder.append(1);
                    }
                } catch (NumberFormatException e) {
                    builder.append(0);
                }
                if (i != state.length - 1) {
                    builder.append(",");
                }
            }
            reportState = builder.toString();
        }
        return reportState;
    }

}
