/*
 * Builds the request parameters for adding an album to a user's play collection. The constructor
 * stores five string values, and combineParams adds them under fixed keys on top of what the
 * parent class supplies.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class AddPlayCollectParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 1345521932204044197L;
    /**
     * Sent under the key "albumid", not under a name taken from the field.
     */
    private final String newIptvAlbumId;
    private final String userName;
    private final String platform;
    private final String fromtype;
    private final String loginTime;

    private static final String NEW_ALBUM_ID = "albumid";
    private static final String USER_NAME = "username";
    private static final String PLAT_FORM = "platform";
    private static final String FROM_TYPE = "fromtype";
    private static final String LOGIN_TIME = "loginTime";

    /**
     * 构造
     *
     * @param platform   区分投屏、手机，电视
     * @param fromtype    证书中预埋的值
     */
    public AddPlayCollectParameter(String newIptvAlbumId, String userName, String platform, String fromtype, String loginTime) {
        super();
        this.newIptvAlbumId = newIptvAlbumId;
        this.userName = userName;
        this.platform = platform;
        this.fromtype = fromtype;
        this.loginTime = loginTime;
    }

    @Override
    public LetvBaseParameter combineParams() {

        // Starts from the parent's combined parameters, adds the five stored values to that same
        // object and returns it. Values are passed through as given, with no check for null or
        // empty strings.
        final LetvBaseParameter baseParams = super.combineParams();
        baseParams.put(NEW_ALBUM_ID, newIptvAlbumId);
        baseParams.put(USER_NAME, userName);
        baseParams.put(PLAT_FORM, platform);
        baseParams.put(FROM_TYPE, fromtype);
        baseParams.put(LOGIN_TIME, loginTime);
        return baseParams;
    }
}
