package com.letv.leso.common.utils;

import com.letv.search.core.tools.StringUtil;

import com.letv.core.utils.StringUtils;
import com.letv.leso.common.tools.FeatureManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlatformCheckUtils {

    private PlatformCheckUtils() {

    }

    /**
     * Both token checks pass their arguments unchanged to StringUtil.isContainsItem, with from as
     * the list and to as the wanted item.
     */
    public static boolean hasPlatform(String from, String to) {
        return StringUtil.isContainsItem(from, to);
    }

    public static boolean hasPushFlag(String from, String to) {
        return StringUtil.isContainsItem(from, to);
    }

    /**
     * True only for exactly one non-empty token that is 420003 or 420005, or for exactly two
     * tokens that are 420003 and 420005. So "420005" and "420003,420005" pass, while "420003,999",
     * "420003 420003" and any list of three or more fail.
     */
    public static boolean isMobilePushFlag(String source) {
        if (StringUtils.equalsNull(source)) {
            return false;
        }
        List<String> list;
        // A comma anywhere switches the separator, so "a,b c" yields the tokens "a" and "b c".
        if (source.contains(",")) {
            list = Arrays.asList(source.split(","));
        } else {
            list = Arrays.asList(source.split(" "));
        }

        if (list == null || list.size() == 0) {
            return false;
        }
        // Empty tokens are dropped before counting, so "420003,,420005" still counts as two
        // tokens.
        List<String> listTemp = new ArrayList<String>();
        for (String item : list) {
            if (!StringUtils.equalsNull(item)) {
                listTemp.add(item);
            }
        }
        if (listTemp == null || listTemp.size() == 0) {
            return false;
        } else {
            if (listTemp.size() == 2) {
                if (listTemp.contains("420003") && listTemp.contains("420005"))
                    return true;
            } else if (listTemp.size() == 1) {
                if (listTemp.contains("420003") || listTemp.contains("420005"))
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断版权是否包含TV端
     */
    public static boolean isSportTvPushFlag(String source) {
        if (StringUtils.equalsNull(source)) {
            return false;
        }

        // TV
        if (source.contains("TV")) {
            return true;
        }

        return false;
    }

    /**
     * 判断版权是否包含PC端
     */
    public static boolean isSportPcPushFlag(String source) {
        if (StringUtils.equalsNull(source)) {
            return false;
        }

        // PC
        if (source.contains("PC")) {
            return true;
        }

        return false;
    }

    /**
     * 判断版权是否只包含移动端
     */
    public static boolean isSportMobilePushFlag(String source) {
        if (StringUtils.equalsNull(source)) {
            return false;
        }

        // Mobile and not PC and not TV
        if (source.contains("Mobile") && !source.contains("PC") && !source.contains("TV")) {
            return true;
        }
        return false;
    }

    // 是否收费直播：数组中包含1007即为是
    public static boolean needPayLiveForLetv(int[] channelDateTypeArray) {
        // A null or empty array falls through to false.
        if (channelDateTypeArray == null || channelDateTypeArray.length <= 0) {
        } else {
            for (int i = 0; i < channelDateTypeArray.length; i++) {
                if (1007 == channelDateTypeArray[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    // 是否有直播版权：数组中包含1007即为是
    public static boolean hasLiveCopyrightForLetv(int[] channelDateTypeArray) {
        // Same scan as needPayLiveForLetv: the first 1007 found returns true.
        if (channelDateTypeArray == null || channelDateTypeArray.length <= 0) {
        } else {
            for (int i = 0; i < channelDateTypeArray.length; i++) {
                if (1007 == channelDateTypeArray[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    // 是否收费视频：推送标记中包含141007即为是
    public static boolean needPayVideoForLetv(String videoPushFlagValue) {
        if (StringUtils.equalsNull(videoPushFlagValue)) {
            return false;
        }
        // Calls this class's hasPushFlag, so the match rule is that of StringUtil.isContainsItem.
        return hasPushFlag(videoPushFlagValue, "141007");
    }

    // 需要校验视频时，src为1且pushFlagValue为1则返回1，否则返回2；不需要校验时原样返回。
    // 1表示可以，2表示不可以。
    public static String transformSrc(String src, int pushFlagValue) {
        // With verification off, src passes through unchanged, even null. With it on, the result
        // is always "1" or "2", so src "1" with flag 0 gives "2".
        if (FeatureManager.isNeedVerifyVideo()) {
            if ("1".equals(src) && pushFlagValue == 1) {
                return "1";
            } else {
                return "2";
            }
        }
        return src;
    }

}
