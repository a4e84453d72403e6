/*
 * A single static slot for one stream: setStream stores it, and takeStream returns it once and
 * clears the slot, so a repeated take yields null.
 */
package com.letv.search.plugin.detail;

import com.letv.search.plugin.detail.model.VideoStreamInfo;

public final class PendingStreamHolder {
    public static VideoStreamInfo takeStream() {
        VideoStreamInfo s = PendingStreamHolder.stream;
        PendingStreamHolder.stream = null;
        return s;
    }

    private static VideoStreamInfo stream;

    public static void setStream(final VideoStreamInfo stream) {
        PendingStreamHolder.stream = stream;
    }
}
