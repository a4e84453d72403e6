/*
 * Builds a VASTInfo object graph from the ARK ad server's JSON reply. The stream entry reads the
 * whole body into one string and hands it to the string entry. That entry reads the root or its
 * "vast" child, fills the header fields, then parses the policy cue points and the ad list, and
 * each ad descends through InLine and its creatives into linear or non-linear parts. AdData is
 * passed down so that an "index" found in any AdParameters sets its sequence, and the ads and the
 * policy link back to the VASTInfo. The parsed object is also stamped with client time and ark and
 * kept as text.
 */
package com.letv.adlib.model.parsers;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.ad.vast.AdParameters;
import com.letv.adlib.model.ad.vast.ClickThrough;
import com.letv.adlib.model.ad.vast.Creative;
import com.letv.adlib.model.ad.vast.Impression;
import com.letv.adlib.model.ad.vast.InLine;
import com.letv.adlib.model.ad.vast.LinearAd;
import com.letv.adlib.model.ad.vast.MediaFile;
import com.letv.adlib.model.ad.vast.NonLinearAd;
import com.letv.adlib.model.ad.vast.NonLinearAdsDef;
import com.letv.adlib.model.ad.vast.PolicyCuePoint;
import com.letv.adlib.model.ad.vast.PolicyData;
import com.letv.adlib.model.ad.vast.StaticResource;
import com.letv.adlib.model.ad.vast.Tracking;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.ad.vast.VideoClick;
import com.letv.adlib.model.services.AdMasterService;
import com.letv.adlib.model.utils.MediaTypeUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse the JSON format data from ARK to Data Object
 *
 */
public class VASTDataJSONParser {

    /**
     * readLine drops line terminators and the lines are joined with nothing between them, which
     * keeps the JSON intact. A read failure is logged and yields null instead of throwing, and the
     * reader is closed either way.
     */
    public static VASTInfo parseAd(InputStream in, String ark) throws IOException,
            JSONException {
        BufferedReader bf = new BufferedReader(new InputStreamReader(in));

        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            ARKDebugManager.showArkErrorInfo("解析广告String数据出错", e);
            return null;
        } finally {
            bf.close();
        }

        return parseAd(sb.toString(), ark);
    }

    /**
     * ip, area_id, code, version and stime are mandatory: getString throws JSONException when any
     * is missing, and the caller gets no partial result.
     */
    public static VASTInfo parseAd(String str, String ark) throws JSONException {
        JSONObject o = new JSONObject(str);
        VASTInfo vastData = new VASTInfo();
        JSONObject vast = o;
        if (o.has("vast")) {
            vast = o.getJSONObject("vast");
        }
        vastData.ip = vast.getString("ip");
        vastData.area_id = vast.getString("area_id");
        vastData.code = vast.getString("code");
        vastData.version = vast.getString("version");
        vastData.stime = vast.getString("stime");
        vastData.policy = parsePolicyList(vast, vastData);
        vastData.adDatas = parseAdList(vast, vastData);
        // Prefer the given ark id; fall back to the one in the data when none was given
        if (ark != null && (TextUtils.isEmpty(ark) == false || vast.has("ark") == false)) {
            // For example, ark "" with data {"ark":"a1"} takes the else branch and yields "a1",
            // while ark "" with no "ark" key keeps "".
            vastData.arkId = ark;
        } else {
            // Reached when ark is null, or when it is empty and the data has its own key; a null
            // ark with no "ark" key makes getString throw.
            vastData.arkId = vast.getString("ark");
        }
        if (vast.has("clienttime")) {
            // A non-numeric clienttime throws NumberFormatException, which is not a JSONException
            // and goes straight to the caller.
            vastData.clientTime = Long.parseLong(vast.getString("clienttime"));
        } else {
            vastData.clientTime = System.currentTimeMillis();
            // Writing the stamp back puts a client time into jsonStr, so a later parse of that
            // text takes the branch above.
            vast.put("clienttime", String.valueOf(System.currentTimeMillis()));
        }

        // The server time string and the client time are handed to AdMasterService together, once
        // both are known.
        AdMasterService.Instance().setLastCSTimeSpan(vastData.stime, vastData.clientTime);

        // The caller's ark is written, not arkId, so after the fallback the stored text carries
        // the caller's empty value. A null ark removes the key, following org.json's put.
        vast.put("ark", ark);
        // Only the inner object is serialized, so a "vast" wrapper from the input is not kept.
        vastData.jsonStr = vast.toString();
        return vastData;
    }

    private static ArrayList<AdData> parseAdList(final JSONObject vast, VASTInfo vastInfo)
            throws JSONException {
        JSONArray ads;
        // A reply with no "Ad" key yields an empty list, never null.
        if (vast.has("Ad")) {
            ads = vast.getJSONArray("Ad");
        } else {
            return new ArrayList<AdData>();
        }
        JSONObject ad;
        final int count = ads.length();
        ArrayList<AdData> datas = new ArrayList<AdData>(count);
        AdData data;
        for (int i = 0; i < count; i++) {
            data = new AdData();
            // A JSONException in one ad is logged and stops filling that ad only, but the partly
            // filled AdData is still added. Fields after the failing key, including vastInfo and
            // InLine, stay unset.
            try {
                ad = ads.getJSONObject(i);
                data.id = ad.getString("id");
                data.order_id = ad.getString("order_id");
                data.order_item_id = ad.getString("order_item_id");
                data.cuepoint_type = ad.getString("cuepoint_type");
                data.lc = ad.getString("lc");
                data.impression_id = ad.getString("impression_id");
                data.sub = ad.getString("sub");


                data.vastInfo = vastInfo;
                data.InLine = parseInLine(ad.getJSONObject("InLine"), data);
            } catch (JSONException e) {
                ARKDebugManager.showArkErrorInfo("解析广告JSON数据出错", e);
            }
            datas.add(data);
        }
        return datas;

    }


    /**
     * AdSystem, Impression and Creatives.Creative are mandatory; any missing one throws out to
     * parseAdList, which leaves InLine unset for that ad.
     */
    private static InLine parseInLine(final JSONObject inLine, AdData data) throws JSONException {
        InLine item = new InLine();
        item.AdSystem = inLine.getJSONObject("AdSystem").getString(
                "cdata");

        JSONArray impressions = inLine.getJSONArray("Impression");
        final int impressionCount = impressions.length();
        ArrayList<Impression> imArray = new ArrayList<Impression>(impressionCount);
        JSONObject json = null;
        for (int i = 0; i < impressionCount; i++) {
            json = impressions.getJSONObject(i);
            imArray.add(new Impression(json.getString("cdata")));
        }
        item.impressions = imArray;

        JSONArray creatives = inLine.getJSONObject("Creatives").getJSONArray(
                "Creative");
        final int creativCount = creatives.length();
        ArrayList<Creative> creativeArray = new ArrayList<Creative>(creativCount);
        Creative creative = null;
        for (int i = 0; i < creativCount; i++) {
            json = creatives.getJSONObject(i);
            creative = new Creative();
            creative.id = json.getString("id");
            // A creative may carry a linear part, a non-linear part, both or neither; with
            // neither, only its id is kept.
            if (json.has("Linear")) {
                creative.Linear = parseLinearAd(json, data);
            }
            if (json.has("NonLinearAds")) {
                creative.NonLinearAds = parseNonLinearAds(json, data);
            }
            creativeArray.add(creative);
        }
        item.Creatives = creativeArray;
        return item;
    }


    private static LinearAd parseLinearAd(final JSONObject creative, AdData data)
            throws JSONException {
        LinearAd linearAd = new LinearAd();

        final JSONObject linear = creative.getJSONObject("Linear");
        linearAd.Duration = linear.getString("Duration");
        linearAd.adzone_id = linear.getString("adzone_id");
        // The AdParameters string is itself JSON: its content is parsed again below to find the
        // media URLs and the index.
        linearAd.adParameters = new AdParameters(linear.getString("AdParameters"));
        String jsArray = linearAd.adParameters.content;
        String url;
        String resType;
        JSONObject mediaFileJson = new JSONObject(jsArray);
        linearAd.MediaFiles = new ArrayList<MediaFile>();
        if (mediaFileJson.has("url")) {
            url = mediaFileJson.getString("url");
            resType = MediaTypeUtil.getResourceType(url);
            MediaFile file = new MediaFile();
            file.type = resType;
            file.fileURL = url;
            linearAd.MediaFiles.add(file);
        }


        // An empty hpg_url still adds a MediaFile, with neither URL nor type set.
        if (mediaFileJson.has("hpg_url")) {
            String hpg_url = mediaFileJson.getString("hpg_url");
            MediaFile file1 = new MediaFile();
            if (!TextUtils.isEmpty(hpg_url)) {
                file1.fileURL = hpg_url.trim();
                file1.type = "hpg";
            }
            linearAd.MediaFiles.add(file1);
        }

        if (mediaFileJson.has("index")) {
            // Each creative with an index overwrites the ad's sequence, so the last one parsed
            // wins. A non-numeric index throws NumberFormatException, which parseAdList does not
            // catch.
            data.sequence = Integer.parseInt(mediaFileJson.getString("index"));
        }

        // VideoClicks is optional and stays unset without the key. A missing ClickThrough becomes
        // an empty one.
        final VideoClick click = new VideoClick();
        if (linear.has("VideoClicks")) {
            final JSONObject videoClicks = linear.getJSONObject("VideoClicks");
            if (videoClicks.has("ClickTracking")) {
                final JSONArray clickTrackings = videoClicks
                        .getJSONArray("ClickTracking");
                JSONObject json = null;
                final int count = clickTrackings.length();
                ArrayList<String> clicks = new ArrayList<String>(count);
                for (int i = 0; i < count; i++) {
                    json = clickTrackings.getJSONObject(i);
                    if (json != null) {
                        clicks.add(json.getString("cdata"));
                    }
                }
                click.clickTrackings = clicks;
            }

            click.clickThrough = new ClickThrough((videoClicks.has("ClickThrough")) ? videoClicks
                    .getString("ClickThrough") : "");
            linearAd.VideoClicks = click;
        }

        // TrackingEvents and its Tracking array are required, since getJSONObject throws on a
        // missing key. In each entry event and cdata are required and offset is optional.
        final JSONObject trackingEvents = linear
                .getJSONObject("TrackingEvents");
        if (trackingEvents != null) {
            final JSONArray tracks = trackingEvents.getJSONArray("Tracking");
            final int trackingCount = tracks.length();
            ArrayList<Tracking> trackingList = new ArrayList<Tracking>(trackingCount);

            Tracking t = null;
            JSONObject trackingJson = null;
            for (int i = 0; i < trackingCount; i++) {
                t = new Tracking();
                trackingJson = tracks.getJSONObject(i);
                t.event = trackingJson.getString("event");
                if (trackingJson.has("offset")) {
                    t.offset = trackingJson.getString("offset");
                }
                t.url = trackingJson.getString("cdata");

                trackingList.add(t);
            }
            linearAd.TrackingEvents = trackingList;
        }

        return linearAd;
    }

    private static NonLinearAdsDef parseNonLinearAds(final JSONObject creative, AdData data)
            throws JSONException {
        NonLinearAdsDef nonLinearAdsDef = new NonLinearAdsDef();
        final JSONObject nonLinerAds = creative.getJSONObject("NonLinearAds");
        final JSONArray nonLiners = nonLinerAds.getJSONArray("NonLinear");
        final int nonLinerCount = nonLiners.length();
        ArrayList<NonLinearAd> nonLinear = new ArrayList<NonLinearAd>(nonLinerCount);
        JSONObject json = null;
        for (int i = 0; i < nonLinerCount; i++) {
            json = nonLiners.getJSONObject(i);
            NonLinearAd ad = new NonLinearAd();
            ad.adzone_id = json.getString("adzone_id");
            ad.minSuggestedDuration = json.getString("minSuggestedDuration");

            // The AdParameters text is stored as it is and also parsed separately below to build
            // the static resource.
            String js = json.getString("AdParameters");

            ad.adParameters = new AdParameters(js);

            if (json.has("NonLinearClickThrough")) {
                ad.NonLinearClickThrough = new ClickThrough(
                        json.getString("NonLinearClickThrough"));
            }

            // Click tracking always ends as a list, empty when the key is absent.
            if (json.has("NonLinearClickTracking")) {
                final JSONArray ads = json.getJSONArray("NonLinearClickTracking");
                final int count = ads.length();
                ArrayList<String> tracks = new ArrayList<String>(count);
                for (int j = 0; j < count; j++) {
                    final JSONObject track = ads.getJSONObject(j);
                    if (track != null) {
                        tracks.add(track.getString("cdata"));
                    }
                }
                ad.clickTrackings = tracks;
            } else {
                ArrayList<String> tracks = new ArrayList<String>();
                ad.clickTrackings = tracks;
            }

            JSONObject adParametersObj = new JSONObject(js);

            // Later keys take precedence. url gives a resource typed by MediaTypeUtil, and
            // specialCreativeType replaces it with one built from that value and "video/mp4".
            // message is attached to whichever resource exists, or creates one holding only the
            // message, and if none of these keys is present the resource is ("", ""). For example,
            // url, specialCreativeType "x" and message "m" end as StaticResource("x", "video/mp4")
            // with message "m".
            if (adParametersObj.has("url")) {

                String url = adParametersObj.getString("url");
                String type = MediaTypeUtil.getResourceType(url);
                ad.staticResource = new StaticResource(url, type);
            }
            if (adParametersObj.has("index")) {
                // As with linear ads, each index overwrites the ad's sequence.
                data.sequence = Integer.parseInt(adParametersObj.getString("index"));
            }
            if (adParametersObj.has("specialCreativeType")) {
                String type = adParametersObj.getString("specialCreativeType");
                ad.staticResource = new StaticResource(type, "video/mp4");
            }
            if (adParametersObj.has("message")) {
                String message = "";
                message = adParametersObj.getString("message");
                if (ad.staticResource != null) {
                    ad.staticResource.message = message;
                } else {
                    ad.staticResource = new StaticResource(null, null, message);
                }
            }
            if (ad.staticResource == null) {
                ad.staticResource = new StaticResource("", "");
            }
            nonLinear.add(ad);
        }
        nonLinearAdsDef.items = nonLinear;
        return nonLinearAdsDef;
    }

    /**
     * Returns null when there is no Policy key; without CuePoint the list is left as PolicyData
     * sets it.
     */
    private static PolicyData parsePolicyList(final JSONObject vast, VASTInfo vastData)
            throws JSONException {
        PolicyData policyData = null;
        if (vast.has("Policy")) {
            final JSONObject policyObj = vast.getJSONObject("Policy");
            policyData = new PolicyData();
            policyData.vastData = vastData;
            if (policyObj.has("CuePoint")) {
                final JSONArray cuePoint = policyObj.getJSONArray("CuePoint");
                final int cuePointCount = cuePoint.length();
                policyData.policyCuePointList = new ArrayList<PolicyCuePoint>(cuePointCount);
                JSONObject json = null;
                for (int i = 0; i < cuePointCount; i++) {
                    PolicyCuePoint cuePointData = new PolicyCuePoint();
                    json = cuePoint.getJSONObject(i);
                    if (json != null) {
                        // id, type, duration and startTime are all required ints, and the numeric
                        // type is converted through CuePointType.valueOf.
                        cuePointData.id = json.getInt("id");
                        int cuePointType = json.getInt("type");
                        cuePointData.type = CuePointType.valueOf(cuePointType);
                        cuePointData.duration = json.getInt("duration");
                        cuePointData.startTime = json.getInt("startTime");
                        policyData.policyCuePointList.add(cuePointData);

                    }
                }
            }
        }
        return policyData;
    }

}
