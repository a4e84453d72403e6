/*
 * Maps the content style number of a detail template item to the view item type used to pick a
 * card presenter. A static table, filled once when the class loads, links selected ContentStyle
 * codes to ItemType codes. convert2ItemType reads that table and falls back to TYPE_ERROR.
 * isBgItem tests separately for style 48, which has no table entry. Both read only
 * DetailTemplateContentResult.getContentStyle().
 */
package com.letv.tv.detail.template;

import com.letv.tv.detail.model.DetailTemplateContentResult;

import java.util.HashMap;

public class TemplateId {

    /**
     * Written only by the static block, so every lookup after class load sees the same twenty
     * entries.
     */
    private static final HashMap<Integer, Integer> templateIdTable = new HashMap<>();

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
        // Follows the same pattern as the other entries: the digits of the ItemType name are
        // joined and the leading zero is dropped, so 0102 and 2101 give 1022101.
        templateIdTable.put(ContentStyle.STYLE_2101, ItemType.TYPE_0102_2101);
        templateIdTable.put(ContentStyle.STYLE_3, ItemType.TYPE_0104_03);
        templateIdTable.put(ContentStyle.STYLE_32, ItemType.TYPE_0106_32);
        templateIdTable.put(ContentStyle.STYLE_60, ItemType.TYPE_0212_60);
        templateIdTable.put(ContentStyle.STYLE_50, ItemType.TYPE_0110_50);
        templateIdTable.put(ContentStyle.STYLE_51, ItemType.TYPE_0103_51);
        templateIdTable.put(ContentStyle.STYLE_52, ItemType.TYPE_0105_52);
        // Part styles 39, 40 and 41 map to 10039, 10040 and 10041, which keeps them in the same
        // five-digit range as the other codes.
        templateIdTable.put(ContentStyle.STYLE_PART_39, ItemType.TYPE_PART_39);
        templateIdTable.put(ContentStyle.STYLE_PART_40, ItemType.TYPE_PART_40);
        templateIdTable.put(ContentStyle.STYLE_PART_41, ItemType.TYPE_PART_41);
    }

    /**
     * Private codes compared against getContentStyle(); styles listed here but absent from the
     * table, such as 1 or 25, convert to TYPE_ERROR.
     */
    private interface ContentStyle {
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
        int STYLE_47 = 47;
        int STYLE_50 = 50;
        int STYLE_44 = 44;
        int STYLE_45 = 45;
        int STYLE_51 = 51;
        int STYLE_52 = 52;
        int STYLE_PART_39 = 39;
        int STYLE_PART_40 = 40;
        int STYLE_PART_41 = 41;
        int STYLE_48 = 48;
        int STYLE_60 = 60;
        int STYLE_2101 = 2101;
        int TYPE_1 = 1;
        int TYPE_2 = 2;
    }

    public interface NativeType {
        int TYPE_MINE_HEAD = 11;
        int TYPE_MINE_HISTORY = 12;
        int TYPE_MINE_MORE = 13;
        int TYPE_SELECTION_HEAD_PAGE = 21;
        int TYPE_DETAIL_HEAD = 31;
        int TYPE_DETAIL_SERIES_LIST = 32;
        int TYPE_DETAIL_MORE = 33;
    }

    /**
     * CardPresenterFactory switches on these same numbers as literals; convert2ItemType never
     * produces TYPE_SPACE or TYPE_FOOTER.
     */
    public interface ItemType {
        int TYPE_ERROR = 10002;
        int TYPE_SPACE = 10001;
        int TYPE_FOOTER = 10003;
        int TYPE_0101_07 = 10107;
        int TYPE_0102_29 = 10229;
        int TYPE_0102_34 = 10234;
        int TYPE_0103_30 = 10330;
        int TYPE_0103_17 = 10317;
        int TYPE_0106_36 = 10636;
        int TYPE_0106_47 = 10647;
        int TYPE_0106_43 = 10643;
        int TYPE_0104_44 = 10444;
        int TYPE_0208_31 = 20831;
        int TYPE_0102_2101 = 1022101;
        int TYPE_0104_03 = 10403;
        int TYPE_0106_32 = 10632;
        int TYPE_0212_60 = 21260;
        int TYPE_0110_50 = 11050;
        int TYPE_0103_51 = 10351;
        int TYPE_0105_52 = 10552;
        int TYPE_PART_39 = 10039;
        int TYPE_PART_40 = 10040;
        int TYPE_PART_41 = 10041;
    }

    /**
     * Returns false for null; it is true only for content style 48, which convert2ItemType itself
     * would report as TYPE_ERROR.
     */
    public static boolean isBgItem(DetailTemplateContentResult item) {
        return item != null && item.getContentStyle() == ContentStyle.STYLE_48;
    }

    public static int convert2ItemType(DetailTemplateContentResult item) {
        if (item == null) {
            return ItemType.TYPE_ERROR;
        }
        int contentStyle = item.getContentStyle();
        // Styles of zero or below return TYPE_ERROR before any lookup.
        if (contentStyle < 1) {
            return ItemType.TYPE_ERROR;
        }
        // A missing key gives null, which becomes TYPE_ERROR; for example, style 7 returns 10107
        // and style 5 returns 10002.
        Integer templateInt = templateIdTable.get(contentStyle);
        return templateInt == null ? ItemType.TYPE_ERROR : templateInt;
    }
}
