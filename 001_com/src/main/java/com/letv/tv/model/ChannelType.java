/*
 * Lists the main channels, each tying a string channel id to a logo drawable, a logo width
 * dimension resource and, for some, a content category id. Two lookups resolve an id or a category
 * id to a constant and fall back to CHANNEL_OTHER, so callers never get null; the is...Channel
 * checks then compare against single constants. The id, logo and width fields have setters, and
 * since enum constants are shared by the whole process, a change is seen everywhere, including by
 * later id lookups.
 */
package com.letv.tv.model;

import com.letv.tv.R;
import com.letv.core.constants.Category;

/**
 * 主频道类型
 */
public enum ChannelType {
    /**
     * Fallback for both lookups; its category is also used by CHANNEL_LIFE_HK.
     */
    CHANNEL_OTHER("0", R.drawable.logo_letv, R.dimen.dimen_160dp, Category.OTHER.getCategoryId()),// 其他
    CHANNEL_EDU("978", R.drawable.logo_letv, R.dimen.dimen_170dp, Category.EDU.getCategoryId()),//教育
    CHANNEL_TV("619", R.drawable.logo_tv, R.dimen.dimen_84_7dp, Category.TV_SERIES.getCategoryId()),       // 电视剧
    CHANNEL_FILM("631", R.drawable.logo_movie, R.dimen.dimen_56_7dp, Category.MOVIE.getCategoryId()),      // 电影
    CHANNEL_PARENTING("684", R.drawable.logo_love_child, R.dimen.dimen_57_3dp, Category.LOVE_CHILD.getCategoryId()),
    CHANNEL_CARTOON_ID("639", R.drawable.logo_cartoon, R.dimen.dimen_58_7dp, Category.CARTOON.getCategoryId()),// 动漫
    CHANNEL_SPORT("719", R.drawable.logo_sports, R.dimen.dimen_58dp, Category.SPORTS.getCategoryId()),   // 体育
    /**
     * A null category id means this channel can be found only by its channel id.
     */
    CHANNEL_NBA("732", R.drawable.logo_nba, R.dimen.dimen_122_53dp, null),       // NBA
    CHANNEL_WORLD_CUP("618", R.drawable.logo_worldcup, R.dimen.dimen_87_3dp, null),  // 世界杯
    CHANNEL_ENTERMAINT("660", R.drawable.logo_entertainment, R.dimen.dimen_58dp, Category.ENTERTAINMENT.getCategoryId()),
    CHANNEL_VARIETY("647", R.drawable.logo_zongyi, R.dimen.dimen_58dp, Category.VARIETY_SHOW.getCategoryId()),// 综艺
    CHANNEL_MUSIC("668", R.drawable.logo_music, R.dimen.dimen_57_3dp, Category.MUSIC.getCategoryId()),  // 音乐
    CHANNEL_DOCUMENT("675", R.drawable.logo_records, R.dimen.dimen_86_7dp, Category.DOCUMENTARY.getCategoryId()),// 纪录片
    CHANNEL_FINANCE("692", R.drawable.logo_finance, R.dimen.dimen_58_7dp, Category.FINANCE_ECONOMICS.getCategoryId()),// 财经
    CHANNEL_FASHION("700", R.drawable.logo_fashion, R.dimen.dimen_56dp, Category.FASHION.getCategoryId()),
    CHANNEL_CAR("703", R.drawable.logo_car, R.dimen.dimen_58dp, Category.CAR.getCategoryId()),// 汽车
    CHANNEL_TRAVEL("705", R.drawable.logo_travel, R.dimen.dimen_59_3dp, Category.TRAVEL.getCategoryId()),
    CHANNEL_4K("707", R.drawable.logo_4k, R.dimen.dimen_50_7dp, null),
    CHANNEL_3D("709", R.drawable.logo_3d, R.dimen.dimen_46dp, null),
    CHANNEL_DOLBY("711", R.drawable.logo_dolby, R.dimen.dimen_58dp, null),
    CHANNEL_1080P("713", R.drawable.logo_1080p, R.dimen.dimen_114_7dp, null),
    CHANNEL_YUEYU("715", R.drawable.logo_yueyu, R.dimen.dimen_57_3dp, null),
    CHANNEL_FREE_AREA("717", R.drawable.logo_free_area, R.dimen.dimen_116_7dp, null),// 自由区
    CHANNEL_F1("877", R.drawable.logo_f1, R.dimen.dimen_36dp, null),// F1
    CHANNEL_SPECIAL_TOPIC("796", R.drawable.logo_topic, R.dimen.dimen_58dp, null),// 专题
    /**
     * Shares CHANNEL_OTHER's category, so a lookup by that category returns CHANNEL_OTHER, which
     * is declared first.
     */
    CHANNEL_LIFE_HK("870", R.drawable.logo_letv, R.dimen.dimen_160dp, Category.OTHER.getCategoryId()),// 生活
    CHANNEL_INFO("947", R.drawable.logo_info, R.dimen.dimen_58dp, null);

    private ChannelType(String id, int logoResId, int logoWidthResId, String categoryId) {
        this.mId = id;
        this.mLogoResId = logoResId;
        this.mLogoWidthResId = logoWidthResId;
        mCategoryId = categoryId;
    }

    /** 频道ID */
    private String mId;
    /** 频道logo资源ID */
    private int mLogoResId;
    private int mLogoWidthResId;
    /**
     * Final, unlike the other fields, so category lookups are not affected by the setters.
     */
    private final String mCategoryId;

    /**
     * Linear scan in declaration order over the current ids, e.g. "631" gives CHANNEL_FILM, while
     * "999" or null gives CHANNEL_OTHER.
     */
    public static ChannelType getChannelTypeByID(String id) {
        ChannelType[] channelType = ChannelType.values();
        for (ChannelType tmpChannelType : channelType) {
            if (tmpChannelType.getId().equals(id)) {
                return tmpChannelType;
            }
        }
        return ChannelType.CHANNEL_OTHER;
    }

    public static ChannelType getChannelTypeByCategoryId(String categoryId) {
        // A null category skips the scan; entries with a null category are never matched because
        // equals is called on the argument.
        if (categoryId != null) {
            for (ChannelType tmpChannelType : ChannelType.values()) {
                if (categoryId.equals(tmpChannelType.mCategoryId)) {
                    return tmpChannelType;
                }
            }
        }
        return CHANNEL_OTHER;
    }

    /**
     * 是否other频道
     * 
     * @return
     */
    public boolean isOtherChannel() {
        // Enum constants are singletons, so equals here is an identity check.
        return CHANNEL_OTHER.equals(this);
    }

    /**
     * 是否体育频道
     * 
     * @return
     */
    public boolean isSportChannel() {
        return CHANNEL_SPORT.equals(this);
    }

    /**
     * 是否音乐频道
     * 
     * @return
     */
    public boolean isMusicChannel() {
        return CHANNEL_MUSIC.equals(this);
    }

    /**
     * 是否杜比频道
     * 
     * @return
     */
    public boolean isDolbyChannel() {
        return CHANNEL_DOLBY.equals(this);
    }

    /**
     * 是否电影频道
     * 
     * @return
     */
    public boolean isFilmChannel() {
        return CHANNEL_FILM.equals(this);
    }

    public String getId() {
        return mId;
    }

    /**
     * Changes the id for this constant everywhere; getChannelTypeByID will then match the new id
     * and no longer the old one.
     */
    public void setId(String id) {
        this.mId = id;
    }

    public int getLogoResId() {
        return mLogoResId;
    }

    /**
     * Like the other setters, the new value replaces the constant's value for every user.
     */
    public void setLogoResId(int logoResId) {
        this.mLogoResId = logoResId;
    }

    public int getLogoWidthResId() {
        return mLogoWidthResId;
    }

    public void setLogoWidthResId(int logoWidthResId) {
        this.mLogoWidthResId = logoWidthResId;
    }
}
