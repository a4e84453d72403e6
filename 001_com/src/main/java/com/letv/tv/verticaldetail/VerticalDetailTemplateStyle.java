/*
 * Int card-type constants that adapter rows report and the fragment switches on; SOURCE retention
 * keeps the annotation out of class files.
 */
package com.letv.tv.verticaldetail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.SOURCE)
public @interface VerticalDetailTemplateStyle {
    int TYPE_HEADER = 10;//头部card
    int TYPE_VIDEO_SERIES_LIST = 11;//选集/推荐/综艺
    int TYPE_IMAGE_LIST = 12;//相关影视
    int TYPE_CIRCLE_IMAGE_LIST = 13;//演职人员
    int TYPE_GALLERY_4_IMAGE = 14;//四组图多图
    int TYPE_GALLERY_3_IMAGE = 15;//三组图多图
}
