/*
 * Holds everything needed to show one pay guide: the guide type, its server PayInfo, optional
 * single-purchase details, the play model, whether playback has ended, and a default VipPayInfo.
 * Every field is final. Instances are only made through the nested Builder, which
 * PlayPayGuideFactory.getGuideInfo fills field by field before calling build.
 */
package com.letv.tv.playPayGuide;

import com.letv.tv.http.model.PayInfo;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.SinglePayInfo;
import com.letv.tv.model.VipPayInfo;

public class GuideInfo {

    private final PayInfo payInfo;
    /**
     * The factory sets this only for TYPE_SINGLE_PLAY and TYPE_SINGLE_PLAY_TVOD, so it is null for
     * every other guide type.
     */
    private final SinglePayInfo singlePayInfo;
    private final PlayPayGuideFactory.PayGuideType guideType;
    private final PlayModel playModel;
    private final boolean isPlayEnd;
    /**
     * Null when the factory had no play response, because generateDefaultVipPayInfo then returns
     * null.
     */
    private final VipPayInfo mDefaultVipPayInfo;

    /**
     * Private, so the Builder is the only way to create an instance; arguments are stored as
     * given, nulls included.
     */
    private GuideInfo(PlayPayGuideFactory.PayGuideType guideType, PayInfo data, SinglePayInfo singlePayInfo, PlayModel playModel,
                      boolean isPlayEnd, VipPayInfo defaultVipPayInfo) {
        this.guideType = guideType;
        this.payInfo = data;
        this.singlePayInfo = singlePayInfo;
        this.playModel = playModel;
        this.isPlayEnd = isPlayEnd;
        this.mDefaultVipPayInfo = defaultVipPayInfo;
    }

    public PlayPayGuideFactory.PayGuideType getGuideType() {
        return guideType;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public SinglePayInfo getSinglePayInfo() {
        return singlePayInfo;
    }

    public PlayModel getPlayModel() {
        return playModel;
    }

    public boolean isPlayEnd() {
        return isPlayEnd;
    }

    public VipPayInfo getDefaultVipPayInfo() {
        return mDefaultVipPayInfo;
    }

    public static class Builder {

        private PlayPayGuideFactory.PayGuideType type;
        private PayInfo payInfo;
        private SinglePayInfo singlePayInfo;
        private PlayModel playModel;
        /**
         * Stays false when isPlayEnd is never called on the builder.
         */
        private boolean isPlayEnd;
        private VipPayInfo mDefaultVipPayInfo;

        public Builder type(PlayPayGuideFactory.PayGuideType type) {
            this.type = type;
            return this;
        }

        public Builder payInfo(PayInfo data) {
            this.payInfo = data;
            return this;
        }

        public Builder singlePayInfo(SinglePayInfo singlePayInfo) {
            this.singlePayInfo = singlePayInfo;
            return this;
        }

        public Builder playModel(PlayModel playModel) {
            this.playModel = playModel;
            return this;
        }

        public Builder isPlayEnd(boolean isPlayEnd) {
            this.isPlayEnd = isPlayEnd;
            return this;
        }

        public Builder defaultVipInfo(VipPayInfo defaultVipPayInfo) {
            this.mDefaultVipPayInfo = defaultVipPayInfo;
            return this;
        }

        /**
         * Builder fields that were never set pass through as null or false. Each call makes a new
         * GuideInfo from the builder's current values, so one builder can produce several
         * instances.
         */
        public GuideInfo build() {
            return new GuideInfo(type, payInfo, singlePayInfo, playModel, isPlayEnd, mDefaultVipPayInfo);
        }
    }
}
