/*
 * Shared helpers for the ad flow: logging under one tag, wrapping SDK ad elements into
 * LetvAdItemPack objects, and building the request parameters for a pre-roll ad. They also append
 * query strings to URLs and keep a static list of ad policies filtered to type 7. A static ad uuid
 * is built from the MAC address and the current time. getAdUuid returns null until clearUuid has
 * been called, and buildAdVideoData copies whatever value is current into the video data.
 */
package com.letv.tv.component.ad.utils;

import com.letv.ads.bean.AdElementMime;
import com.letv.ads.bean.AdPolicy;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.player.LeStreamDefinitionType;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ParseUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.component.model.LetvAdItemPack;
import com.letv.tv.component.model.LetvAdVideoData;
import com.letv.tv.component.model.LetvVideoInfoBean;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LetvAdUtil {

    /**
     * Filtered list of policies; it is replaced only when setmAdPolicy gets a non-empty argument.
     */
    private static ArrayList<AdPolicy> mAdPolicy;

    public static void log(String msg) {
        Logger.i("LetvSdkAd", msg);
    }

    public static void log(String target, String msg) {
        Logger.i("LetvSdkAd", target + ":" + msg);
    }

    /***
     * 将PreAdList数据包装成LetvAdItemPack数据
     */
    public static List<LetvAdItemPack> packpreAdListExcludeInvlidData(List<AdElementMime> preAdList) {

        // Items are wrapped in order. The first one with a skip time above 0 is returned on its
        // own, and every item before it is dropped. Example: skip times 0, 0, 5, 0 give a list
        // with only the third ad. With no such item all items are returned, and a null input gives
        // null.
        if (preAdList != null) {
            List<LetvAdItemPack> temps = new ArrayList<LetvAdItemPack>(preAdList.size());
            List<LetvAdItemPack> legal = new ArrayList<LetvAdItemPack>(preAdList.size());
            for (int i = 0; i < preAdList.size(); i++) {
                LetvAdItemPack letvAdItemPack = new LetvAdItemPack(preAdList.get(i));
                if (letvAdItemPack.getSkipTime() > 0) {
                    legal.add(letvAdItemPack);
                    return legal;
                }
                temps.add(letvAdItemPack);

            }
            return temps;

        }

        return null;
    }


    /***
     * 创建请求前贴ad 的信息
     */
    public static HashMap<String, String> createReqParams(LetvAdVideoData letvAdVideoData) {
        log("createReqParams");
        if (letvAdVideoData == null) {
            return null;
        }
        HashMap<String, String> essentialPreparams = new HashMap<String, String>();
        String uuid = letvAdVideoData.getUuid();
        // uid falls back to an empty string when the user is not logged in.
        String uid = StringUtils.isStringEmpty(LoginUtils.getInstance().getUid()) ? "" : LoginUtils.getInstance().getUid();
        String pv = AppConfigUtils.getVersionName();
        String mmsid = letvAdVideoData.getMmsid() != null ? letvAdVideoData.getMmsid() : "";
        String nty = letvAdVideoData.getTy();
        // vlen is parsed as a long and divided by 1000 using integer division, so "125900" becomes
        // "125"; a value that cannot be parsed becomes "0".
        String nvlen = String.valueOf(ParseUtil.parseLong(letvAdVideoData.getVlen(), 0L) / 1000);
        essentialPreparams.put("uuid", uuid);

        essentialPreparams.put("token", LoginUtils.getInstance().getToken());
        essentialPreparams.put("uid", uid);
        essentialPreparams.put("py", "");
        essentialPreparams.put("pv", pv);
        essentialPreparams.put("mmsid", mmsid);
        essentialPreparams.put("ty", nty);
        essentialPreparams.put("vlen", nvlen);
        essentialPreparams.put("adInfoType", String.valueOf(15));
        essentialPreparams.put("arkId", "1485");
        if (LoginUtils.getInstance().isLetvVip()) {
            essentialPreparams.put("isVIP", "1");
        } else {
            essentialPreparams.put("isVIP", "0");
        }

        // Category, video and album ids are sent only when ty is "0", which buildAdVideoData
        // always sets.
        if ("0".equals(letvAdVideoData.getTy())) {
            String cid = letvAdVideoData.getCategoryId();
            String pid = letvAdVideoData.getPid();
            String vid = letvAdVideoData.getVid();
            essentialPreparams.put("cid", cid);
            essentialPreparams.put("vid", vid);
            essentialPreparams.put("pid", pid);
        }
        essentialPreparams.put("adZoneType", "5");
        essentialPreparams.put("videoCurrentTime", "0");
        essentialPreparams.put("codeRage", LeStreamDefinitionType.DEFINITION_GQ.getCode());
        log("ReqParams" + essentialPreparams.toString());
        return essentialPreparams;
    }


    public static String addQueryString(String oldUrl, String newUrl) {
        try {
            String currentUrl = oldUrl;
            URI uri = URI.create(oldUrl);
            String query = uri.getQuery();
            if (query == null) {
                currentUrl = oldUrl + "?" + newUrl;
            } else {
                currentUrl = oldUrl + "&" + newUrl;
            }
            return currentUrl;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return oldUrl;
        }
    }

    public static void setmAdPolicy(ArrayList<AdPolicy> adPolicy) {
        // Null or empty input leaves the stored policies untouched.
        if (adPolicy == null || adPolicy.size() == 0) {
            log("mAdPolicy is empty!");
            return;
        }

        // 只保留类型为7的策略
        Iterator<AdPolicy> iterator = adPolicy.iterator();
        while (iterator.hasNext()) {
            AdPolicy adPlocy = iterator.next();
            if (adPlocy == null || adPlocy
                    .type != 7) {
                iterator.remove();
            }
        }
        mAdPolicy = adPolicy;
    }

    public static LetvAdVideoData buildAdVideoData(LetvVideoInfoBean videoInfo) {
        // mmsid is left null, which createReqParams turns into an empty string. isTryLook is true
        // for any play type other than 1.
        return LetvAdVideoData.newAdVideoDataBuilder().categoryId
                (String.valueOf(videoInfo.getCategoryId()))
                .isCharge("1".equals(videoInfo.getIfCharge()))
                .mmsid(null)
                .pid(videoInfo.getAlbumId())
                .ty("0")
                .uuid(getAdUuid())
                .vid(videoInfo.getVideoId())
                .vlen(videoInfo.getDuration())
                .isTryLook(videoInfo.getPlayType() != 1)
                .build();
    }

    /**
     * Null until clearUuid first runs.
     */
    private static String sUuidPre = null;

    public static String getAdUuid() {
        return sUuidPre;
    }

    /**
     * Replaces the uuid with a fresh one rather than clearing it.
     */
    public static void clearUuid() {
        sUuidPre = initUuidPre();
    }

    private static String initUuidPre() {
        // Uses the MAC address followed by the current time in milliseconds, or a "-" prefix when
        // no MAC is available.
        String mac = SystemUtil.getMacAddress();
        if (!StringUtils.isStringEmpty(mac)) {
            return mac + System.currentTimeMillis();
        } else {
            return "-" + System.currentTimeMillis();
        }
    }
}
