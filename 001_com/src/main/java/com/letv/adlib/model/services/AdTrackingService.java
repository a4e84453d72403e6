/*
 * Builds tracking parameter sets from one ad response (AdData) and the player's client info, and
 * uses them to report exposures and produce click-through URLs through AdMasterService.
 * buildArkModel is the shared step: it fills a TrackingModel whose keys combineUrl later reads
 * back to assemble a signed, URL-encoded tracking URL. The ad data, client info and inline flag
 * are set once by the two-argument constructor, and most instance methods dereference them, so
 * they need that constructor.
 */
package com.letv.adlib.model.services;

import android.text.TextUtils;

import cn.com.mma.mobile.tracking.bean.TrackingModel;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.types.TrackingType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.ClickThrough;
import com.letv.adlib.model.request.TrackingReqArkInfo;
import com.letv.adlib.model.request.TrackingReqParam;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.utils.TrackingVerifyUtil;
import com.letv.adlib.model.video.BaseClientInfo;
import com.letv.adlib.model.video.CommonClientInfo;
import com.letv.adlib.model.video.MobileAppClientInfo;
import com.letv.adlib.tasks.SendHttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdTrackingService {
    private AdData adData;
    private BaseClientInfo clientInfo;
    private boolean isInline;

    public AdTrackingService() {

    }

    public AdTrackingService(AdData adData, BaseClientInfo clientInfo) {
        this.adData = adData;
        this.clientInfo = clientInfo;
        // Inline means the first creative has a Linear part; the flag decides whether adzone and
        // click-through come from that Linear part or from the first non-linear item. Null adData
        // or clientInfo gives false without touching Creatives.
        isInline = this.clientInfo != null && this.adData != null && adData.InLine.Creatives.get(0).Linear != null;
    }

    public void destroy() {
    }

    /**
     * Reads adData.vastInfo and the first creative, so both must be present.
     */
    private TrackingModel buildArkModel(String type) {
        TrackingModel arkModel = new TrackingModel();

        AdData adData = this.adData;

        arkModel.type = type;
        arkModel.params.put("LE_RT", type);
        arkModel.params.put("ADID", adData.order_item_id);
        arkModel.params.put("LE_IM", "1");
        arkModel.params.put("MUID", clientInfo.getUserUniqueId());
        arkModel.params.put("LE_UID", clientInfo.getUserUniqueId());
        // LE_TS is the server-based timestamp from getTrackingTimeStamp(0), in whole seconds.
        arkModel.params.put("LE_TS", getTrackingTimeStamp(0));
        arkModel.params.put("LE_AREA", adData.vastInfo.area_id);
        arkModel.params.put("LE_PID", isInline?adData.InLine.Creatives.get(0).Linear.adzone_id:adData.InLine.Creatives.get(0).NonLinearAds.items.get(0).adzone_id);
        // pcode stays empty when clientInfo is neither CommonClientInfo nor MobileAppClientInfo.
        String pcode = "";
        if (clientInfo instanceof CommonClientInfo) {
            pcode = ((CommonClientInfo) clientInfo).getValue("pcode");
        } else if (clientInfo instanceof MobileAppClientInfo) {
            pcode = ((MobileAppClientInfo) clientInfo).dynamicParams.get("pcode");
        }


        arkModel.params.put("LE_UUID", clientInfo.getUserPlayVideoId());
        arkModel.params.put("MUDS", adData.order_id);
        arkModel.params.put("LE_ARK", adData.vastInfo.arkId);
        arkModel.params.put("LE_VID", clientInfo.vid);
        arkModel.params.put("LE_AID", clientInfo.pid);
        arkModel.params.put("LE_CID", clientInfo.cid);
        arkModel.params.put("CID", pcode);
        arkModel.params.put("LE_RT", type);
        arkModel.params.put("LE_LC", adData.lc);
        arkModel.params.put("LE_CT", adData.cuepoint_type);
        arkModel.params.put("LE_SID", AdReqUrlUtil.getStreamId(clientInfo));
        arkModel.params.put("IP", adData.vastInfo.ip);

        // Any exception while reading the first creative's id leaves CRID unset; the model is
        // still returned.
        try {
            arkModel.params.put("CRID", adData.InLine.Creatives.get(0).id);
        } catch (Exception ex) {

        }

        arkModel.adData = adData;
        arkModel.clientInfo = clientInfo;


        return arkModel;

    }

    /**
     * Reports an exposure for url through AdMasterService and returns url unchanged.
     */
    public String getSendUrlString(String url, String type) {
        TrackingModel arkModel = buildArkModel(type);
        AdMasterService.Instance().sendTracking(url, arkModel);

        return url;
    }

    public String getClickThroughUrlString(String url) {
        try {
            String clickUrl = url;
            // With no url given, the target comes from the creative's click-through, and if it has
            // none the method returns null. Any other exception is logged and the given url is
            // returned.
            if (url == null || TextUtils.isEmpty(url)) {
                ClickThrough vc = null;

                if (isInline) {
                    vc = adData.InLine.Creatives.get(0).Linear.VideoClicks.clickThrough;
                } else {
                    vc = adData.InLine.Creatives.get(0).NonLinearAds.items.get(0).NonLinearClickThrough;
                }

                if (vc == null) {
                    return null;
                } else {
                    clickUrl = vc.url;
                }
            }

            TrackingModel arkModel = buildArkModel(TrackingType.ClickThrough.getValueString());

            return AdMasterService.Instance().getClickThrough(clickUrl, arkModel);
        } catch (Exception ex) {
            ARKDebugManager.showArkErrorInfo("获取点击地址出错", ex);
        }
        return url;
    }

    @Deprecated
    public void sendDcTracking(String url, String type) {
        if (!TextUtils.isEmpty(url)) {
            // The request runs only for a non-empty url, using this service's ad data and client
            // info.
            new SendHttpRequest(adData, clientInfo).execute(url, type);
        }
    }

    /**
     * A null arkInfo returns url unchanged; a failed encoding returns an empty string.
     */
    public static String combineUrl(String url, TrackingModel arkInfo) {
        String uri = url;

        if (arkInfo != null) {
            TrackingReqParam trackingInfo = new TrackingReqParam();
            trackingInfo.trackingURL = uri;

            TrackingReqArkInfo lastArk = new TrackingReqArkInfo();

            lastArk.rt = arkInfo.get("LE_RT");
            lastArk.oid = arkInfo.get("ADID");
            lastArk.im = arkInfo.get("LE_IM");
            lastArk.cuid = arkInfo.get("MUID");
            // The time is in seconds, counted from the reference TrackingModel.startTime; e.g. 5000 ms after it gives
            // "5".
            lastArk.t = String.valueOf((System.currentTimeMillis() - TrackingModel.startTime) / 1000);

            String websiteId = arkInfo.get("LE_AREA");
            String adzoneId = arkInfo.get("LE_PID");
            String playVideoId = arkInfo.get("LE_UUID");
            String arkid = arkInfo.get("LE_ARK");
            String muds = arkInfo.get("MUDS");
            String vid = arkInfo.get("LE_VID");
            String aid = arkInfo.get("LE_AID");
            String cid = arkInfo.get("LE_CID");
            String lc = arkInfo.get("LE_LC");
            String ct = arkInfo.get("LE_CT");
            String pcode = arkInfo.get("CID");
            String sid = arkInfo.get("LE_SID");

            // The order of these twelve comma-separated fields defines the data format. A missing
            // key appears as whatever arkInfo.get returns for it.
            lastArk.data = adzoneId + "," + websiteId + "," + arkid + "," + playVideoId + "," + muds + "," + vid + "," + aid + "," + cid + "," + lc + "," + ct + "," + pcode + "," + sid;
            // The check string is computed while lastArk.data still holds the plain
            // comma-separated text; encoding happens only afterwards.
            lastArk.s = TrackingVerifyUtil.genCRCStr(lastArk);

            try {
                // URL-encoding turns each comma into %2C.
                lastArk.data = URLEncoder.encode(lastArk.data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                ARKDebugManager.showArkErrorInfo("Tracking error", e);
                return "";
            } catch (Exception ex) {
                ARKDebugManager.showArkErrorInfo("Tracking error", ex);
                return "";
            }

            trackingInfo.arkInfo = lastArk;
            // AdReqUrlUtil.prepareTrackingUrl builds the final URL from the original tracking URL
            // and this info.
            uri = AdReqUrlUtil.prepareTrackingUrl(trackingInfo);
        }

        return uri;
    }

    /**
     * 获取监测时间戳（取前10位）
     */
    public String getTrackingTimeStamp(long systime) {
        String result = "";
        long localtime = System.currentTimeMillis();
        long stime = 0;

        long timegap = 0;

        // Local time elapsed since vastInfo.clientTime, taken as an absolute value so it is never
        // negative.
        timegap = Math.abs(localtime - adData.vastInfo.clientTime);

        if (systime == 0) {
            // vastInfo.stime is in seconds; it is converted to milliseconds before the gap is
            // added.
            stime = Long.parseLong(adData.vastInfo.stime) * 1000;
        } else {
            stime = systime;
        }


        result = String.valueOf(stime + timegap);
        if (!TextUtils.isEmpty(result) && result.length() > 10) {
            // Example: stime "1000000000" and a 2,500 ms gap give 1000000002500, cut to
            // "1000000002", i.e. whole seconds. Results of ten characters or fewer are kept as
            // they are.
            result = result.substring(0, 10);
        }
        return result;
    }

    /**
     * 获取计算花费的时间
     */

    public String getTrackingCostTime(long startMills) {
        String result = "";
        long nowMills = System.currentTimeMillis();
        // Returns milliseconds elapsed since startMills, or since vastInfo.clientTime when
        // startMills is 0; e.g. a start of 1000 and a current time of 4500 give "3500". Without
        // adData the result is "0".
        if (adData == null) {
            result = "0";
        } else {
            long stime = 0;

            if (startMills == 0) {
                stime = adData.vastInfo.clientTime;
            } else {
                stime = startMills;
            }

            result = String.valueOf(nowMills - stime);
        }
        return result;
    }
}
