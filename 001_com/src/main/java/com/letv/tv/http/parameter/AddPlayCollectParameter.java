/*
 * Holds the six values needed to add an album to a user's play collection. The constructor stores
 * them in final fields, and combineParams appends them to the common parameter map built by the
 * superclass.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class AddPlayCollectParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 1345521932204044197L;

    private static final String NEW_ALBUM_ID = "albumid";
    private static final String USER_NAME = "username";
    private static final String PLAT_FORM = "platform";
    private static final String FROM_TYPE = "fromtype";
    private static final String LOGIN_TIME = "loginTime";
    private static final String LOGIN_TOKEN = "token";

    /**
     * The login token comes before the login time here, and all six arguments are plain Strings,
     * so swapping any two compiles silently and sends the wrong values under the keys.
     */
    public AddPlayCollectParameter(String newIptvAlbumId, String username, String platform, String fromtype, String loginToken, String loginTime) {
        this.newIptvAlbumId = newIptvAlbumId;
        this.userName = username;
        this.platform = platform;
        this.fromtype = fromtype;
        this.loginTime = loginTime;
        this.token = loginToken;
    }

    private final String newIptvAlbumId;
    private final String userName;
    private final String loginTime;
    private final String token;
    private final String platform;
    private final String fromtype;

    @Override
    public LetvBaseCommonParameter combineParams() {
        // Starts from the superclass map so the shared request fields are kept, then adds the six
        // collection fields under the key names declared above.
        LetvBaseCommonParameter params = super.combineParams();
        params.put(NEW_ALBUM_ID, newIptvAlbumId);
        params.put(USER_NAME, userName);
        params.put(PLAT_FORM, platform);
        params.put(FROM_TYPE, fromtype);
        params.put(LOGIN_TOKEN, token);
        params.put(LOGIN_TIME, loginTime);
        return params;
    }
}
