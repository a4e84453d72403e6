/*
 * Decides which corner label, if any, a result card shows and applies it to a TextView.
 * getIconType tests an item's raw fields against fixed codes in priority order and returns the
 * first matching IconType, or null when none matches. setTextViewByType maps that type to a
 * background drawable, a text colour and a string resource, and hides the label for a null type,
 * for a zero string id, and in Lechild search mode for any type other than the two VIP types.
 */
package com.letv.leso.common.tools;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.leso.common.R;
import com.letv.search.core.tools.StringUtil;

/**
 * 获取左上角角标类型
 */
public class IconTools {


    public enum IconType {
        TYPE_VIP_EXTRA,// 影片额外包月付费播放标签
        TYPE_TRAILER, // 花絮标签
        TYPE_GAG,  // 搞怪标签
        TYPE_WEB,// web独播标签
        TYPE_VIP,// vip付费标签
        TYPE_ORIGINAL,// 微视频原创标签
        TYPE_NEW, // 最新标签
        TYPE_LECHID,// 乐儿童标签
    }

    /**
     * True for category 1021 items whose subCategoryIds contain 542015 as judged by
     * StringUtil.isContainsItem, and for every item while Lechild search mode is on.
     */
    public static boolean isCategoryLechild(int categoryId, String subCategoryIds) {
        return ((categoryId == 1021 && StringUtil.isContainsItem(subCategoryIds, "542015")) || ResourceManager.isLechildSearch());
    }


    /**
     * 是否花絮
     */
    public static boolean isTrailer(int dataType, String videoType) {
        // The trailer, gag, web and original checks all require dataType 1; any other dataType
        // fails them, whatever the string field holds.
        return 1 == dataType && "180002".equals(videoType);
    }

    /**
     * 是否搞怪
     */
    public static boolean isGag(int dataType, String videoType) {
        return 1 == dataType && "180003".equals(videoType);
    }

    /**
     * 是否web独播
     */
    public static boolean isWeb(int dataType, String src) {
        return 1 == dataType && "2".equals(src);
    }

    /**
     * 是否会员
     */
    public static boolean isVip(String isPay) {
        // The literal is the receiver of equals, so a null isPay gives false instead of throwing.
        return "1".equals(isPay);
    }

    /**
     * 是否微剧
     */
    public static boolean isOriginal(int dataType, String isHomemadeStr) {
        return 1 == dataType && "1".equals(isHomemadeStr);
    }


    public static IconType getIconType(int categoryId, String subCategoryIds,
                                       int dataType, String src,
                                       String isPay,
                                       String allowMobile,
                                       String isHomemade,
                                       String videoType) {
        // Fills payType with an empty string and isCoupon with 0 for callers that lack those
        // fields.
        return getIconType(categoryId, subCategoryIds, dataType, src, isPay, allowMobile, isHomemade, videoType, "", 0);
    }

    /**
     * 获取角标类型
     *
     * @param categoryId     接口返回的categoryId字段
     * @param subCategoryIds 子分类
     * @param dataType       数据类型
     * @param src            接口返回的src字段
     * @param isPay          接口返回的ispay字段
     * @param allowMobile    接口返回的allowmobile字段
     * @param isHomemade     接口返回的ishomemade字段
     * @param videoType      接口返回的videotype字段
     * @param payType        付费类型
     * @param isCoupon       isCoupon字段
     * @return IconType
     */
    public static IconType getIconType(int categoryId, String subCategoryIds,
                                       int dataType, String src,
                                       String isPay,
                                       String allowMobile,
                                       String isHomemade,
                                       String videoType,
                                       String payType,
                                       int isCoupon) {
        Logger.print("IconTools", "categoryId: " + categoryId + "subCategory: " + subCategoryIds + "dataType: " + dataType + ",src:" + src + ",ispay:" + isPay + ",isHomemade:" + isHomemade + ",videoType:" + videoType + ",payType:" + payType + ",isCoupon:" + isCoupon);
        // The order of the checks settles overlaps: a paid trailer (dataType 1, videoType 180002,
        // isPay 1) gets TYPE_TRAILER, not TYPE_VIP, and a paid web item with payType 860001 and
        // isCoupon 0 gets TYPE_VIP_EXTRA, not TYPE_WEB. With no match the result stays null.
        IconType type = null;
        if (isTrailer(dataType, videoType)) {
            type = IconType.TYPE_TRAILER;
        } else if (isGag(dataType, videoType)) {
            type = IconType.TYPE_GAG;
        } else if (isVipExtra(isPay, payType, isCoupon)) {
            type = IconType.TYPE_VIP_EXTRA;
        } else if (isWeb(dataType, src)) {
            type = IconType.TYPE_WEB;
        } else if (isVip(isPay)) {
            type = IconType.TYPE_VIP;
        } else if (isCategoryLechild(categoryId, subCategoryIds) && !ResourceManager.isLechildSearch()) {
            type = IconType.TYPE_LECHID;
        } else if (isOriginal(dataType, isHomemade)) {
            type = IconType.TYPE_ORIGINAL;
        }
        return type;
    }

    /**
     * 获取对应的背景
     */
    private static int getBackGroundByType(IconType type) {
        // The two VIP types have their own drawables and every other type shares bg_other_label; a
        // switch on a null type throws NullPointerException, so the caller must filter out null,
        // as setTextViewByType does.
        int result = 0;
        switch (type) {
            case TYPE_VIP_EXTRA:
                result = R.drawable.bg_vip_extra_label;
                break;
            case TYPE_VIP:
                result = R.drawable.bg_vip_label;
                break;
            case TYPE_TRAILER:
            case TYPE_GAG:
            case TYPE_WEB:
            case TYPE_ORIGINAL:
            case TYPE_NEW:
            case TYPE_LECHID:
                result = R.drawable.bg_other_label;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

  
    /**
     * Returns a colour resource id, not a colour; setTextViewByType resolves it through the
     * application resources.
     */
    private static int getTextColorByType(IconType type) {
        int result = 0;
        switch (type) {
            case TYPE_VIP_EXTRA:
                result = R.color.vip_extra_lable_text_color;
                break;
            case TYPE_VIP:
                result = R.color.vip_lable_text_color;
                break;
            case TYPE_TRAILER:
            case TYPE_GAG:
            case TYPE_WEB:
            case TYPE_ORIGINAL:
            case TYPE_NEW:
            case TYPE_LECHID:
                result = R.color.other_lable_text_color;
                break;
            default:
                result = 0;
                break;
        }

        return result;
    }

    /**
     * Every IconType constant has a case, so no current value reaches the 0 default; a null type
     * throws NullPointerException from the switch.
     */
    public static int getTextByType(IconType type) {
        int result = 0;
        switch (type) {
            case TYPE_VIP_EXTRA:
                result = R.string.leso_common_rotate_icon_vip_extra;
                break;
            case TYPE_TRAILER:
                result = R.string.leso_common_rotate_icon_trailer;
                break;
            case TYPE_GAG:
                result = R.string.leso_common_rotate_icon_gag;
                break;
            case TYPE_WEB:
                result = R.string.leso_common_rotate_icon_web;
                break;
            case TYPE_VIP:
                result = R.string.leso_common_rotate_icon_vip;
                break;
            case TYPE_ORIGINAL:
                result = R.string.leso_common_rotate_icon_original;
                break;
            case TYPE_NEW:
                result = R.string.leso_common_rotate_icon_new;
                break;
            case TYPE_LECHID:
                result = R.string.leso_common_rotate_icon_child;
                break;
            default:
                result = 0;
                break;

        }
        return result;
    }


    public static void setTextViewByType(TextView iconText, IconType type, Context context) {
        // A null view is ignored, and a null type hides the label, so a null result from
        // getIconType shows no label.
        if (iconText == null) {
            return;
        } else if (type == null) {
            iconText.setVisibility(View.GONE);
            return;
        } else {
            // In Lechild search mode only TYPE_VIP and TYPE_VIP_EXTRA are shown, and every other
            // label is hidden.
            if (ResourceManager.isLechildSearch() && (type != IconType.TYPE_VIP && type != IconType.TYPE_VIP_EXTRA)) {
                iconText.setVisibility(View.GONE);
                return;
            } else {
                iconText.setBackgroundResource(IconTools.getBackGroundByType(type));
                // The colour comes from the application context and the text from the passed
                // context, so context affects only the string lookup.
                iconText.setTextColor(ContextProvider.getApplicationContext().getResources().getColor(IconTools.getTextColorByType(type)));
                int resId = IconTools.getTextByType(type);
                // Visibility is set on every path that has a view, so a reused TextView never
                // keeps the visibility from its previous item.
                if (resId != 0) {
                    iconText.setText(context.getString(resId));
                    iconText.setVisibility(View.VISIBLE);
                } else {
                    iconText.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 获取影片额外权益
     */
    private static boolean isVipExtra(String isPay, String payType, int isCoupon) {
        // All three conditions must hold: isPay 1, payType 860001 and isCoupon other than 1. For
        // example, with isCoupon 1 getIconType goes on to its later checks and gives TYPE_VIP,
        // unless the item passes the web check first.
        return isVip(isPay) && "860001".equals(payType) && !(isCoupon == 1);
    }

}
