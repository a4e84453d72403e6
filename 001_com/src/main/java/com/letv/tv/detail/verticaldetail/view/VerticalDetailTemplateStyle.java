/*
 * Int constants 10 to 15 naming the template styles, grouped as an IntDef so lint can flag an int
 * outside this set wherever the annotation is applied. With flag = false the values are single
 * choices, not bit masks to combine, and SOURCE retention means nothing is kept at run time.
 */
package com.letv.tv.detail.verticaldetail.view;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 样式模板类型
 */
@IntDef(flag = false,
        value = {
                VerticalDetailTemplateStyle.TYPE_HEADER,
                VerticalDetailTemplateStyle.TYPE_VIDEO_SERIES_LIST,
                VerticalDetailTemplateStyle.TYPE_IMAGE_LIST,
                VerticalDetailTemplateStyle.TYPE_CIRCLE_IMAGE_LIST,
                VerticalDetailTemplateStyle.TYPE_GALLERY_4_IMAGE,
                VerticalDetailTemplateStyle.TYPE_GALLERY_3_IMAGE
        })
@Retention(RetentionPolicy.SOURCE)
public @interface VerticalDetailTemplateStyle {
    int TYPE_HEADER = 10;
    int TYPE_VIDEO_SERIES_LIST = 11;
    int TYPE_IMAGE_LIST = 12;
    int TYPE_CIRCLE_IMAGE_LIST = 13;
    int TYPE_GALLERY_4_IMAGE = 14;
    int TYPE_GALLERY_3_IMAGE = 15;
}
