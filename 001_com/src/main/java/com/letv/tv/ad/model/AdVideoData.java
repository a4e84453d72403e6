/*
 * Describes the video that an ad request is made for. Instances come only from AdVideoDataBuilder:
 * its chained setters collect values, and build copies them into a new object. After that, only
 * playPosition can change, through its setter. toString lists every field for logging.
 */
package com.letv.tv.ad.model;

public class AdVideoData {
    /**
     * String codes meant for ty. The builder accepts any string, so nothing here limits ty to
     * these four.
     */
    public static final String TY_BROADCAST = "0";
    public static final String TY_LIVE = "1";
    public static final String TY_LOOP = "2";
    public static final String TY_CACHE = "3";

    private String categoryId;
    private String pid;
    private String vid;
    private String mmsid;
    private String vlen;
    /**
     * Both booleans default to false when the builder never sets them.
     */
    private boolean isCharge;
    private String uuid;
    private String ty;
    private String streamId;
    private String streamUrl;

    private boolean isTryLook;

    /**
     * The builder does not carry this field, so it is null after build until setPlayPosition is
     * called.
     */
    private String playPosition;

    /**
     * Private, so instances can only be made through the builder's build method.
     */
    private AdVideoData() {}

    public static AdVideoDataBuilder newAdVideoDataBuilder() {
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

    public void setPlayPosition(String playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Includes playPosition, the one field that can be set after building.
     */
    @Override
    public String toString() {
        return "AdVideoData{" +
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
     * Mirrors every AdVideoData field except playPosition. Unset strings stay null and unset
     * booleans stay false.
     */
    public static class AdVideoDataBuilder {
        private String categoryId;
        private String pid;
        private String vid;
        private String mmsid;
        private String vlen;
        private boolean isCharge;
        private String uuid;
        private String ty;
        private String streamId;
        private String streamUrl;

        private boolean isTryLook;

        /**
         * Each call creates a fresh AdVideoData from the builder's current values, so one builder
         * can produce several objects, and later setter calls do not change objects already built.
         */
        public AdVideoData build() {
            AdVideoData adVideoData = new AdVideoData();
            adVideoData.categoryId = this.categoryId;
            adVideoData.pid = this.pid;
            adVideoData.vid = this.vid;
            adVideoData.mmsid = this.mmsid;
            adVideoData.vlen = this.vlen;
            adVideoData.isCharge = this.isCharge;
            adVideoData.uuid = this.uuid;
            adVideoData.ty = this.ty;
            adVideoData.streamId = this.streamId;
            adVideoData.streamUrl = this.streamUrl;

            adVideoData.isTryLook = this.isTryLook;
            return adVideoData;
        }

        /**
         * Each setter stores its argument without checks and returns this, so calls chain, as in
         * newAdVideoDataBuilder().vid(v).ty(TY_LIVE).build().
         */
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

        public AdVideoDataBuilder isCharge(boolean isCharge) {
            this.isCharge = isCharge;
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

        public AdVideoDataBuilder isTryLook(boolean isTryLook) {
            this.isTryLook = isTryLook;
            return this;
        }

        /**
         * Omits playPosition because the builder does not hold it.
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
