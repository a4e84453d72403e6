/*
 * Maps the string category ids carried in video data to enum constants and Chinese display names.
 * getCategoryById scans every constant for an exact string match and falls back to OTHER.
 * getCategoryNameById builds on that lookup, switching on the constant it returns to pick a name
 * constant, with "其他" as the default.
 */
package com.letv.core.constants;

import android.text.TextUtils;

/**
 * 视频类型
 */
public enum Category {

    /**
     * Ids are matched with String.equals, so only the exact text matches: "1" gives MOVIE, but
     * "01" or " 1" give OTHER. The numbers are not contiguous, so an id such as "6" or "8" also
     * gives OTHER.
     */
    MOVIE("1"), // 电影
    TV_SERIES("2"), // 电视剧
    ENTERTAINMENT("3"), // 娱乐
    SPORTS("4"), // 体育
    CARTOON("5"), // 动漫
    ORIGINATE("7"),// 原创
    MUSIC("9"), // 音乐
    VARIETY_SHOW("11"), // 综艺
    CAR("14"),// 汽车
    DOCUMENTARY("16"), // 纪录片
    OPENCLA("17"), // 公开课
    FASHION("20"), // 时尚
    FINANCE_ECONOMICS("22"), // 财经
    TRAVEL("23"), // 旅行
    LOVE_CHILD("34"), // 亲子
    CONSULT("1009"), // 资讯
    EDU("1021"), // 教育

    /**
     * A caller passing "-1" matches OTHER through the normal scan, which gives the same result as
     * an unknown id.
     */
    OTHER("-1"); // 其他或未找到

    public static final String VIDEO_SHOW_BY_VARIETY = "1"; // 单视频属于综艺

    private static final String NAME_MOVIE = "电影";
    private static final String NAME_TV_SERIES = "电视剧";
    private static final String NAME_ENTERTAINMENT = "娱乐";
    private static final String NAME_SPORTS = "体育";
    private static final String NAME_CARTOON = "动漫";
    private static final String NAME_MUSIC = "音乐";
    private static final String NAME_VARIETY_SHOW = "综艺";
    private static final String NAME_CAR = "汽车";
    private static final String NAME_DOCUMENTARY = "纪录片";
    private static final String NAME_FASHION = "风尚";
    private static final String NAME_FINANCE_ECONOMICS = "财经";
    private static final String NAME_LOVE_CHILD = "亲子";
    private static final String NAME_CONSULT = "咨讯";
    private static final String NAME_EDU = "教育";
    private static final String NAME_ORIGINATE = "原创";
    private static final String NAME_TRAVEL = "旅行";
    private static final String NAME_OPENCLA = "公开课";
    private static final String NAME_OTHER = "其他";

    /**
     * Holds the server-side id string; it is set once by the constructor and returned unchanged by
     * getCategoryId.
     */
    private final String categoryId;

    Category(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so those inputs skip the scan and return
     * OTHER. Otherwise it walks all 18 constants in declaration order: "11" returns VARIETY_SHOW,
     * and "12" finds nothing and returns OTHER. The result is never null.
     */
    public static Category getCategoryById(String categoryId) {
        if (!TextUtils.isEmpty(categoryId)) {
            Category[] categories = Category.values();
            for (Category category : categories) {
                if (categoryId.equals(category.categoryId)) {
                    return category;
                }
            }
        }
        return OTHER;
    }

    /**
     * 根据类型id返回相应的类型名称
     */
    public static String getCategoryNameById(String categoryId) {
        // The default stays in place for OTHER, because that case only breaks. For example, null →
        // OTHER → "其他".
        String categoryName = NAME_OTHER;
        // getCategoryById never returns null, so this enum switch cannot throw on a null selector.
        switch (getCategoryById(categoryId)) {
        case MOVIE:
            categoryName = NAME_MOVIE;
            break;
        case TV_SERIES:
            categoryName = NAME_TV_SERIES;
            break;
        case ENTERTAINMENT:
            categoryName = NAME_ENTERTAINMENT;
            break;
        case SPORTS:
            categoryName = NAME_SPORTS;
            break;
        case CARTOON:
            categoryName = NAME_CARTOON;
            break;
        case ORIGINATE:
            categoryName = NAME_ORIGINATE;
            break;
        case MUSIC:
            categoryName = NAME_MUSIC;
            break;
        case VARIETY_SHOW:
            categoryName = NAME_VARIETY_SHOW;
            break;
        case CAR:
            categoryName = NAME_CAR;
            break;
        case EDU:
            categoryName = NAME_EDU;
            break;
        case DOCUMENTARY:
            categoryName = NAME_DOCUMENTARY;
            break;
        case FASHION:
            categoryName = NAME_FASHION;
            break;
        case FINANCE_ECONOMICS:
            categoryName = NAME_FINANCE_ECONOMICS;
            break;
        case TRAVEL:
            categoryName = NAME_TRAVEL;
            break;
        case LOVE_CHILD:
            categoryName = NAME_LOVE_CHILD;
            break;
        case CONSULT:
            categoryName = NAME_CONSULT;
            break;
        case OPENCLA:
            categoryName = NAME_OPENCLA;
            break;
        case OTHER:
            break;
        }
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
