/*
 * Builds the query for one album's play record, identified four ways: external album id, album id,
 * cpid and global album id. All four are fixed in the constructor, and combineParams adds them to
 * the base parameters.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

/**
 * 功能:获取单个专辑播放记录接口参数
 */

public class GetSingleHistoryParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 134462193890404417L;
    private static final String EXTERNAL_ALBUM_ID = "externalAlbumId";
    private static final String ALBUM_ID = "albumId";
    private static final String CP_ID = "cpid";
    private static final String GLOBAL_ALBUM_ID = "globalAlbumId";

    private final String externalAlbumId;
    private final String albumId;
    private final String cpid;
    private final String globalAlbumId;

    /**
     * 构造封装参数对象
     */
    public GetSingleHistoryParameter(String externalAlbumId, String albumId, String cpid,
            String globalAlbumId) {
        this.externalAlbumId = externalAlbumId;
        this.albumId = albumId;
        this.cpid = cpid;
        this.globalAlbumId = globalAlbumId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();
        // Every key is put even when its value is null. This class does not decide which of the
        // four identifiers must be present.
        params.put(EXTERNAL_ALBUM_ID, externalAlbumId);
        params.put(ALBUM_ID, albumId);
        params.put(CP_ID, cpid);
        params.put(GLOBAL_ALBUM_ID, globalAlbumId);
        return params;
    }
}
