/*
 * Builds an AdExtraInfo from a parsed VAST ad, one of its linear or non-linear creatives, and the
 * surrounding VAST response. The two overloads differ only in which creative supplies adzone_id.
 */
package com.letv.adlib.model.ad.converters;

import com.letv.adlib.model.ad.common.AdExtraInfo;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.LinearAd;
import com.letv.adlib.model.ad.vast.NonLinearAd;
import com.letv.adlib.model.ad.vast.VASTInfo;

public class AdConverterUtil {

    /**
     * Copies the cue point and order ids from vastAdData and area_id from vastInfo, keeps a
     * reference to vastAdData, and leaves clientInfo null; all three arguments must be non-null.
     */
    public static AdExtraInfo parseExtraInfo(AdData vastAdData, LinearAd linearAd, VASTInfo vastInfo) {
        AdExtraInfo extraInfo = new AdExtraInfo();
        extraInfo.adzone_id = linearAd.adzone_id;
        extraInfo.cuepoint_type = vastAdData.cuepoint_type;
        extraInfo.id = vastAdData.id;
        extraInfo.order_id = vastAdData.order_id;
        extraInfo.order_item_id = vastAdData.order_item_id;

        extraInfo.area_id = vastInfo.area_id;
        extraInfo.vastAdData = vastAdData;
        return extraInfo;
    }

    /**
     * Same mapping as the linear overload, with adzone_id taken from the non-linear creative.
     */
    public static AdExtraInfo parseExtraInfo(AdData vastAdData, NonLinearAd nonLinearAd, VASTInfo vastInfo) {
        AdExtraInfo extraInfo = new AdExtraInfo();
        extraInfo.adzone_id = nonLinearAd.adzone_id;
        extraInfo.cuepoint_type = vastAdData.cuepoint_type;
        extraInfo.id = vastAdData.id;
        extraInfo.order_id = vastAdData.order_id;
        extraInfo.order_item_id = vastAdData.order_item_id;

        extraInfo.area_id = vastInfo.area_id;
        extraInfo.vastAdData = vastAdData;
        return extraInfo;
    }
}
