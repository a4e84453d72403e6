/*
 * Source-only annotation grouping int codes for vertical detail template item types; its six
 * values run from 10 to 15.
 */
package com.letv.tv.detail.verticaldetail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalDetailTemplateStyle {
    //这行是头
    int TYPE_HEADER = 10;
    int TYPE_VIDEO_SERIES_LIST = 11;
    int TYPE_IMAGE_LIST = 12;
    int TYPE_CIRCLE_IMAGE_LIST = 13;
    //四图
    int TYPE_GALLERY_4_IMAGE = 14;
    //三图
    int TYPE_GALLERY_3_IMAGE = 15;

}
