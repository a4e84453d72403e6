/*
 * Builds the parameters for deleting one play-history entry, identified by album id and video id
 * for a given user. Entries not from the "letv" source also carry a provider id and an external
 * album id; isExternalSource makes that choice when combineParams runs.
 */
package com.letv.core.http.parameter;

import android.text.TextUtils;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class DeleteOneHistoryParameter extends LetvBaseParameter {

    private static final String USER_NAME = "username";
    private static final String LOGIN_TIME = "loginTime";
    private static final String IPTV_ALBUM_ID = "albumid";
    private static final String VIDEO_INFO_ID = "videoid";
    private static final String ROLE_ID = "roleid";
    private static final long serialVersionUID = 1344621938904044197L;
    private final String iptvAlbumId;
    private final String videoInfoId;
    private final String userName;
    private final String loginTime;
    private String sourceType;
    private String externalAlbumId;

    /**
     * @param sourceType  表示来源，比如optv或fantv等
     */
    public DeleteOneHistoryParameter(String iptvAlbumId, String videoInfoId, String userName, String loginTime, String sourceType, String externalAlbumId) {
        super();
        this.iptvAlbumId = iptvAlbumId;
        this.videoInfoId = videoInfoId;
        this.userName = userName;
        this.loginTime = loginTime;
        this.sourceType = sourceType;
        this.externalAlbumId = externalAlbumId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        final LetvBaseParameter baseParams = super.combineParams();
        baseParams.put(IPTV_ALBUM_ID, iptvAlbumId);
        baseParams.put(VIDEO_INFO_ID, videoInfoId);
        baseParams.put(USER_NAME, userName);
        baseParams.put(LOGIN_TIME, loginTime);
        // The role is fixed to "0" here, not taken from the caller.
        baseParams.put(ROLE_ID, "0");
        if (isExternalSource()) {
            // The provider is sent as "cpid" using sourceType exactly as given; for example,
            // "fantv" gives cpid=fantv, sent together with externalAlbumId.
            baseParams.put("cpid", sourceType);
            baseParams.put("externalAlbumId", externalAlbumId);
        }
        return baseParams;
    }

    /**
     * 是否为第三方来源
     *
     * @return true则是第三方来源
     */
    private boolean isExternalSource() {
        // True for a null or empty sourceType and for any value other than exactly "letv". The
        // comparison is case-sensitive, so "LETV" counts as external and gets the extra keys.
        return TextUtils.isEmpty(sourceType) || !TextUtils.equals("letv", sourceType);
    }
}
