/*
 * Request parameters for loading danmaku. They carry the album id, the video id and the play time
 * on top of the common HTTP parameters.
 */
package com.letv.tv.danmaku.loaddanmaku;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.http.parameter.HttpCommonParameter;

public class DanmakuLoadParameter extends HttpCommonParameter {
    
    private final String KEY_ALBUM_ID = "albumId";
    private final String KEY_VIDEO_ID = "videoId";
    private final String KEY_PLAY_TIME = "playTime";
    
    private final String mAlbumId;
    private final String mVid;
    private final int mPlayTime;
    

    public DanmakuLoadParameter(String albumId, String vid, int playTime) {
        this.mAlbumId = albumId;
        this.mVid = vid;
        this.mPlayTime = playTime;
    }

    @Override
    public RequestParams2 combineParams() {
        // Starts from the common parameters built by the superclass and then adds the three
        // danmaku keys. The play time is stored as an int, not a string.
        RequestParams2 parameter = super.combineParams();
        parameter.put(KEY_VIDEO_ID, mVid);
        parameter.put(KEY_PLAY_TIME, mPlayTime);
        parameter.put(KEY_ALBUM_ID, mAlbumId);
        return parameter;
    }
    
}
