/*
 * Guesses a MIME type from substrings of a URL, checked case-insensitively in a fixed order. A
 * null URL gives text/plain, and anything unmatched gives video/x-flv.
 */
package com.letv.adlib.model.utils;

public class MediaTypeUtil {
    public static String getResourceType(String imgURL){
        // 内容 MINETYPE
        String mType ="text/plain";
        
        if(imgURL==null){
            return mType;
        }
        
        // 无法识别的扩展名按flv处理
        mType = "video/x-flv";
        // Order decides mixed URLs: "a.flv?x.mp4" matches flv first, and "letvextid=1" also means
        // flv.
        if (imgURL.toLowerCase().contains(".flv") || imgURL.toLowerCase().contains(
                "letvextid=1")) {
            mType = "video/x-flv";
        } else if (imgURL.toLowerCase().contains(".mp4") || imgURL.toLowerCase().contains(
                ".f4v")) {
            mType = "video/mp4";
        } else if (imgURL.toLowerCase().contains(".swf")) {
            mType = "application/x-shockwave-flash";
        } else if (imgURL.toLowerCase().contains(".jpg") || imgURL.toLowerCase().contains(
                ".jpeg")) {
            mType = "image/jpeg";
        } else if (imgURL.toLowerCase().contains(".png")) {
            mType = "image/png";
        } else if (imgURL.toLowerCase().contains(".gif")) {
            mType = "image/gif";
        }
        return mType;
    }
}
