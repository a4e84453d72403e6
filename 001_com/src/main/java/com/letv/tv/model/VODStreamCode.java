/*
 * Maps stream-quality codes to levels ordered from highest to lowest, either by matching a code
 * string or by comparing a measured speed against each level's minimum rate.
 */
package com.letv.tv.model;

import android.content.Context;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;

public enum VODStreamCode {

    CODE_4K("4k", 1000),
    CODE_1080P("1080p6m", 800),
    CODE_CHAOQING("720p", 400),
    CODE_GAOQING("1300", 300),
    CODE_BIAOQING("800", 200),
    CODE_LIUCHANG("350", 0);

    private final String mCode;
    private final int mMinRate;

    VODStreamCode(String code, int minRate) {
        mCode = code;
        mMinRate = minRate;
    }

    public static VODStreamCode getStreamCode(String code) {
        return getStreamCode(ContextProvider.getApplicationContext(), code);
    }

    /**
     * A null or unknown code falls back to CODE_LIUCHANG. A "4k" match on a device without 4K
     * support is lowered to CODE_1080P.
     */
    public static VODStreamCode getStreamCode(Context context, String code) {
        VODStreamCode streamCode = CODE_LIUCHANG;
        if (null != code) {
            for (VODStreamCode codeItem : VODStreamCode.values()) {
                if (codeItem.getCode().equals(code)) {
                    streamCode = codeItem;
                    break;
                }
            }
            if (streamCode == CODE_4K && !DevicesUtils.isSupport4K(context)) {
                streamCode = CODE_1080P;
            }
        }
        return streamCode;
    }

    /**
     * values() returns declaration order, so the first level whose minimum is below speed is the
     * highest one allowed. For example, 450 skips 1000 and 800 and returns CODE_CHAOQING, while 0
     * or less matches nothing and gets CODE_LIUCHANG. No 4K device check is made here.
     */
    public static VODStreamCode calcStreamCode(float speed) {
        for (VODStreamCode item : VODStreamCode.values()) {
            if (speed > item.getMinRate()) {
                return item;
            }
        }
        return CODE_LIUCHANG;
    }

    public String getCode() {
        return mCode;
    }

    private int getMinRate() {
        return mMinRate;
    }

}
