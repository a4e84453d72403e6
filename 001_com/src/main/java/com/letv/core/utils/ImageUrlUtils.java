/*
 * Builds sized image URLs: the domain is passed through LeDomainUtils.urlDomainReplace, then,
 * except for GIFs, a scale path is inserted before the file name.
 */
package com.letv.core.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 图片尺寸的设置
 */
public class ImageUrlUtils {

    private static String TAG = "ImageUrlUtils";

    /**
     * 获取不同url
     */
    public static Uri buildUri(String pic_url, int width, int height) {
        // Returns null, not an empty Uri, for a null or empty url.
        return TextUtils.isEmpty(pic_url) ? null : Uri.parse(buildUrl(pic_url, width, height));
    }

    /**
     * 获取不同url
     */
    public static String buildUrl(String pic_url, int width, int height) {
        return TextUtils.isEmpty(pic_url) ? null : (LeDomainUtils.isGif(pic_url) ? LeDomainUtils.urlDomainReplace(pic_url) : getNewUrl(LeDomainUtils.urlDomainReplace(pic_url), width, height));
    }

    /**
     * 返回缩放后的图片
     */
    private static String getNewUrl(String oldPicUrl, int picWidth, int picHeight) {
        if (TextUtils.isEmpty(oldPicUrl)){
            return "";
        } else {
            StringBuilder newPicUrl = new StringBuilder(oldPicUrl);
            int lastPos = oldPicUrl.lastIndexOf("/");
            if (lastPos >= 0 && picWidth > 0) {
                newPicUrl.insert(lastPos, String.format("/scale/w/%s/h/%s", picWidth, picHeight));
            }
            return newPicUrl.toString();
        }
    }

}
