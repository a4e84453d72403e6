/*
 * Builds search request values: a URL-encoded device-and-user id, a result-type list stripped of
 * types this build does not support, per-search-type parameters read from ParamManager, a device
 * source code, and the parameter maps for a search request.
 */
package com.letv.search.plugin.util2;

import com.letv.core.util.DeviceUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.config.manager.ParamManager;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Helper methods for request params
 */
public final class SearchParams {

    /**
     * Joins the MAC address and the account uid with "_" and URL-encodes the result as UTF-8; a
     * missing uid leaves a trailing "_". If encoding fails, it returns "".
     */
    public static String getEncodedUid() {
        String uid = AccountGetter.getUid();
        if (StringUtils.isEmpty(uid)) {
            uid = "";
        }

        String encodedUid = "";
        try {
            encodedUid = URLEncoder.encode(SystemUtil.getMacAddress() + "_" + uid,
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encodedUid;
    }

    /**
     * dt is a comma-separated id list. Without music search, ids 8 and 9 are removed, and without
     * live search, id 6 is removed; for example, "1,6,8,18" with neither feature becomes "1,18".
     * Empty or null input returns "".
     */
    public static String stripUnsupportedIds(String origDt) {
        if (StringUtils.isEmpty(origDt)) {
            return origDt = "";
        }

        //根据配置过滤不支持的结果类型
        if (!FeatureManager.isSupportMusicSearch()) {
            origDt = removeIdTag(removeIdTag(origDt, 8), 9);
        }
        if (!FeatureManager.isSupportLiveSearch()) {
            origDt = removeIdTag(origDt, 6);
        }

        return origDt;
    }

    private static String removeIdTag(String origDt, int idType) {
        if (StringUtils.isEmpty(origDt)) {
            return "";
        }

        // The list is padded with commas so only whole ids are matched, e.g. "18" is kept when
        // idType is 8. The padding commas are trimmed afterwards.
        String padded = ("," + origDt + ",").replaceAll("," + idType + "(?=,)", "");
        // When every id is removed, ",8," leaves ",", so the length check returns "" instead of
        // calling substring(1, 0).
        return padded.length() <= 1 ? "" : padded.substring(1, padded.length() - 1);
    }

    public static String getSplatIdParam() {
        return getSuperParamValue(ParamManager.getSplatid());
    }

    public static String getSrcParam() {
        return getSuperParamValue(ParamManager.getSrc());
    }

    public static String getSubSrcParam() {
        return getSuperParamValue(ParamManager.getSubSrc());
    }

    public static String getPhParam() {
        return getSuperParamValue(ParamManager.getPh());
    }

    public static String getCardIdParam() {
        return getSuperParamValue(ParamManager.getCardid());
    }

    public static String getTopWordCardIdParam() {
        return getSuperParamValue(ParamManager.getTopWordCardId());
    }

    public static String getDtParam() {
        return getSuperParamValue(ParamManager.getDt());
    }

    public static String getWebsiteIdsParam() {
        return getSuperParamValue(ParamManager.getWebsiteIds());
    }

    public static String getDisplayAppIdParam() {
        return getSuperParamValue(ParamManager.getDisplayAppId());
    }

    private static String sourceCodeDefault = "301";
    private static String sourceCodeTv = "300";
    private static String sourceCodeBox = "302";

    /**
     * Android TV boxes are checked first and get "302", other devices get "300", and everything
     * else gets "301".
     */
    public static String getSourceCode() {
        if (DeviceUtils.isAtvType()) {
            return sourceCodeBox;
        } else if (DeviceUtils.isOtherDevice()) {
            return sourceCodeTv;
        } else {
            return sourceCodeDefault;
        }
    }

    /**
     * return build search params
     */
    public static HashMap<String, Serializable> buildSearchParams(String word, int page, String dt,
            String categoryIds, String reqid, int isVoice) {

        // "limitRst" is always "0" here because SearchConfig.isDefaultEnabled returns true, and dt
        // passes through stripUnsupportedIds before it is stored.
        HashMap<String, Serializable> map = new HashMap<>();
        map.put("word", word);
        map.put("page", page);
        map.put("limitRst", SearchConfig.isDefaultEnabled() ? "0" : "1");
        map.put("dt", stripUnsupportedIds(dt));
        map.put("categoryId", categoryIds);
        map.put("voice", reqid);
        map.put("queryModel", isVoice);

        return map;
    }

    public static HashMap<String, Serializable> buildSearchParams(String word, int page, String dt,
            String categoryIds, String reqid, int isVoice, String vt, String lang, int bigCardDt, String bigCardId) {

        // Starts from the six-argument map and adds the version, language and big card fields on
        // top.
        HashMap<String, Serializable> map = SearchParams.buildSearchParams(word, page, dt, categoryIds, reqid, isVoice);
        map.put("vt", vt);
        map.put("lg", lang);
        map.put("bigCardDT", bigCardDt);
        map.put("bigCardID", bigCardId);

        return map;
    }

    /**
     * Returns the value whose key equals SearchConfig.getParamForType(). If no key matches, it
     * returns the value under "tv_super15", which is null when that key is also absent. A null or
     * empty map gives "".
     */
    private static String getSuperParamValue(Map<String, String> fromTypes) {
        if (fromTypes != null && fromTypes.size() > 0) {
            Set<String> fromTypeKeys = fromTypes.keySet();
            for (String fromType : fromTypeKeys) {
                if (SearchConfig.getParamForType().equals(fromType)) {
                    return fromTypes.get(fromType);
                }
            }
        } else {
            return "";
        }
        return fromTypes.get("tv_super15");
    }
}
