/*
 * Defines the integer codes used to pick row templates and converts a result's contentStyle into
 * an item type. Server styles are the private ContentStyle constants, and the static block maps 17
 * of them to public ItemType codes. convert2ItemType looks a style up in that table and falls back
 * to TYPE_ERROR. NativeType codes never come out of the conversion; SelectionPresenterSelector
 * compares against the head-page code directly.
 */
package com.letv.tv.home.template;

import com.letv.tv.home.data.model.TemplateContentResult;

import java.util.HashMap;

/**
 * 模板类型定义，以及contentStyle到itemType的转换
 */
public class Template {


    /**
     * Only styles used as keys in templateIdTable convert to an item type. STYLE_48 is checked by
     * isBgItem instead, and every other style converts to TYPE_ERROR.
     */
    private interface ContentStyle {
        int STYLE_PART_39 = 39;//分片
        int STYLE_PART_40 = 40;//分片
        int STYLE_PART_41 = 41;//分片
        int STYLE_1 = 1;
        int STYLE_2 = 2;
        int STYLE_3 = 3;
        int STYLE_4 = 4;
        int STYLE_5 = 5;
        int STYLE_6 = 6;
        int STYLE_7 = 7;
        int STYLE_8 = 8;
        int STYLE_9 = 9;
        int STYLE_10 = 10;
        int STYLE_11 = 11;
        int STYLE_12 = 12;
        int STYLE_13 = 13;
        int STYLE_14 = 14;
        int STYLE_15 = 15;
        int STYLE_16 = 16;
        int STYLE_17 = 17;
        int STYLE_18 = 18;
        int STYLE_19 = 19;
        int STYLE_20 = 20;
        int STYLE_21 = 21;
        int STYLE_22 = 22;
        int STYLE_23 = 23;
        int STYLE_24 = 24;
        int STYLE_25 = 25;
        int STYLE_29 = 29;
        int STYLE_30 = 30;
        int STYLE_31 = 31;
        int STYLE_32 = 32;
        int STYLE_33 = 33;
        int STYLE_34 = 34;
        int STYLE_35 = 35;
        int STYLE_36 = 36;
        int STYLE_43 = 43;
        int STYLE_44 = 44;
        int STYLE_45 = 45;
        int STYLE_47 = 47;
        int STYLE_48 = 48;
        int STYLE_2101 = 2101;
        int STYLE_60 = 60;

        int TYPE_1 = 1;
        int TYPE_2 = 2;
    }

    /**
     * All values are distinct, which a switch over them, like the one in SelectionFragment,
     * requires. TYPE_ERROR is what convert2ItemType returns for unknown styles.
     */
    public interface ItemType {
        int TYPE_0101_07 = 10107;
        int TYPE_0102_29 = 10229;
        int TYPE_0102_34 = 10234;
        int TYPE_0103_30 = 10330;
        int TYPE_0106_36 = 10636;
        int TYPE_0106_47 = 10647;
        int TYPE_0106_43 = 10643;
        int TYPE_0104_44 = 10444;
        int TYPE_0103_17 = 10317;
        int TYPE_0208_31 = 20831;
        int TYPE_0102_2101 = 1022101;
        int TYPE_0104_03 = 10403;
        int TYPE_0106_32 = 10632;
        int TYPE_0212_60 = 21260;
        int TYPE_PART_39 = 10039;
        int TYPE_PART_40 = 10040;
        int TYPE_PART_41 = 10041;
        /**
         * 当前错误的标记。
         */
        int TYPE_ERROR = 10002;
        /**
         * 留白Row
         */
        int TYPE_SPACE = 10001;
        /**
         * Footer
         */
        int TYPE_FOOTER = 10003;
    }

    /**
     * 原生模板类型 .
     */
    public interface NativeType {
        //精选 HeadView Page
        int TYPE_SELECTION_HEAD_PAGE = 21;

        //会员页面Head
        int TYPE_MINE_HEAD = 11;
        //会员页面观看历史
        int TYPE_MINE_HISTORY = 12;
        //会员更多功能图标
        int TYPE_MINE_MORE = 13;

    }
    /**
     * contentStyle与itemType对应关系
     */
    private static final HashMap<Integer, Integer> templateIdTable = new HashMap<Integer, Integer>();

    static {
        // Adding a put here is what makes convert2ItemType recognise a style. A duplicate key
        // would silently replace the earlier mapping.
        templateIdTable.put(ContentStyle.STYLE_7,  ItemType.TYPE_0101_07);
        templateIdTable.put(ContentStyle.STYLE_29, ItemType.TYPE_0102_29);
        templateIdTable.put(ContentStyle.STYLE_34, ItemType.TYPE_0102_34);
        templateIdTable.put(ContentStyle.STYLE_30, ItemType.TYPE_0103_30);
        templateIdTable.put(ContentStyle.STYLE_17, ItemType.TYPE_0103_17);
        templateIdTable.put(ContentStyle.STYLE_36, ItemType.TYPE_0106_36);
        templateIdTable.put(ContentStyle.STYLE_47, ItemType.TYPE_0106_47);
        templateIdTable.put(ContentStyle.STYLE_43,  ItemType.TYPE_0106_43);
        templateIdTable.put(ContentStyle.STYLE_44, ItemType.TYPE_0104_44);
        templateIdTable.put(ContentStyle.STYLE_31, ItemType.TYPE_0208_31);
        templateIdTable.put(ContentStyle.STYLE_2101, ItemType.TYPE_0102_2101);
        templateIdTable.put(ContentStyle.STYLE_3, ItemType.TYPE_0104_03);
        templateIdTable.put(ContentStyle.STYLE_32, ItemType.TYPE_0106_32);
        templateIdTable.put(ContentStyle.STYLE_60, ItemType.TYPE_0212_60);
        templateIdTable.put(ContentStyle.STYLE_PART_39, ItemType.TYPE_PART_39);
        templateIdTable.put(ContentStyle.STYLE_PART_40, ItemType.TYPE_PART_40);
        templateIdTable.put(ContentStyle.STYLE_PART_41, ItemType.TYPE_PART_41);
    }

    /**
     * @param contentResult 模板数据
     * @return 是否为BG模板
     */
    public static boolean isBgItem(final TemplateContentResult contentResult) {
        boolean isBg = false;
        // A null result counts as not a background item rather than raising an error.
        if (contentResult != null && ContentStyle.STYLE_48 == contentResult.getContentStyle()) {
           isBg = true;
        }
        return isBg;
    }

    /**
     * 将contentStyle转换为itemType value。
     * @param contentResult 模板数据
     * @return itemType
     */
    public static int convert2ItemType(final TemplateContentResult contentResult) {
        // Starts at TYPE_ERROR, so every failed path returns it. Examples: style 43 gives 10643,
        // while null input, style 0, a negative style or the unmapped style 5 all give 10002.
        int templateType = ItemType.TYPE_ERROR;
        int contentStyle = -1;
        if (contentResult != null) {
            contentStyle = contentResult.getContentStyle();
            // Styles below 1 skip the lookup; it would find nothing anyway, since every key is
            // positive.
            if (contentStyle >= 1) {
                // get boxes the int and returns null for a missing key, so the result is checked
                // before unboxing.
                Integer type = templateIdTable.get(contentStyle);
                if (type != null) {
                    templateType = type;
                }
            }
        }
        return templateType;
    }
}
