package com.letv.search.plugin.common.util;

import com.letv.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Push flags of a video: a comma- or space-separated list of terminal codes.
 */
public final class PushFlagUtils {
    private static final String PUSH_FLAG_MOBILE = "420003";
    private static final String PUSH_FLAG_PAD = "420005";

    private PushFlagUtils() {
    }

    /**
     * True when the video plays only on phones or pads: its flags are the mobile code, the pad
     * code, or just those two.
     */
    public static boolean isPhonePush(String pushFlag) {
        if (StringUtils2.isEmpty(pushFlag)) {
            return false;
        }
        List<String> items = new ArrayList<String>();
        // Split as in StringUtil.isContainsItem, but empty items from doubled separators are
        // dropped.
        for (String item : pushFlag.split(pushFlag.contains(",") ? "," : " ")) {
            if (!StringUtils2.isEmpty(item)) {
                items.add(item);
            }
        }
        // Two items pass only as the mobile and pad codes together: "420003,420005" is true,
        // "420003,420003" false.
        if (items.size() == 2) {
            return items.contains(PUSH_FLAG_MOBILE) && items.contains(PUSH_FLAG_PAD);
        }
        // Three or more items, or one other code, give false.
        return items.size() == 1 && (items.contains(PUSH_FLAG_MOBILE) || items.contains(PUSH_FLAG_PAD));
    }
}
