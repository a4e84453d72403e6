package com.letv.sdk.component.model;

/**
 * Describes the video an ad request is for. Instances are made only through AdVideoDataBuilder,
 * apart from playPosition, which has a public setter.
 */
public class LetvAdVideoData {

    /** 云直播*/
    public static final String TY_BROADCAST = "0";
    /** 乐拍栏目*/
    public static final String TY_LIVE = "1";
    /** 点播节目正片视频*/
    public static final String TY_LOOP = "2";
    /** 缓存的 专辑ID,视频ID,时长,源ID,原视频参数*/
    public static final String TY_CACHE = "3";

    /**
     *  The ID of the video category(width metric), including:
     * <table>
     * <th style="text-align:left;">
     * <td style="text-align:right;">最新等/1</td>
     * <td style="text-align:right;">搞笑/2</td>
     * <td style="text-align:right;">爆笑/3</td>
     * <td style="text-align:right;">恶搞/4</td>
     * <td style="text-align:right;">解说/5</td>
     * <td style="text-align:right;">其他/6</td>
     * <td style="text-align:right;">创意/7</td>
     * <td style="text-align:right;">美女热舞/8</td>
     * <td style="text-align:right;">新奇特/9</td>
     * <td style="text-align:right;">游戏/10</td>
     * <td style="text-align:right;">全部/11</td>
     * </th>
     * </table>
     *
     */
    private String categoryId;
    /**
     * The ID of the album.
     */
    private String pid;
    /**
     * The ID of the video.
     */
    private String vid;
    /**
     * The ID of the stream.
     */
    private String mmsid;
    /**
     * The duration of the video (second).
     */
    private String vlen;
    /**
     * Checking VIP user.
     */
    private boolean isCharge;
    /**
     * UUID of the user.
     */
    private String uuid;
    /**
     * The type of the video, including:
     * <table>
     * <th style="text-align:left;">
     * <td>台内直播/0</td>
     * <td>据直播乐拍栏目/1</td>
     * <td>介质播放视频/点播节目正片视频/轮循/2</td>
     * <td>缓存的 专辑ID,视频ID,时长,源ID,原视频参数/3</td>
     * </th>
     * </table>
     */
    private String ty;
    /**
     * The position where you want the video to start.
     * 视频播放开始位置
     */
    private String playPosition;
    /**
     * if true for play, would request pvid.
     */
    private boolean isTryLook;

    /**
     * streamId
     */
    private String streamId;
    /**
     * streamUrl
     */
    private String streamUrl;

    /**
     * The private constructor forces creation through newAdVideoDataBuilder().
     */
    private LetvAdVideoData() {
    }

    /**
     * Create AdVideoDataBuilder with new params
     * @return AdVideoDataBuilder.
     */
    public static AdVideoDataBuilder newAdVideoDataBuilder() {
        // Each call returns a new, empty builder. All strings start null and both flags start
        // false.
        return new AdVideoDataBuilder();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getPid() {
        return pid;
    }

    public String getVid() {
        return vid;
    }

    public String getMmsid() {
        return mmsid;
    }

    public String getVlen() {
        return vlen;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTy() {
        return ty;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public boolean isTryLook() {
        return isTryLook;
    }

    public String getPlayPosition() {
        return playPosition;
    }
    /**
     * set play start time.
     * @param playPosition Start time(second).
     */
    public void setPlayPosition(String playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public String toString() {
        return "LetvAdVideoData{" +
                "categoryId='" + categoryId + '\'' +
                ", pid='" + pid + '\'' +
                ", vid='" + vid + '\'' +
                ", mmsid='" + mmsid + '\'' +
                ", vlen='" + vlen + '\'' +
                ", isCharge=" + isCharge +
                ", uuid='" + uuid + '\'' +
                ", ty='" + ty + '\'' +
                ", playPosition='" + playPosition + '\'' +
                ", isTryLook=" + isTryLook +
                ", streamId='" + streamId + '\'' +
                ", streamUrl='" + streamUrl + '\'' +
                '}';
    }

    /**
     * the builder to build LetvAdVideoData model.
     */
    public static class AdVideoDataBuilder {
        /**
         * The ID of the video category(width metric).
         */
        private String categoryId;
        /**
         * The ID of the album.
         */
        private String pid;
        /**
         * The ID of the video.
         */
        private String vid;
        /**
         * The ID of the stream.
         */
        private String mmsid;
        /**
         * The duration of the video (second).
         */
        private String vlen;
        /**
         * Checking VIP user.
         */
        private boolean isCharge;
        /**
         * UUID of the user.
         */
        private String uuid;
        /**
         * The type of the video, including:
         * <table>
         * <th style="text-align:left;">
         * <td>台内直播/0</td>
         * <td>据直播乐拍栏目/1</td>
         * <td>介质播放视频/点播节目正片视频/轮循/2</td>
         * <td>缓存的 专辑ID,视频ID,时长,源ID,原视频参数/3</td>
         * </th>
         * </table>
         */
        private String ty;
        /**
         * if true for play, would request pvid.
         */
        private boolean isTryLook;

        /**
         * streamId
         */
        private String streamId;
        /**
         * streamUrl
         */
        private String streamUrl;

        /**
         * Once params have been set, build LetvAdVideoData;
         * @return build LetvAdVideoData.
         */
        public LetvAdVideoData build() {
            LetvAdVideoData add = new LetvAdVideoData();
            add.categoryId = this.categoryId;
            add.pid = this.pid;
            add.vid = this.vid;
            add.mmsid = this.mmsid;
            add.vlen = this.vlen;
            add.isCharge = this.isCharge;
            add.uuid = this.uuid;
            add.ty = this.ty;
            add.streamId = this.streamId;
            add.streamUrl = this.streamUrl;
            add.isTryLook = this.isTryLook;
            return add;
        }

        /**
         * set video category ID.
         * @param categoryId The ID of the video category.
         * @return AdVideoDataBuilder
         */
        public AdVideoDataBuilder categoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }
        /**
         * set album ID.
         * @param pid The ID of the album.
         * @return AdVideoDataBuilder
         */
        public AdVideoDataBuilder pid(String pid) {
            this.pid = pid;
            return this;
        }
        /**
         * set video ID.
         * @param vid The ID of the video.
         * @return AdVideoDataBuilder
         */
        public AdVideoDataBuilder vid(String vid) {
            this.vid = vid;
            return this;
        }
        /**
         * set stream ID.
         * @param mmsid The ID of the video stream.
         * @return AdVideoDataBuilder
         */
        public AdVideoDataBuilder mmsid(String mmsid) {
            this.mmsid = mmsid;
            return this;
        }
        /**
         * set video length.
         * @param vlen The duration of the video (second).
         * @return AdVideoDataBuilder
         */
        public AdVideoDataBuilder vlen(String vlen) {
            this.vlen = vlen;
            return this;
        }
        /**
         * set VIP flag.
         * @param isCharge VIP user flag.
         * @return AdVideoDataBuilder
         */
        public AdVideoDataBuilder isCharge(boolean isCharge) {
            this.isCharge = isCharge;
            return this;
        }
        /**
         * set UUID.
         * @param uuid UUID.
         * @return AdVideoDataBuilder
         */
        public AdVideoDataBuilder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
        /**
         * set type of the video.
         * @param ty type
         *           <table>
         *           <th style="text-align:left;">
         *           <td>台内直播/0</td>
         *           <td>据直播乐拍栏目/1</td>
         *           <td>介质播放视频/点播节目正片视频/轮循/2</td>
         *           <td>缓存的 专辑ID,视频ID,时长,源ID,原视频参数/3</td>
         *           </th>
         *           </table>
         * @return AdVideoDataBuilder
         */
        public AdVideoDataBuilder ty(String ty) {
            this.ty = ty;
            return this;
        }

        /**
         * set streamId,ty为2时必传.
         */
        public AdVideoDataBuilder streamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        /**
         * set streamUrl,
         * ty为3时必传.
         */
        public AdVideoDataBuilder streamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
            return this;
        }

        /**
         * set
         * 试看flag.
         * @param isTryLook Trial flag.
         * @return AdVideoDataBuilder
         */
        public AdVideoDataBuilder isTryLook(boolean isTryLook) {
            this.isTryLook = isTryLook;
            return this;
        }

        @Override
        public String toString() {
            return "AdVideoDataBuilder{" +
                    "categoryId='" + categoryId + '\'' +
                    ", pid='" + pid + '\'' +
                    ", vid='" + vid + '\'' +
                    ", mmsid='" + mmsid + '\'' +
                    ", vlen='" + vlen + '\'' +
                    ", isCharge=" + isCharge +
                    ", uuid='" + uuid + '\'' +
                    ", ty='" + ty + '\'' +
                    ", isTryLook=" + isTryLook +
                    ", streamId='" + streamId + '\'' +
                    ", streamUrl='" + streamUrl + '\'' +
                    '}';
        }
    }
}
