/*
 * Flag key is_text_live, with "1" for yes and "0" for no.
 */
package com.letv.search.report.params;

public class IsTextLive {
    /*     文字直播相关      */
    public static final String IS_TEXT_LIVE = "is_text_live";
    public static final String YES = "1";
    public static final String NO = "0";
}
