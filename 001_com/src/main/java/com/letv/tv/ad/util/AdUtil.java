/*
 * Converts between the ad API's AdElementMime beans and the AdItemPack wrapper, and passes ad
 * events (play start and end, load complete and load error) on to AdStatisticsUtil after null
 * checks. Each conversion method returns null for null input and an empty list for empty input.
 * Each reporter unwraps the pack with getAdItem before passing it on.
 */
package com.letv.tv.ad.util;

import android.content.Context;

import com.letv.ads.bean.AdElementMime;
import com.letv.core.log.Logger;
import com.letv.tv.ad.model.AdItemPack;

import java.util.ArrayList;
import java.util.List;

public class AdUtil {


    /**
     * 将letv api返回的AdElementMime转换成AdItemPack
     */
    public static List<AdItemPack> packAdList(List<AdElementMime> adElementMimes) {

        // The result stays null when the input is null, so callers have to check for null as well
        // as for empty.
        List<AdItemPack> adItems = null;

        if (adElementMimes != null) {
            // Presized to the input, and each element is wrapped in input order, so the output has
            // the same length and order as the input.
            adItems = new ArrayList<AdItemPack>(adElementMimes.size());
            for (AdElementMime adElementMime : adElementMimes) {
                AdItemPack adItemPack = new AdItemPack(adElementMime);
                adItems.add(adItemPack);
            }
        }


        return adItems;
    }

    /**
     * 将letv api返回的AdElementMime转换成AdItemPack(遇到时移大于0的广告时只返回这一条)
     */
    public static List<AdItemPack> packpreAdListExcludeInvlidData(List<AdElementMime> adElementMimes) {

        List<AdItemPack> adItems = null;

        if (adElementMimes != null) {
            adItems = new ArrayList<>(adElementMimes.size());
            // Holds at most one item, because the loop returns as soon as it adds one.
            List<AdItemPack> skipPreAdItems = new ArrayList<>(adElementMimes.size());
            AdItemPack adItemPack;
            for (int i = 0; i < adElementMimes.size(); i++) {
                adItemPack = new AdItemPack(adElementMimes.get(i));
                // 时移大于0的广告单独返回,忽略其余数据
                if ( adItemPack.getSkipTime() > 0) {
                    skipPreAdItems.add(adItemPack);
                    // Example: for skip times [0, 0, 5, 0], the first two packs go into adItems
                    // and are then dropped, and the result is a one-item list holding the third.
                    // If no skip time is positive, every pack is returned in order.
                    return skipPreAdItems;
                } else {
                    adItems.add(adItemPack);
                }

            }


        }

        return adItems;
    }

    /**
     * 将AdItemPack转换成letv api返回的AdElementMime
     */
    public static List<AdElementMime> unPackAdList(List<AdItemPack> adItems) {

        List<AdElementMime> adElementMimes = null;

        if (adItems != null) {
            adElementMimes = new ArrayList<AdElementMime>(adItems.size());
            // Every element must be non-null, since getAdItem is called on each one. A null
            // getAdItem result is added as a null entry.
            for (AdItemPack adItem : adItems) {

                AdElementMime adElementMime = adItem.getAdItem();
                adElementMimes.add(adElementMime);

            }
        }

        return adElementMimes;
    }

    /**
     * Does nothing but log when either argument is null. Unlike the load reporters, it does not
     * check the unwrapped AdElementMime for null before passing it on.
     */
    public static void reportAdStateStart(Context context, AdItemPack adItemPack) {
        if (adItemPack == null || context == null) {
            Logger.print("AdUtil", "reportAdStateStart:adItems == null ||context == null");
            return;
        }
        AdStatisticsUtil.onAdPlayStateStart(context, adItemPack.getAdItem());
    }

    public static void reportAdStateEnd(Context context, AdItemPack adItemPack) {
        if (adItemPack == null || context == null) {
            Logger.print("AdUtil", "reportAdStateStart:adItems == null ||context == null");
            return;
        }
        AdStatisticsUtil.onAdPlayStateEnd(context, adItemPack.getAdItem());
    }


    /**
     * Checks only the list, not the context. Null packs and packs whose item is null are skipped
     * without a log, and each remaining item gets one onAdLoadError call.
     */
    public static void reportSdkAdLoadError(Context context, List<AdItemPack> adItems) {
        if (adItems == null || adItems.size() == 0) {
            Logger.print("AdUtil", "reportSdkAdLoadError:adItems == null ||context == null");
            return;
        }
        AdItemPack adItem;
        AdElementMime adElementMime;
        for (int i = 0; i < adItems.size(); i++) {
            adItem = adItems.get(i);
            if (adItem != null) {
                adElementMime = adItem.getAdItem();
                if (adElementMime != null) AdStatisticsUtil.onAdLoadError(context, adElementMime);
            }
        }

    }

    /**
     * Returns early with a log for a null pack or context, or for a pack with no AdElementMime, so
     * AdStatisticsUtil only ever receives a non-null item.
     */
    public static void reportSdkAdLoadError(Context context, AdItemPack adItem) {
        if (adItem == null || context == null) {
            Logger.print("AdUtil", "reportSdkAdLoadError:adItem == null ||context == null");
            return;
        }
        AdElementMime adElementMime = adItem.getAdItem();
        if (adElementMime == null) {
            Logger.print("AdUtil", "reportSdkAdLoadError:adElementMime == null");
            return;
        }
        AdStatisticsUtil.onAdLoadError(context, adElementMime);

    }

    /**
     * Uses the same guards as the single-item error reporter, then reports a successful load.
     */
    public static void reportSdkAdLoadComplete(Context context, AdItemPack adItem) {
        if (adItem == null || context == null) {
            Logger.print("AdUtil", "reportSdkAdLoadComplete:adItem == null ||context == null");
            return;
        }
        AdElementMime adElementMime = adItem.getAdItem();
        if (adElementMime == null) {
            Logger.print("AdUtil", "reportSdkAdLoadComplete:adElementMime == null");
            return;
        }
        AdStatisticsUtil.onAdLoadComplete(context, adElementMime);

    }


}
