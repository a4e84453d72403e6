/*
 * Static helpers for the ad flow: logging under one fixed tag, wrapping ad elements into
 * LetvAdItemPack lists, building the ad request parameter map and the LetvAdVideoData it reads,
 * appending query strings, and filtering ad policies. It also keeps static state shared by all
 * callers: a session uuid prefix built from the MAC address and the current time, a counter of
 * stream switches, and the filtered policy list. sUuidPre starts as null, so getAdUuid returns
 * null until clearUuid has run.
 */
package com.letv.sdk.component.ad.utils;

import com.letv.ads.bean.AdElementMime;
import com.letv.ads.bean.AdPolicy;
import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ParseUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.sdk.component.model.LetvAdItemPack;
import com.letv.sdk.component.model.LetvAdVideoData;
import com.letv.tv.component.model.LetvVideoInfoBean;
import com.letv.tv.common.player.LePlaySettingManager;
import com.letv.tv.common.player.LeStreamCode;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LetvAdUtil {

    /**
     * Set only by clearUuid; getAdUuid returns it without any switch suffix.
     */
    private static String sUuidPre = null;

    private static int sIndexForSwitchStream = 0;

    public static void log(String msg){
        Logger.i("LetvSdkAd", msg);
    }

    /**
     * Every message goes to the same log tag, with the given tag folded into the text as
     * "tag:msg".
     */
    public static void log(String tag,String msg) {
        Logger.i("LetvSdkAd", tag + ":" + msg);
    }

    /**
     * Wraps each element in order until it reaches the first one with a skip time above zero, then
     * returns a list holding only that ad. For [A, B(skip 5), C] the result is [B]. With no
     * skippable ad, all ads are returned. An empty source gives an empty list and a null source
     * gives null.
     */
    public static List<LetvAdItemPack> packpreAdListExcludeInvlidData(List<AdElementMime> source) {
        if (source == null) {
            return null;
        }

        List<LetvAdItemPack> result = new ArrayList<LetvAdItemPack>(source.size());

        List<LetvAdItemPack> resultSkip = new ArrayList<LetvAdItemPack>(source.size());

        LetvAdItemPack ad;
        for (int i = 0; i < source.size(); i++) {
            ad = new LetvAdItemPack(source.get(i));
            if (ad.getSkipTime() > 0) {
                // 遇到可跳过的广告时只返回该广告
                resultSkip.add(ad);
                return resultSkip;
            }
            result.add(ad);
        }
        return result;
    }

    /**
     * 创建请求广告的参数
     */
    public static HashMap<String, String> createReqParams(LetvAdVideoData videoData,
                                                          int embedType) {
        log("createReqParams");

        if (videoData == null) {
            return null;
        }

        HashMap<String, String> params = new HashMap<String, String>();

        // 视频源 唯一标识id
        String uuid = videoData.getUuid();
        // 视频厂商名称 视频播放厂商 默认为空
        String py = "";
        // 版本号 安卓版
        String pv = AppConfigUtils.getAppVersionName();
        // 视频mmsid
        String mmsid = videoData.getMmsid() != null ? videoData.getMmsid() : "";
        String ty = videoData.getTy();
        // vlen is parsed as a long with 0 as ParseUtil's default, then divided by 1000 with
        // integer division, so "125900" becomes "125".
        String vlen = String.valueOf(ParseUtil.parseLong(videoData.getVlen(), 0) / 1000);
        // 用户uid
        String uid = StringUtils.equalsNull(LeLoginUtils.getUid()) ? "" : LeLoginUtils
                .getUid();
        
        params.put("uuid", uuid);
        // 登录的token
        params.put("token", LeLoginUtils.getToken());
        // 登录的uid
        params.put("uid", uid);
        params.put("py", py);
        params.put("pv", pv);
        params.put("mmsid", mmsid);

        // 视频类型
        params.put("ty", ty);
        // 视频播放总时长
        params.put("vlen", vlen);

        params.put("adInfoType", String.valueOf(15));

        /** ark id **/
        params.put("arkId", "1485");

        // 用户是否是VIP用户
        if (LeLoginUtils.isLetvVip()) {
            params.put("isVIP", "1");
        } else {
            params.put("isVIP", "0");
        }

        // Category, video and album ids are sent only when ty is "0", which buildAdVideoData
        // always sets.
        if ("0".equals(videoData.getTy())) {
            String cid = videoData.getCategoryId();
            String pid = videoData.getPid();
            String vid = videoData.getVid();

            params.put("cid", cid);
            params.put("vid", vid);
            params.put("pid", pid);
        }

        params.put("adZoneType", "5");

        // 当前播放位置
        params.put("videoCurrentTime", "0");

        // codeRage is added only when the serialized default stream code parses back to a
        // StreamCode that has a code.
        StreamCode streamCode = StreamCode.parse(getClarity());
        if (streamCode != null && streamCode.getCode() != null) {
            params.put("codeRage", streamCode.getCode());
        }

        LetvAdUtil.log("ReqParams" + params.toString());

        return params;
    }

    /**
     * Copies the name and code of the player's default stream code into a StreamCode whose four
     * flags are all set to "1". It returns the string form, which createReqParams parses back.
     */
    public static String getClarity() {
        LeStreamCode streamCode = LePlaySettingManager.getDefStreamCode();
        StreamCode streamCode1 = new StreamCode();
        streamCode1.setEnabled("1");
        streamCode1.setCanDown("1");
        streamCode1.setCanPlay("1");
        streamCode1.setIfCharge("1");
        streamCode1.setName(streamCode.getName());
        streamCode1.setCode(streamCode.getCode());

        return streamCode1.toString();
    }

    public static String addQueryString(String url, String key_value) {

        String result = url;
        try {
            URI urlObj = URI.create(result);

            // A URL with no query gets "?" before the pair, otherwise "&"; for example "/a.ts?x=1"
            // becomes "/a.ts?x=1&tss=tvts&m3v=1". If URI.create rejects the URL, it is returned
            // unchanged.
            if (urlObj.getQuery() == null) {
                result = result + "?" + key_value;
            } else {
                result = result + "&" + key_value;
            }
        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        }

        return result;
    }
    private static ArrayList<AdPolicy> mAdPolicy;
    public static void setmAdPolicy(ArrayList<AdPolicy> list) {
        // A null or empty list leaves the stored policies as they were.
        if (list == null || list.size() == 0) {
            log("mAdPolicy is empty!");
            return;
        }

        // Removes nulls and every policy whose type is not 7 from the caller's own list in place,
        // then keeps a reference to that same list.
        Iterator<AdPolicy> iterator = list.iterator();
        while (iterator.hasNext()) {
            AdPolicy policy = iterator.next();
            if (policy == null || policy.type != 7) {
                iterator.remove();
            }
        }
        mAdPolicy = list;
    }

    /**
     * Always sets ty to "0" and mmsid to null. The uuid is the current prefix from getAdUuid, and
     * the ad counts as a trial view whenever playType is not 1.
     */
    public static LetvAdVideoData buildAdVideoData(LetvVideoInfoBean videoPlayData) {
        return LetvAdVideoData.newAdVideoDataBuilder()
                .categoryId(String.valueOf(videoPlayData.getCategoryId()))
                .isCharge("1".equals(videoPlayData.getIfCharge()))
                .mmsid(null)
                .pid(videoPlayData.getAlbumId())
                .ty("0")
                .uuid(LetvAdUtil.getAdUuid())
                .vid(videoPlayData.getVideoId())
                .vlen(videoPlayData
                        .getDuration())
                .isTryLook(videoPlayData.getPlayType() != 1)
                .build();
    }

    public static String getAdUuid() {
        return sUuidPre;
    }

    private static String getUuid() {
        return (sIndexForSwitchStream == 0) ? sUuidPre : sUuidPre + "_"
                + sIndexForSwitchStream;
    }

    /**
     * Raises the counter that getUuid appends as "_n"; clearUuid sets it back to 0.
     */
    public static void addSwitchStreamCount() {
        sIndexForSwitchStream++;
    }

    public static void clearUuid() {
        sUuidPre = initUuidPre();
        sIndexForSwitchStream = 0;
    }

    /**
     * The prefix is the MAC address followed by the current time in milliseconds, or "-" followed
     * by the time when StringUtils.equalsNull rejects the MAC.
     */
    private static String initUuidPre() {
        String mac = SystemUtil.getMacAddress();
        return (StringUtils.equalsNull(mac)) ? "-" + System.currentTimeMillis()
                : mac + System.currentTimeMillis();
    }
}
