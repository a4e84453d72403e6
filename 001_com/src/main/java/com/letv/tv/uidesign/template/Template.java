/*
 * Holds the style ids that come back from a content result, the internal item types used to choose
 * presenters and rows, and section types for native pages. A static table, filled once when the
 * class loads, maps style ids to item types. convert2ItemType reads it and falls back to
 * TYPE_ERROR for unmapped styles, which RowFactory turns into an EmptyRow. isBgItem picks out
 * style 48, which is not in the table and is handled as a page background. For example, style 2110
 * gives TYPE_32_2110 (322110), while style 48 or style 1 gives TYPE_ERROR.
 */
package com.letv.tv.uidesign.template;

import com.letv.core.model.TemplateContentResult;

import java.util.HashMap;

public class Template {

    /**
     * Style ids as returned by getContentStyle. Only the ids put into the table below map to an
     * item type: 3, 7, 17, 29 to 36, 43, 44, 47, 50 to 52, 60, 2101 to 2114 and STYLE_2109_SUB.
     * Any other id, including 48, converts to TYPE_ERROR.
     */
    public interface ContentStyle {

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
        int STYLE_48 = 48;   //动态背景
        int STYLE_50 = 50;
        int STYLE_51 = 51;
        int STYLE_52 = 52;
        int STYLE_60 = 60;
        int STYLE_2101 = 2101;
        int STYLE_2102 = 2102;
        int STYLE_2103 = 2103;
        int STYLE_2104 = 2104;
        int STYLE_2105 = 2105;
        int STYLE_2106 = 2106;
        int STYLE_2107 = 2107;
        int STYLE_2108 = 2108;
        int STYLE_2109 = 2109;
        int STYLE_2109_SUB = 210911;
        int STYLE_2110 = 2110;
        int STYLE_2111 = 2111;
        int STYLE_2112 = 2112;
        int STYLE_2113 = 2113;
        int STYLE_2114 = 2114;

        int STYLE_1394 = 1394;
        int STYLE_1395 = 1395;

        /**
         * TYPE_1 and TYPE_2 share their values with STYLE_1 and STYLE_2 and are not in the table.
         */
        int TYPE_1 = 1;
        int TYPE_2 = 2;
    }


    /**
     * Item types passed to the presenter factory. TYPE_2111 to TYPE_2114 keep the same number as
     * their style id, and the 1000x values are not produced by the style table.
     */
    public interface ItemType {


        int TYPE_SPACE = 10001; //占位
        int TYPE_ERROR = 10002;
        int TYPE_FOOTER = 10003;
        int TYPE_PAGE_FOOTER = 10004;
        int TYPE_D_FOOTER = 10006;
        int TYPE_SPECIAL_TOPIC_HEAD = 10005;

        int TYPE_0101_07 = 10107;
        int TYPE_0102_29 = 10229;
        int TYPE_0102_34 = 10234;
        int TYPE_0103_30 = 10330;
        int TYPE_0103_17 = 10317;
        int TYPE_0103_51 = 10351;
        int TYPE_0104_03 = 10403;
        int TYPE_0104_44 = 10444;
        int TYPE_0105_52 = 10552;
        int TYPE_0106_32 = 10632;
        int TYPE_0106_36 = 10636;
        int TYPE_0106_47 = 10647;
        int TYPE_0106_43 = 10643;
        int TYPE_0110_50 = 11050;
        int TYPE_0208_31 = 20831;
        int TYPE_0212_60 = 21260;


        int TYPE_32_2102 = 322102;
        int TYPE_32_2103 = 322103;
        int TYPE_32_2104 = 322104;
        int TYPE_32_2105 = 322105;
        int TYPE_32_2106 = 322106;
        int TYPE_0102_2101 = 1022101;
        int TYPE_32_2107 = 322107;
        int TYPE_32_2108 = 322108;
        int TYPE_32_2109 = 322109;
        /**
         * No style maps to this type; RowFactory chooses it directly for a 2109 row that has a
         * card with an empty image.
         */
        int TYPE_32_21091 = 3221091;
        /**
         * Reached both through STYLE_2109_SUB in the table and directly, when RowFactory builds
         * the sub row that follows a 2109 row.
         */
        int TYPE_32_2109_SUB = 32210911;
        int TYPE_32_2110 = 322110;
        int TYPE_2111 = 2111;
        int TYPE_2112 = 2112;
        int TYPE_2113 = 2113;
        int TYPE_2114 = 2114;

    }

    /**
     * Section types for the detail and mine pages; none of them appear in the style table or in
     * RowFactory.
     */
    public interface NativeType {
        /**
         * 详情头部区域
         */
        int TYPE_DETAIL_HEAD = 31;
        /**
         * 详情系列位
         */
        int TYPE_DETAIL_SERIES_LIST = 32;
        /**
         * 详情底部更多
         */
        int TYPE_DETAIL_MORE = 33;
        /**
         * 行为区
         */
        int TYPE_MINE_ACTION = 15;
        /**
         * 功能行
         */
        int TYPE_MINE_FUNCTION = 16;
        /**
         * 猜你喜欢
         */
        int TYPE_MINE_GUESS_YOU_LIKE = 14;
        /**
         * 我的头部区
         */
        int TYPE_MINE_HEAD = 11;
        /**
         * 历史记录区
         */
        int TYPE_MINE_HISTORY = 12;
        /**
         * 查看更多
         */
        int TYPE_MINE_MORE = 13;

    }

    /**
     * Style id to item type. Written only in the static block during class loading and read only
     * by convert2ItemType, so it never changes after loading.
     */
    private static final HashMap<Integer, Integer> templateIdTable = new HashMap<Integer, Integer>();

    static {
        templateIdTable.put(ContentStyle.STYLE_7, ItemType.TYPE_0101_07);
        templateIdTable.put(ContentStyle.STYLE_29, ItemType.TYPE_0102_29);
        templateIdTable.put(ContentStyle.STYLE_34, ItemType.TYPE_0102_34);
        templateIdTable.put(ContentStyle.STYLE_30, ItemType.TYPE_0103_30);
        templateIdTable.put(ContentStyle.STYLE_17, ItemType.TYPE_0103_17);
        templateIdTable.put(ContentStyle.STYLE_36, ItemType.TYPE_0106_36);
        templateIdTable.put(ContentStyle.STYLE_47, ItemType.TYPE_0106_47);
        templateIdTable.put(ContentStyle.STYLE_43, ItemType.TYPE_0106_43);
        templateIdTable.put(ContentStyle.STYLE_44, ItemType.TYPE_0104_44);
        templateIdTable.put(ContentStyle.STYLE_31, ItemType.TYPE_0208_31);
        templateIdTable.put(ContentStyle.STYLE_2101, ItemType.TYPE_0102_2101);
        templateIdTable.put(ContentStyle.STYLE_3, ItemType.TYPE_0104_03);
        templateIdTable.put(ContentStyle.STYLE_32, ItemType.TYPE_0106_32);
        templateIdTable.put(ContentStyle.STYLE_60, ItemType.TYPE_0212_60);
        templateIdTable.put(ContentStyle.STYLE_50, ItemType.TYPE_0110_50);
        templateIdTable.put(ContentStyle.STYLE_51, ItemType.TYPE_0103_51);
        templateIdTable.put(ContentStyle.STYLE_52, ItemType.TYPE_0105_52);
        templateIdTable.put(ContentStyle.STYLE_2102, ItemType.TYPE_32_2102);
        templateIdTable.put(ContentStyle.STYLE_2103, ItemType.TYPE_32_2103);
        templateIdTable.put(ContentStyle.STYLE_2104, ItemType.TYPE_32_2104);
        templateIdTable.put(ContentStyle.STYLE_2105, ItemType.TYPE_32_2105);
        templateIdTable.put(ContentStyle.STYLE_2106, ItemType.TYPE_32_2106);
        templateIdTable.put(ContentStyle.STYLE_2107, ItemType.TYPE_32_2107);
        templateIdTable.put(ContentStyle.STYLE_2108, ItemType.TYPE_32_2108);
        templateIdTable.put(ContentStyle.STYLE_2109, ItemType.TYPE_32_2109);
        templateIdTable.put(ContentStyle.STYLE_2109_SUB, ItemType.TYPE_32_2109_SUB);
        templateIdTable.put(ContentStyle.STYLE_2110, ItemType.TYPE_32_2110);
        templateIdTable.put(ContentStyle.STYLE_2111, ItemType.TYPE_2111);
        templateIdTable.put(ContentStyle.STYLE_2112, ItemType.TYPE_2112);
        templateIdTable.put(ContentStyle.STYLE_2113, ItemType.TYPE_2113);
        templateIdTable.put(ContentStyle.STYLE_2114, ItemType.TYPE_2114);
    }

    /**
     * Null-safe: a null row is never a background item.
     */
    public static boolean isBgItem(TemplateContentResult row) {
        return row != null && ContentStyle.STYLE_48 == row.getContentStyle();
    }

    /**
     * A null row, a style below 1, or a style missing from the table all give TYPE_ERROR;
     * otherwise the mapped type is returned, for example style 43 gives TYPE_0106_43.
     */
    public static int convert2ItemType(TemplateContentResult row) {
        if (row == null) {
            return ItemType.TYPE_ERROR;
        }
        int styleId = row.getContentStyle();
        if (styleId < 1) {
            return ItemType.TYPE_ERROR;
        }
        // The int style id is boxed for the lookup; a missing key returns null, which is replaced
        // by TYPE_ERROR before the value is unboxed.
        Integer value = templateIdTable.get(styleId);
        if (value == null) {
            value = ItemType.TYPE_ERROR;
        }
        return value;
    }

}
