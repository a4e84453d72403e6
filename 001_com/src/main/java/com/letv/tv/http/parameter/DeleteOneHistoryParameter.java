/*
 * Builds the request parameters for deleting one title's play record. The constructors capture the
 * album, video, user, login time and role. combineParams copies these onto the map returned by the
 * superclass. It adds the two source keys only when isExternalSource says the source is not
 * "letv".
 */
package com.letv.tv.http.parameter;

import android.text.TextUtils;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

/**
 * 删除一部的播放记录
 */
public class DeleteOneHistoryParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1344621938904044197L;

    private static final String IPTV_ALBUM_ID = "albumid";

    private static final String VIDEO_INFO_ID = "videoid";

    private static final String USER_NAME = "username";

    private static final String LOGIN_TIME = "loginTime";

    private static final String ROLE_ID = "roleid";

    private final Long iptvAlbumId;

    private final Long videoInfoId;

    private final String userName;

    private final String loginTime;

    private final Long roleId;

    /**
     * The five-argument constructor leaves this null; see isExternalSource for how that shapes the
     * request.
     */
    private String sourceType;

    private String externalAlbumId;

    public DeleteOneHistoryParameter(Long iptvAlbumId, Long videoInfoId, String userName, String loginTime, Long roleId) {
        this.iptvAlbumId = iptvAlbumId;
        this.videoInfoId = videoInfoId;
        this.userName = userName;
        this.loginTime = loginTime;
        this.roleId = roleId;
    }

    public DeleteOneHistoryParameter(Long iptvAlbumId, Long videoInfoId, String userName, String loginTime, Long roleId,
                                     String sourceType, String externalAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
        this.videoInfoId = videoInfoId;
        this.userName = userName;
        this.loginTime = loginTime;
        this.sourceType = sourceType;
        this.externalAlbumId = externalAlbumId;
        this.roleId = roleId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(IPTV_ALBUM_ID, this.iptvAlbumId);
        commonParameter.put(VIDEO_INFO_ID, this.videoInfoId);
        commonParameter.put(USER_NAME, this.userName);
        commonParameter.put(LOGIN_TIME, this.loginTime);
        commonParameter.put(ROLE_ID, this.roleId);
        // With the five-argument constructor both sourceType and externalAlbumId are null, so this
        // branch runs and the two keys are put with null fields.
        if (isExternalSource()) {
            commonParameter.put("cpid", this.sourceType);
            commonParameter.put("externalAlbumId", this.externalAlbumId);
        }
        return commonParameter;
    }

    /**
     * Returns true for every sourceType except exactly "letv", including null and "" because
     * TextUtils.isEmpty treats null as empty. For example, "letv" gives false, while "other" or
     * null give true. TextUtils.equals("letv", null) is false, so the result depends only on
     * whether the value equals "letv".
     */
    private boolean isExternalSource() {
        if (TextUtils.isEmpty(this.sourceType) || !TextUtils.equals("letv", this.sourceType)) {
            return true;
        }

        return false;
    }
}
