/*
 * Resolves a source identifier, given as either a numeric code or a text name, to one of the
 * content sources. Any input that matches nothing falls back to LETV.
 */
package com.letv.tv.common.config;

import android.text.TextUtils;

public enum SourceTypeEnum {
    LETV("51484", "letv"),
    TENCENT("456164", "tencent"),
    MGTV("456160", "mgtvott");

    private final String numType;
    private final String strType;

    SourceTypeEnum(String numType, String strType) {
        this.numType = numType;
        this.strType = strType;
    }

    public String getNumType() {
        return numType;
    }

    public String getStrType() {
        return strType;
    }

    public boolean isEquals(String type) {
        if(!TextUtils.isEmpty(type)) {
            type = type.trim();
            // Digit-only input is compared with the numeric code and anything else with the name,
            // after trimming and case-sensitively. For example, " 456164 " matches TENCENT.
            if(TextUtils.isDigitsOnly(type)) {
                return numType.equals(type);
            } else {
                return strType.equals(type);
            }
        }
        return false;
    }

    public static SourceTypeEnum getSourceType(final String type) {
        for(SourceTypeEnum sourceType : values()) {
            if(sourceType.isEquals(type)) {
                return sourceType;
            }
        }
        // Null, empty and unmatched inputs all land here.
        return LETV;
    }
}
