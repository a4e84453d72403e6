/*
 * Collects the album id and the user's name, token and login time for a request that reads whether
 * an album is collected. All four values are put under fixed keys on top of the superclass's
 * common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

/**
 * 获取收藏状态 parameter
 */
public class GetCollectStatusParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1344621932204044197L;

    private static final String IPTV_ALBUM_ID = "albumid";

    private static final String USER_NAME = "username";

    private static final String LOGIN_TOKEN = "token";

    private static final String LOGIN_TIME = "loginTime";

    /**
     * Sent under "albumid"; the constant is named IPTV_ALBUM_ID, while this field holds whatever
     * album id the caller passes.
     */
    private final String newAlbumId;
    private final String userName;
    private final String token;
    private final String loginTime;

    public GetCollectStatusParameter(String newAlbumId, String userName, String token, String loginTime) {
        this.newAlbumId = newAlbumId;
        this.userName = userName;
        this.token = token;
        this.loginTime = loginTime;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {

        // No value is checked or skipped, so every key is added even when its argument is null.
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(IPTV_ALBUM_ID, this.newAlbumId);
        commonParameter.put(USER_NAME, this.userName);
        commonParameter.put(LOGIN_TOKEN, this.token);
        commonParameter.put(LOGIN_TIME, this.loginTime);
        return commonParameter;
    }
}
