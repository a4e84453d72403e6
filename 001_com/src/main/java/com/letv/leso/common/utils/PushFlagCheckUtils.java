package com.letv.leso.common.utils;

import com.letv.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PushFlagCheckUtils {

    private PushFlagCheckUtils() {

    }

    /**
     * Exact, case-sensitive, untrimmed token match. In "a, b" the tokens are "a" and " b", so item
     * "b" is not found.
     */
    public static boolean hasPushFlag(String source, String item) {
        if (StringUtils.equalsNull(source) || StringUtils.equalsNull(item)) {
            return false;
        }
        String[] list;

        // split drops trailing empty strings, so "a," gives just "a".
        if (source.contains(","))
            list = source.split(",");
        else
            list = source.split(" ");

        for (int i = 0; i < list.length; ++i) {
            if (list[i].equals(item))
                return true;
        }
        return false;
    }

    public static boolean isMobilePushFlag(String source) {
        if (StringUtils.equalsNull(source)) {
            return false;
        }
        List<String> list;
        if (source.contains(",")) {
            list = Arrays.asList(source.split(","));
        } else {
            list = Arrays.asList(source.split(" "));
        }

        if (list == null || list.size() == 0) {
            return false;
        }
        // Empty tokens are removed before the count that decides the result. Only a single 420003
        // or 420005 token, or exactly that pair, returns true.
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
        // Substring test, so "TV" inside a longer word also matches.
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
        // PC is matched as a case-sensitive substring.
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

}
