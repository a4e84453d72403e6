/*
 * Builds the parameters for reporting a play-history update. It carries album and video IDs, user
 * name, login time, episode number, stream, duration, play position and role, all fixed at
 * construction and merged into the parent's shared parameters under lowercase or camel-case keys.
 */
package com.letv.tv.control.letvsdk.http;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;

/**
 * 播放历史
 */
public class LetvPlayerHistoryUpgradeParameter extends HttpDynamicParameter {

    private static final long serialVersionUID = 134462193890404417L;

    private final static String IPTV_ALBUM_ID = "albumid";

    private final static String VIDEO_INFO_ID = "videoid";

    private final static String USER_NAME = "username";

    private final static String LOGIN_TIME = "loginTime";

    private final static String DURATION = "duration";

    private final static String SERIES_NUM = "seriesNum";

    private final static String STREAM = "stream";

    private final static String PLAY_TIME = "playTime";

    private final static String ROLE_ID = "roleid";

    private final String iptvAlbumId;

    private final String videoInfoId;

    private final String userName;

    private final String loginTime;

    private final String seriesNum;

    private final String stream;

    /**
     * Duration, play time and role ID are boxed Longs, so null can be passed through to
     * combineParams.
     */
    private final Long duration;

    private final Long playTime;

    private final Long roleId;

    /**
     * duration and playTime are adjacent Long arguments, so swapping them still compiles. Callers
     * must keep this order.
     */
    public LetvPlayerHistoryUpgradeParameter(String iptvAlbumId, String videoInfoId, String userName, String loginTime, String seriesNum, String stream, Long duration, Long playTime, Long roleId) {
        this.iptvAlbumId = iptvAlbumId;
        this.videoInfoId = videoInfoId;
        this.userName = userName;
        this.loginTime = loginTime;
        this.seriesNum = seriesNum;
        this.stream = stream;
        this.duration = duration;
        this.playTime = playTime;
        this.roleId = roleId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        // Shared parameters come first, and each of the nine keys below is then put into the same
        // object. The put order differs from the constructor order but does not change the result.
        LetvBaseCommonParameter comBaseParams = super.combineParams();
        comBaseParams.put(IPTV_ALBUM_ID, iptvAlbumId);
        comBaseParams.put(VIDEO_INFO_ID, videoInfoId);
        comBaseParams.put(USER_NAME, userName);
        comBaseParams.put(LOGIN_TIME, loginTime);
        comBaseParams.put(DURATION, duration);
        comBaseParams.put(SERIES_NUM, seriesNum);
        comBaseParams.put(PLAY_TIME, playTime);
        comBaseParams.put(STREAM, stream);
        comBaseParams.put(ROLE_ID, roleId);
        return comBaseParams;
    }

}
