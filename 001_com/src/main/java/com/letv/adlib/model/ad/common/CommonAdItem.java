/*
 * Describes one ad as the client uses it: media file and type, duration, index, click target, DSP
 * source, offline and third-party flags, and extra info. Its two helpers derive values from these
 * fields; each catches any exception, logs it and returns a fallback.
 */
package com.letv.adlib.model.ad.common;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.model.ad.types.AdClickShowType;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.types.DSPType;
import com.letv.adlib.model.ad.types.SimpleAdMediaType;

public class CommonAdItem {

    public SimpleAdMediaType mediaFileType;
    public SpecialAdInfo specialAdInfo;
    public int duration;
    public int index;
    public AdExtraInfo extraInfo;
    /**
     * 广告物料地址/文件地址
     */
    public String mediaFileUrl;
    /**
     * 点击地址
     */
    public String clickThrough;
    public AdClickShowType clickShowType = AdClickShowType.ExternalWebBrowser;

    /**
     * 组合错误码
     */
    public String combineErrorCode = "";
    /**
     * 该广告是否缓存了
     */
    public boolean isOfflineAd = false;
    /**
     * 广告是否是来自第三方
     */
    public boolean isThirdPartyDsp = false;

    public DSPType dspType = DSPType.ARK;
    public String AdParameters;
    public String AdJSONStr;

    public String message;

    /**
     * Wraps this item in an AdStatusManager to get the click URL, logs the raw clickThrough next
     * to the new URL, and returns null on any exception.
     */
    public String getClickUrl() {
        try {
            String rawUrl = "点击地址:raw:" + clickThrough;
            AdStatusManager asm = new AdStatusManager(this);
            String newUrl = asm.getClickUrl();
            rawUrl += ",new:" + newUrl;
            ARKDebugManager.setNativeLog(rawUrl);
            return newUrl;
        } catch (Exception e) {
            ARKDebugManager.showArkErrorInfo("get click url fail", e);
        }
        return null;
    }

    /**
     * Parses extraInfo.cuepoint_type as an int and maps it with CuePointType.valueOf; a null
     * extraInfo, a non-numeric string such as "abc", or any exception from valueOf yields Page.
     */
    public CuePointType getCuePointType() {

        try {
            return CuePointType.valueOf(Integer.parseInt(extraInfo.cuepoint_type));
        } catch (Exception e) {
            ARKDebugManager.showArkErrorInfo("转换CuePointType失败", e);
            return CuePointType.Page;
        }
    }
}
