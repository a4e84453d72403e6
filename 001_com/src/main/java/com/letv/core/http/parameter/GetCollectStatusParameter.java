/*
 * Builds the request parameters for checking whether an album is in a user's favorites. The
 * constructor captures the album id, user name and login time, and combineParams adds them to the
 * base set under "albumid", "username" and "loginTime".
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

/**
 * 功能:获取收藏状态接口参数
 */

public class GetCollectStatusParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 1344621932204044197L;
    private static final String IPTV_ALBUM_ID = "albumid";
    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";

    private final String newAlbumId;
    private final String userName;
    private final String loginTime;

    /**
     * 构造封装参数对象
     */
    public GetCollectStatusParameter(String newAlbumId, String userName, String loginTime) {
        this.newAlbumId = newAlbumId;
        this.userName = userName;
        this.loginTime = loginTime;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        // Values are put as given, with no check for null or empty strings.
        params.put(IPTV_ALBUM_ID, newAlbumId);
        params.put(USER_NAME, userName);
        params.put(LOGIN_TIME, loginTime);

        return params;
    }
}
