package com.letv.tv.utils;

import com.letv.tv.model.PlayModel;

/**
 * The older screens' play model: name, stream name, start position (seconds as text; empty or not
 * a number starts at 0), list type and album, as PlayUtil.buildOptionModel builds it.
 */
public final class PlayModelFactory {

    private PlayModelFactory() {
    }

    public static PlayModel createPlayModel(String videoName, String streamName, String lastPosition, int type,
            String iptvAlbumId) {
        // Same as the fuller overload, with no category.
        return createPlayModel(videoName, streamName, lastPosition, type, iptvAlbumId, null);
    }

    public static PlayModel createPlayModel(String videoName, String streamName, String lastPosition, int type,
            String iptvAlbumId, String categoryId) {
        // The model is built at position "0", and the caller's text is then set on it as it
        // stands.
        PlayModel playModel = PlayUtil.buildOptionModel(videoName, streamName, "0", type, iptvAlbumId, categoryId);
        playModel.setLastPosition(lastPosition);
        return playModel;
    }
}
