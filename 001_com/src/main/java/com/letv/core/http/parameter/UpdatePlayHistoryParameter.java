/*
 * Builds the request that updates a play record. The album and video ids, user name, login time,
 * seriesNum, stream, duration, playTime and role id are fixed at construction, and combineParams
 * adds all nine to the base parameters. duration, playTime and roleId are ints sent as numbers,
 * while the rest are strings.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

/**
 * 功能:更新播放记录接口参数
 */

public class UpdatePlayHistoryParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 134462193890404417L;
    private static final String IPTV_ALBUM_ID = "albumid";
    private static final String VIDEO_INFO_ID = "videoid";
    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String SERIES_NUM = "seriesNum";
    private static final String STREAM = "stream";
    private static final String DURATION = "duration";
    private static final String PLAY_TIME = "playTime";
    private static final String ROLE_ID = "roleid";

    private final String iptvAlbumId;
    private final String videoInfoId;
    private final String userName;
    private final String loginTime;
    private final String seriesNum;
    private final String stream;
    private final int duration;
    private final int playTime;
    private final int roleId;

    /**
     * 构造封装参数对象
     */
    public UpdatePlayHistoryParameter(String ablbumId, String videoInfoId, String userName, String loginTime,
            String seriesNum, String stream, int duration, int playTime, int roleId) {
        // The constructor argument ablbumId is stored as iptvAlbumId and goes out under the key
        // "albumid".
        this.iptvAlbumId = ablbumId;
        this.videoInfoId = videoInfoId;
        this.userName = userName;
        this.loginTime = loginTime;
        this.seriesNum = seriesNum;
        this.stream = stream;
        // Nothing relates playTime to duration, so a playTime larger than duration is sent
        // unchanged.
        this.duration = duration;
        this.playTime = playTime;
        this.roleId = roleId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        params.put(IPTV_ALBUM_ID, iptvAlbumId);
        params.put(VIDEO_INFO_ID, videoInfoId);
        params.put(USER_NAME, userName);
        params.put(LOGIN_TIME, loginTime);
        params.put(DURATION, duration);
        params.put(SERIES_NUM, seriesNum);
        params.put(PLAY_TIME, playTime);
        params.put(STREAM, stream);
        // The role id comes from the caller here, whereas GetPlayHistoryParameter always sends
        // "0".
        params.put(ROLE_ID, roleId);
        return params;
    }
}
