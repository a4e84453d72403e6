/*
 * Immutable card data for one channel entry: titles, image, rank, content type, icon type and a
 * score. The constructors all end in the full one, which splits the score once into whole and
 * fraction parts. The getters then turn the content type and the channel id into yes-or-no checks
 * through ContentType and ChannelType.
 */
package com.letv.tv.model;

import com.letv.core.utils.StringUtils;
import com.letv.tv.constants.ContentType;

public class ChannelInformation {
    private final String mChannelId;
    private final String mTitle;
    private final String mSubTitle;
    private final String mImgUrl;
    private final boolean mIsRank;
    private final String mScore;
    private final int mPosition;
    private final int mContentType;
    private final String iconType;
    /**
     * Not final because cutScore fills it after the other fields are set; it holds the score split
     * at the dot.
     */
    private String[] mScoreArr;

    /**
     * The empty score passed on has no dot, so both score parts read as empty.
     */
    public ChannelInformation(String channelId, String title, String subTitle, String imgUrl, int contentType, String iconType) {
        this(channelId, title, subTitle, imgUrl, false, 0, contentType, iconType);
    }

    public ChannelInformation(String channelId, String title, String subTitle, String imgUrl, String score, int contentType) {
        this(channelId, title, subTitle, imgUrl, false, 0, score, contentType, null);
    }

    public ChannelInformation(String channelId, String title, String subTitle, String imgUrl, boolean isRank, int position, int contentType, String iconType) {
        this(channelId, title, subTitle, imgUrl, isRank, position, "", contentType, iconType);
    }

    public ChannelInformation(String channelId, String title, String subTitle, String imgUrl, boolean isRank, int position, String score, int contentType, String iconType) {
        mChannelId = channelId;
        mTitle = title;
        mSubTitle = subTitle;
        mImgUrl = imgUrl;
        mIsRank = isRank;
        mPosition = position;
        mScore = score;
        mContentType = contentType;
        this.iconType = iconType;
        cutScore();
    }

    public boolean isPlayVideo() {
        return ContentType.isTypeVideo(mContentType);
    }

    public boolean isAlbum() {
        return ContentType.isTypeAlbum(mContentType);
    }

    /**
     * 是否dolby频道
     * 
     * @return
     */
    public boolean isDolby() {
        // Unknown or null channel ids map to CHANNEL_OTHER, so they give false here.
        return ChannelType.getChannelTypeByID(mChannelId).isDolbyChannel();
    }

    public boolean isRank() {
        return mIsRank;
    }

    public String getRankPosition() {
        // Position is zero-based, so 0 shows as "1".
        return Integer.toString(mPosition + 1);
    }

    /**
     * 是否电影频道
     * 
     * @return
     */
    public boolean isShowScore() {
        return ChannelType.getChannelTypeByID(mChannelId).isFilmChannel();
    }

    public String getScoreFirstNum() {
        return mScoreArr != null && mScoreArr.length > 0 && mScoreArr[0] != null ? mScoreArr[0] : "";
    }

    public String getScoreSecondNumber() {
        // For score "8.5" the parts are "8" and "5", so this returns ".5" and getScoreFirstNum
        // returns "8"; with no dot both return "".
        return mScoreArr != null && mScoreArr.length > 1 && mScoreArr[1] != null ? "." + mScoreArr[1] : "";
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getIconType() {
        return iconType;
    }

    private void cutScore() {
        if (mScoreArr == null) {
            // A score that StringUtils.equalsNull flags, or that has no dot, such as "9", gets two
            // empty parts.
            if (StringUtils.equalsNull(mScore) || !mScore.contains(".")) {
                mScoreArr = new String[] { "", "" };
            } else {
                // The dot is escaped because split takes a regex; "8.5.1" gives three parts and
                // only the first two are read.
                mScoreArr = mScore.split("\\.");
            }
        }
    }
}
