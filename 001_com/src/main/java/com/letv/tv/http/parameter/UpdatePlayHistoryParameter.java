/*
 * Carries one play-history update: the constructor stores nine values and combineParams adds each
 * under its key on top of the base parameters from HttpCommonParameter. Ids, duration, play time
 * and role id are boxed Long, so a caller can pass null, such as for the optional role id.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

/**
 * 用于key=updatePlayHistory--更新播放历史的接口参数
 */
public class UpdatePlayHistoryParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 134462193890404417L;

    private static final String IPTV_ALBUM_ID = "albumid";// iptv设备专用专辑id。//albumid与videoinfoid两个字段必传
    private static final String VIDEO_INFO_ID = "videoid";// VRS视频的id。
    private static final String USER_NAME = "username";// 登录用户的用户名
    private static final String LOGIN_TIME = "loginTime";// 设备对于Portal的登录时间，用于区分多个用户登陆共盒
    private static final String DURATION = "duration";// 视频时长。以秒为单位
    private static final String SERIES_NUM = "seriesNum";//必填  第几集，剧集视频播第几集提供此参数，综艺视频提供播放日志
    private static final String PLAY_TIME = "playTime";//必填  播放时间，指已播放多少秒
    private static final String STREAM = "stream";//设备支持的最高码率
    private static final String ROLE_ID = "roleid";//收藏角色id,可为空

    /**
     * Set once in the constructor and never reassigned, so one instance always contributes the
     * same nine extra values.
     */
    private final Long iptvAlbumId, videoInfoId, duration, playTime, roleId;
    private final String userName, loginTime, seriesNum, stream;

    public UpdatePlayHistoryParameter(Long iptvAlbumId, Long videoInfoId, String userName, String loginTime, String seriesNum, String stream, Long duration, Long playTime, Long roleId) {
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
        LetvBaseCommonParameter result = super.combineParams();
        // Keys are added in a fixed order after the base map; roleid is put whether or not a value
        // was given, since no null check is made here.
        result.put(IPTV_ALBUM_ID, iptvAlbumId);
        result.put(VIDEO_INFO_ID, videoInfoId);
        result.put(USER_NAME, userName);
        result.put(LOGIN_TIME, loginTime);
        result.put(DURATION, duration);
        result.put(SERIES_NUM, seriesNum);
        result.put(PLAY_TIME, playTime);
        result.put(STREAM, stream);
        result.put(ROLE_ID,roleId);
        return result;
    }

}
