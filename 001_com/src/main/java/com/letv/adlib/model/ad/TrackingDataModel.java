/*
 * Holds the data for one tracking report: tracking and error types, cue point type, error code,
 * offline flag and DSP source. Each constructor fills a different subset of fields; the rest keep
 * isOffline false, dspType ARK, or null.
 */
package com.letv.adlib.model.ad;

import com.letv.adlib.model.ad.types.DSPType;
import com.letv.adlib.model.ad.types.TrackingType;
import com.letv.adlib.model.ad.types.UserLogErrorType;

/**
 * 埋点数据上报模块
 *
 */
public class TrackingDataModel {
    public boolean isOffline = false;
    public DSPType dspType = DSPType.ARK;
    public TrackingType trackingType;
    public UserLogErrorType userLogErrorType;
    public String cuePointType;
    public String errorCode;

    public TrackingDataModel() {

    }

    public TrackingDataModel(TrackingType trackingType, UserLogErrorType userLogErrorType) {
        this.trackingType = trackingType;
        this.userLogErrorType = userLogErrorType;
    }

    /**
     * Sets every field; a null dspType replaces the ARK default with null.
     */
    public TrackingDataModel(TrackingType trackingType, UserLogErrorType userLogErrorType,
            String cuePointType, String errorCode, boolean isOffline, DSPType dspType) {
        this.trackingType = trackingType;
        this.userLogErrorType = userLogErrorType;
        this.cuePointType = cuePointType;
        this.errorCode = errorCode;
        this.isOffline = isOffline;
        this.dspType = dspType;
    }

    /**
     * Matches the full constructor except errorCode, which stays null.
     */
    public TrackingDataModel(TrackingType trackingType, UserLogErrorType userLogErrorType,
            String cuePointType, boolean isOffline, DSPType dspType) {
        this.trackingType = trackingType;
        this.userLogErrorType = userLogErrorType;
        this.cuePointType = cuePointType;
        this.isOffline = isOffline;
        this.dspType = dspType;
    }
}
