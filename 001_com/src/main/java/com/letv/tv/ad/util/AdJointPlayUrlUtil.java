/*
 * Merges a list of pre-roll ad media URLs into one playable URL through a server request, and
 * prunes the list to the ads the server could merge. jointAdPlayUrl builds a "|"-joined request
 * URL with combineAdPlayUrlForJoint and sends it through AdMakerRequest. In the callback it first
 * writes each ad's real duration from the aht field, then removes failed ads by the ahs field;
 * both steps index the caller's list in the order the URLs were sent. The list is changed in
 * place, so the caller sees only the surviving ads afterwards. The tags of failed ads are passed
 * to AdStatisticsUtil.onAdPlayMergeError.
 */
package com.letv.tv.ad.util;

import com.letv.core.async.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ParseUtil;
import com.letv.core.utils.StringUtils;
import com.letv.sdk.component.cde.UrlUtil;
import com.letv.tv.ad.model.AdItemPack;
import com.letv.tv.ad.model.AdType;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.http.model.AdMakerModel;
import com.letv.tv.http.parameter.AdMakerParameter;
import com.letv.tv.http.request.AdMakerRequest;

import java.util.ArrayList;
import java.util.List;

public class AdJointPlayUrlUtil {
    private final String TAG = "AdJointPlayUrlUtil";

    public AdJointPlayUrlUtil() {
    }

    /**
     * The returned string is whatever the callback appended to result before execute returned.
     * That is the merged URL, or an empty string if the callback has not run, the request failed,
     * or the model had no muri.
     */
    public String jointAdPlayUrl(final List<AdItemPack> list, AdVideoData videoData, boolean sync, final AdType type) {
        Logger.print(TAG, "jointAdPlayUrl");
        String url = combineAdPlayUrlForJoint(list);
        Logger.print(TAG, "ad url = " + url);
        // Final so the anonymous callback can append to it; the callback is its only writer.
        final StringBuilder result = new StringBuilder();
        AdMakerParameter parameter = new AdMakerParameter(url, null, null);

        AdMakerRequest request = new AdMakerRequest(
                ContextProvider.getApplicationContext(),
                new TaskCallBack() {
                    @Override
                    public void callback(int code, String httpStatus,
                            String message, Object data) {
                        if (code == 0
                                && data != null) {
                            Logger.print(TAG, "requestJointedPlayUrl succeed");
                            String response = (String) data;
                            Logger.print(TAG, "jointAdPlayUrl response = "
                                    + response);
                            AdMakerModel makerModel = new AdMakerModel(response);
                            if (makerModel == null) {
                                Logger.print(TAG,
                                        "jointAdPlayUrl failed: AdMakerModel = null");
                            } else if (makerModel.getMuri() == null) {
                                Logger.print(TAG,
                                        "jointAdPlayUrl failed: AdMakerModel.Muri = null");
                            } else {
                                Logger.print(TAG, "jointAdPlayUrl model = "
                                        + makerModel);
                                // Durations are set before any removal because both steps index
                                // list by the server's reply order, and that order matches the
                                // list only while nothing has been removed.
                                setRealDurationToAds(list, type, makerModel);
                                // For any type other than PRE_VIDEO_AD this throws a
                                // RuntimeException out of the callback, whereas the duration step
                                // above only logs its own failure.
                                removeJointFailedAds(list, type, makerModel);
                                // list can be empty here if removeJointFailedAds cleared it on a
                                // missing or invalid ahs, or dropped every ad; then only an empty
                                // string is appended.
                                if (list != null && list.size() > 0) {
                                    // 仅ad全部合并失败时，才会结果为null,此时将返回“”
                                    result.append(makerModel.getMuri());
                                } else {
                                    result.append("");
                                }
                            }
                        } else {
                            Logger.print(TAG, "requestJointedPlayUrl failed");
                        }
                    }
                });
        request.setSyncRequest(sync);
        request.execute(parameter, false);
        return result.toString();
    }

    /**
     * 拼接ad的url，用来做ad合并
     */
    private String combineAdPlayUrlForJoint(List<AdItemPack> list) {
        // Stays null for a null or empty list, and the request above is still built with that null
        // URL.
        String result = null;
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // 以|分隔各ad链接，最后一个末尾不要拼接|
            int size = list.size();
            // Entries with an empty media URL are skipped. Each other URL gets tss=tvts&m3v=1
            // through UrlUtil.addQueryString, so three ads with URLs yield three such URLs joined
            // by two "|" characters.
            for (int i = 0; i < size; i++) {
                String mediaFileUrl = list.get(i).getAdItem().mediaFileUrl;
                if (!StringUtils.equalsNull(mediaFileUrl)) {
                    sb.append(UrlUtil.addQueryString(mediaFileUrl,
                            "tss=tvts&m3v=1"));
                    if (i != size - 1) {
                        sb.append("|");
                    }
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * 为联合请求成功的ads，设置真实播放时间
     */
    private void setRealDurationToAds(List<AdItemPack> list, AdType type,
            AdMakerModel model) {
        try {
            // Only PRE_VIDEO_AD is handled; any other type throws, and the catch below turns that
            // into a log line, leaving every duration unset.
            switch (type) {
            case PRE_VIDEO_AD:
                String aht = model.getAht();
                if (aht != null) {
                    // aht为逗号分隔的各广告真实播放时长
                    String[] numbers = aht.split(",");
                    // The i-th number belongs to the i-th ad of the list, and a number that cannot
                    // be parsed falls back to the ad's listed duration through parseFloat's
                    // default. Example: aht "15,14.8" with two ads sets 15.0 and 14.8. If aht has
                    // more entries than the list, list.get throws and the catch ends the loop,
                    // keeping the durations already set.
                    for (int i = 0; i < numbers.length; i++) {
                        AdItemPack pack = list.get(i);
                        int oldDuration = pack.getAdItem().duration;
                        float realDuration = ParseUtil.parseFloat(numbers[i],
                                oldDuration);
                        pack.setRealDuration(realDuration);
                        Logger.print(TAG, "setRealDurationToAds: real = "
                                + realDuration + ", oldDuratio = "
                                + oldDuration);
                    }
                }
                break;
            default:
                throw new RuntimeException("unsupported type");
            }
        } catch (Exception e) {
            Logger.print(TAG, "setRealDurationToAds failed: " + e);
            e.printStackTrace();
        }
    }

    /**
     * 根据AdMakerModel中的ahs（ad state）字段，移除合并失败的ads
     */
    private void removeJointFailedAds(List<AdItemPack> list, AdType type,
            AdMakerModel model) {
        // Unlike setRealDurationToAds this switch is not wrapped in a try, so a non-pre-roll type
        // throws to the caller.
        switch (type) {
        case PRE_VIDEO_AD:
            String stateStr = model.getAhs();
            Logger.print(TAG, "removeJointFailedAds: stateStr = " + stateStr);
            // A missing or empty ahs clears the whole list in the else branch, which makes
            // jointAdPlayUrl return an empty string.
            if (!StringUtils.equalsNull(stateStr)) {
                String[] states = stateStr.split(",");
                ArrayList<Integer> adTags = new ArrayList<Integer>();
                try {
                    // Walks from the end so that removing index i does not shift the indexes still
                    // to be checked. Any state of 0 or below counts as a failure. Example: ahs
                    // "1,0,1" with three ads checks i=2 (kept), i=1 (removed, its adTag collected)
                    // and i=0 (kept), leaving two ads.
                    for (int i = states.length - 1; i >= 0; i--) {
                        if (Integer.parseInt(states[i]) <= 0) {
                            AdItemPack adItem = list.remove(i);
                            // 这里adItem可能为null
                            if (adItem == null) {
                                Logger.print(TAG,
                                        "removeJointFailedAds:adItem == null");
                            } else {
                                adTags.add(adItem.getAdItem().adTag);
                                Logger.print(TAG,
                                        "[removeJointFailedAds]joint failed remove this ad: "
                                                + adItem.getAdItem().mediaFileUrl);
                            }
                        }
                    }
                    // The vast tag is read from the first ad left, so nothing is reported when
                    // every ad was removed.
                    if (list.size() > 0) {
                        int vastTag = list.get(0).getAdItem().vastTag;
                        AdStatisticsUtil.onAdPlayMergeError(
                                ContextProvider.getApplicationContext(), vastTag,
                                adTags);
                    }
                } catch (NumberFormatException e) {
                    // 服务器返回的状态数据无效
                    e.printStackTrace();
                    Logger.print(TAG,
                            "[removeJointFailedAds]ad state is invalid: " + e);
                    // A single unparseable state drops every ad, including those judged before the
                    // bad entry, and the adTags collected so far are not reported.
                    list.clear();
                }
            } else {
                Logger.print(TAG,
                        "[removeJointFailedAds]ad state str equals null");
                list.clear();
            }
            break;
        default:
            throw new RuntimeException("unsuppoted type");
        }
    }
}
