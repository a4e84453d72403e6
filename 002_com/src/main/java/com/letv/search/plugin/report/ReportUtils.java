/*
 * Converts raw reporting values into the string codes used in search report parameters. It covers
 * app ids, suggestion types, input-method types and a local-data flag, and also builds sub-source
 * suffixes and separator-joined lists. Each method is static and keeps no state, so calls can come
 * in any order.
 */
package com.letv.search.plugin.report;

import android.text.TextUtils;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.util2.InputType;

import java.util.List;

public class ReportUtils {
    /**
     * Several ids share a code: 1 to 4 all give "1", and 8 and 9 both give "9". Any other id, such
     * as 0 or 7, returns null, so callers must handle a null result.
     */
    public static String convertLeMobileAppId(int appid) {
        String re = null;
        switch (appid) {
            case 1:
                re = "1";
                break;
            case 2:
            case 3:
            case 4:
                re = "1";
                break;
            case 5:
                re = "2";
                break;
            case 6:
                re = "3";
                break;
            case 8:
                re = "9";
                break;
            case 9:
                re = "9";
                break;
            default:
                re = null;
                break;
        }
        return re;
    }
    
    /**
     * Only 1, 2 and 3 map to a "sug_" name; any other value returns null.
     */
    public static String convertSuggestionType(int suggesttype) {
        String re = null;
        switch (suggesttype) {
            case 1:
                re = "sug_history";
                break;
            case 2:
                re = "sug_operation";
                break;
            case 3:
                re = "sug_suggestion";
                break;
            default:
                re = null;
                break;
        }
        return re;
    }
    
    private static final String INUPUT_TYPE_CN = "input_method_cn";
    private static final String INUPUT_TYPE_STROKE = "input_method_stroke";
    private static final String INUPUT_TYPE_NUM = "input_method_number";
    private static final String INUPUT_TYPE_EN = "input_method_en";
    /**
     * A null type throws NullPointerException at the switch, and any enum constant without a case
     * leaves typename null.
     */
    public static String convertInputMethodType(InputType type) {
        String typename = null;
        switch (type) {
        case INPUT_TYPE_CHINESE:
            typename = INUPUT_TYPE_CN;
            break;
        case INPUT_TYPE_STROKE:
            typename = INUPUT_TYPE_STROKE;
            break;
        case INPUT_TYPE_DIGITS:
            typename = INUPUT_TYPE_NUM;
            break;
        case INPUT_TYPE_LETTERS:
            typename = INUPUT_TYPE_EN;
            break;
        }
        return typename;
    }
    
    /**
     * The flag is inverted into the code: true gives "0" and false gives "1".
     */
    public static String isLocalDataType(boolean islocal) {
        return islocal ? "0" : "1";
    }
    
    /**
     * A null or empty type gives "", otherwise an underscore prefix is added, so "abc" becomes
     * "_abc".
     */
    public static String getVirtuSubSrc(String virtuType) {
        return TextUtils.isEmpty(virtuType)? "" : "_"+virtuType;
    }
    
    /**
     * A null or empty list returns "". The separator is appended only between elements, so
     * ["a","b","c"] with "-" gives "a-b-c" with no trailing separator.
     */
    public static String generateWithSeperator(List<String> strs, String seperator) {
        if (strs == null || strs.size() == 0) return "";
        // When StringUtils2.isEmpty reports the separator empty, "-" is used instead.
        if (StringUtils2.isEmpty(seperator)) seperator = "-";
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<strs.size(); i++) {
            sb.append(strs.get(i));
            if (i != strs.size() -1) sb.append(seperator);
        }
        return sb.toString();
    }
}
