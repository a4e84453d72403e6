/*
 * Builds the status query parameters: the album id, user name, token and login time, added to the
 * base parameters. The album id goes under "albumid", the same key the add request uses.
 */
package com.letv.tv.common.collect.http;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;

public class GetCollectStatusParameter extends HttpDynamicParameter {
    private static final String IPTV_ALBUM_ID = "albumid";
    private static final String USER_NAME = "username";
    private static final String LOGIN_TOKEN = "token";
    private static final String LOGIN_TIME = "loginTime";
    private static final long serialVersionUID = 1344621932204044197L;
    private final String newAlbumId;
    private final String userName;
    private final String token;
    private final String loginTime;

    /**
     * Argument order is album id, user name, token, login time; all four are Strings, so the
     * compiler cannot catch a swap.
     */
    public GetCollectStatusParameter(String iptvAlbumId, String userName, String token, String loginTime){
        this.newAlbumId = iptvAlbumId;
        this.userName = userName;
        this.token = token;
        this.loginTime = loginTime;
    }
    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        param.put(IPTV_ALBUM_ID, newAlbumId);
        param.put(USER_NAME, userName);
        param.put(LOGIN_TOKEN, token);
        param.put(LOGIN_TIME, loginTime);
        return param;
    }
}
