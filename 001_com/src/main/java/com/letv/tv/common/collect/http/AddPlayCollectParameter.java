/*
 * Holds the six values of an add request and writes them under fixed query keys, on top of the
 * base parameters from HttpDynamicParameter.combineParams. All fields are final, so one instance
 * always produces the same parameters.
 */
package com.letv.tv.common.collect.http;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;

public class AddPlayCollectParameter extends HttpDynamicParameter {
    private static final String NEW_ALBUM_ID = "albumid";
    private static final String USER_NAME = "username";
    private static final String PLAT_FORM = "platform";
    private static final String FROM_TYPE = "fromtype";
    private static final String LOGIN_TOKEN = "token";
    private static final String LOGIN_TIME = "loginTime";
    private static final long serialVersionUID = 1345521932204044197L;
    private final String newIptvAlbumId;
    private final String userName;
    private final String platform;
    private final String fromtype;
    private final String token;
    private final String loginTime;
    
    /**
     * All six arguments are Strings in the order album id, user name, platform, fromtype, token,
     * login time, so swapping two compiles and sends wrong values without error.
     */
    public AddPlayCollectParameter(String iptvAlbumId, String userName, String platform, String fromtype, String token, String loginTime){
        this.newIptvAlbumId = iptvAlbumId;
        this.userName = userName;
        this.platform = platform;
        this.fromtype = fromtype;
        this.loginTime = loginTime;
        this.token = token;
    }
    @Override
    public LetvBaseCommonParameter combineParams() {
        // Starting from super.combineParams keeps the shared parameters the base class supplies;
        // this request's six keys are then added to that same object.
        LetvBaseCommonParameter param = super.combineParams();
        param.put(NEW_ALBUM_ID, newIptvAlbumId);
        param.put(USER_NAME, userName);
        param.put(PLAT_FORM, platform);
        param.put(FROM_TYPE, fromtype);
        param.put(LOGIN_TOKEN, token);
        param.put(LOGIN_TIME, loginTime);
        return param;
    }
}
