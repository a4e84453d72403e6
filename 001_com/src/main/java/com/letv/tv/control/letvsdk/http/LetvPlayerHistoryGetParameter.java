/*
 * Builds the query parameters for fetching a single play-history entry. The four album identifiers
 * are fixed at construction and added, under the key names below, on top of the shared parameters
 * from the parent class.
 */
package com.letv.tv.control.letvsdk.http;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;

/**
 * 播放历史
 */
public class LetvPlayerHistoryGetParameter extends HttpDynamicParameter {

    private static final long serialVersionUID = 134462193890404417L;

    private final static String CP_ID = "cpid";
    private final static String EXTERNAL_ALBUM_ID = "externalAlbumId";
    private final static String ALBUM_ID = "albumId";
    private final static String GLOBAL_ALBUM_ID = "globalAlbumId";

    private final String externalAlbumId;

    private final String albumId;

    private final String cpid;

    private final String globalAlbumId;

    public LetvPlayerHistoryGetParameter(String externalAlbumId, String albumId, String cpid, String globalAlbumId) {
        this.externalAlbumId = externalAlbumId;
        this.albumId = albumId;
        this.cpid = cpid;
        this.globalAlbumId = globalAlbumId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        // The parent's shared parameters are gathered first, and the four album keys are put into
        // that same object afterwards.
        LetvBaseCommonParameter comBaseParams = super.combineParams();
        comBaseParams.put(EXTERNAL_ALBUM_ID, externalAlbumId);
        comBaseParams.put(ALBUM_ID, albumId);
        comBaseParams.put(CP_ID, cpid);
        comBaseParams.put(GLOBAL_ALBUM_ID, globalAlbumId);
        return comBaseParams;
    }

}
