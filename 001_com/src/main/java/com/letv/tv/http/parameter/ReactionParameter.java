/*
 * Request parameters for reactions. combineParams starts from the common parameters built by the
 * superclass and adds the video id, album id, stream id and a fixed type value.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class ReactionParameter extends HttpCommonParameter {
    
    private static final long serialVersionUID = -3236645622189120133L;
    
    private static final String ALBUM_ID = "albumId";
    
    private static final String VIDEO_ID = "videoId";
    
    private static final String TYPE = "type";
    
    private final String mVideoId;
    
    private final String mAlbumId;
    private final String STREAM = "stream";

    /**
     * The values are stored as given and written unchanged by combineParams.
     */
    public ReactionParameter(String videoId, String albumId, String streamId) {
      mVideoId = videoId;
      mAlbumId = albumId;
      mStream = streamId;
    }
    
    private final String mStream;

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter mCommonParameter = super.combineParams();
        mCommonParameter.put(VIDEO_ID, mVideoId);
        mCommonParameter.put(ALBUM_ID, mAlbumId);
        // The type is always 3, whatever the constructor arguments.
        mCommonParameter.put(TYPE, 3);
        mCommonParameter.put(STREAM, mStream);
        return mCommonParameter;
    }
}
