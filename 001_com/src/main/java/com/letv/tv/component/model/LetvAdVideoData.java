/*
 * Describes the video an ad request concerns. Instances come only through AdVideoDataBuilder,
 * because the constructor is private. The builder collects eleven values with chained setters, and
 * build copies them into a new instance. playPosition is the one field outside the builder and is
 * set afterwards through its setter. Every getter returns the stored value as is.
 */
package com.letv.tv.component.model;

public class LetvAdVideoData {

    /**
     * 类型：0-直播频道，3-tvod、svod点播.
     */
    public static final String TY_BROADCAST = "0";
    /**
     * TY_BROADCAST and TY_CACHE are the two ty values named here. ty is a free string, and the
     * builder does not restrict it to them.
     */
    public static final String TY_CACHE = "3";

    private String categoryId;
    private String pid;
    private String vid;
    private String mmsid;
    private String vlen;
    private boolean isCharge;
    private String uuid;
    private String ty;
    /**
     * build never copies this field, so it is null until setPlayPosition is called on the built
     * object.
     */
    private String playPosition;
    private boolean isTryLook;
    private String streamId;
    private String streamUrl;

    /**
     * Private so that instances come only from AdVideoDataBuilder.build. As a nested class, the
     * builder can assign the private fields directly.
     */
    private LetvAdVideoData() {}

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
     * The only setter on the built object: the position can change after build while all other
     * values stay fixed.
     */
    public void setPlayPosition(String playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Each call returns a new builder, so separate callers never share builder state.
     */
    public static AdVideoDataBuilder newAdVideoDataBuilder() {
        return new AdVideoDataBuilder();
    }

    /**
     * Includes playPosition, unlike the builder's toString.
     */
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
     *@see {@link LetvAdVideoData}
     */
    public static class AdVideoDataBuilder {

        /**
         * Mirrors the data class's fields except playPosition; unset strings stay null and unset
         * flags stay false.
         */
        private String categoryId;
        private String pid;
        private String vid;
        private String mmsid;
        private String vlen;
        private boolean isCharge;
        private String uuid;
        private String ty;
        private boolean isTryLook;
        private String streamId;
        private String streamUrl;

        /**
         * Each build returns a new object holding the builder's current values. One builder can
         * therefore produce several instances, and later builder changes do not touch objects
         * already built.
         */
        public LetvAdVideoData build() {
            LetvAdVideoData data = new LetvAdVideoData();
            data.categoryId = this.categoryId;
            data.pid = this.pid;
            data.vid = this.vid;
            data.mmsid = this.mmsid;
            data.vlen = this.vlen;
            data.isCharge = this.isCharge;
            data.uuid = this.uuid;
            data.ty = this.ty;
            data.streamId = this.streamId;
            data.streamUrl = this.streamUrl;
            data.isTryLook = this.isTryLook;

            return data;
        }

        public AdVideoDataBuilder categoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public AdVideoDataBuilder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public AdVideoDataBuilder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public AdVideoDataBuilder mmsid(String mmsid) {
            this.mmsid = mmsid;
            return this;
        }

        public AdVideoDataBuilder vlen(String vlen) {
            this.vlen = vlen;
            return this;
        }

        /**
         * Like the other setters, it returns this so calls chain, e.g.
         * newAdVideoDataBuilder().vid("1").ty(TY_CACHE).isCharge(true).build().
         */
        public AdVideoDataBuilder isCharge(boolean charge) {
            isCharge = charge;
            return this;
        }

        public AdVideoDataBuilder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public AdVideoDataBuilder ty(String ty) {
            this.ty = ty;
            return this;
        }

        public AdVideoDataBuilder streamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public AdVideoDataBuilder streamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
            return this;
        }

        public AdVideoDataBuilder isTryLook(boolean tryLook) {
            isTryLook = tryLook;
            return this;
        }

        /**
         * Leaves out playPosition, which the builder does not hold.
         */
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
