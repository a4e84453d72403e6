/*
 * Builds QR-code playback request parameters: the common set plus videoId and stream, both taken
 * from the constructor.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.utils.StringUtils;

public class PlayQrcodeParameter extends HttpCommonParameter {
    private static final long serialVersionUID = -7061565025902604906L;
    private final String DEFAULT_VIDEO_ID = "0";
    private final String VIDEO_ID = "videoId";
    private final String STREAM = "stream";
    /**
     * Not final, because combineParams may replace a blank id.
     */
    private String videoId;

    private final String stream;

    public PlayQrcodeParameter(String videoId, String stream) {
        this.videoId = videoId;
        this.stream = stream;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        // A blank id, as judged by StringUtils.isBlank, becomes "0". The replacement is stored in
        // the field, so later calls also send "0".
        if (StringUtils.isBlank(videoId)) {
            videoId = DEFAULT_VIDEO_ID;
        }
        param.put(VIDEO_ID, videoId);
        param.put(STREAM, stream);
        return param;
    }
}
