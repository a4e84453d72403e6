/*
 * Holds the video, stream, user and channel values needed to check whether a download is allowed,
 * and adds them to the common parameters in combineParams. All six fields are final and set once
 * in the constructor.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class CheckDownloadParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1344621938904022197L;

    private static final String VRS_VIDEO_INFO_ID = "videoid";
    private static final String STREAM = "stream";
    private static final String CHANNEL_CODE = "channelid";
    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String PRICE_PACKAGE_TYPE = "pricePackageType";

    private final String vrsVideoInfoId;
    private final String stream;
    private final String userName;
    private final String loginTime;
    private final String channelCode;
    private final String pricePackageType;

    /**
     * The order is video id, stream, user name, login time, channel code, then price package type,
     * and every argument is a String, so a mix-up is not caught at compile time.
     */
    public CheckDownloadParameter(String vrsVideoInfoId, String stream, String userName, String loginTime, String channelCode, String pricePackageType) {
        this.vrsVideoInfoId = vrsVideoInfoId;
        this.stream = stream;
        this.userName = userName;
        this.loginTime = loginTime;
        this.channelCode = channelCode;
        this.pricePackageType = pricePackageType;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        // Server keys are lower-case videoid and channelid, while the field names use different
        // words.
        params.put(VRS_VIDEO_INFO_ID, vrsVideoInfoId);
        params.put(STREAM, stream);
        params.put(USER_NAME, userName);
        params.put(LOGIN_TIME, loginTime);
        params.put(CHANNEL_CODE, channelCode);
        params.put(PRICE_PACKAGE_TYPE, pricePackageType);
        return params;
    }
}
