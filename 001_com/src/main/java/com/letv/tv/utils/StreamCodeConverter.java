package com.letv.tv.utils;

/**
 * Turns a stream code into the clarity name that the player proxy picks its player by (the
 * TvPlayerProxy.KEY_CLARITY header; the proxy's STREAM_* names): Dolby Vision, 3D, or any other stream.
 */
public class StreamCodeConverter {

    private static final String STREAM_DOLBY_VISION = "dv";
    private static final String STREAM_3D = "3d";
    private static final String STREAM_OTHER = "other";

    public static String transformStreamCodeLetv(String streamCode) {
        // Dolby Vision is checked first, so a code that is both maps to "dv".
        if (StreamCodeUtils.isDolbyVisionStream(streamCode)) {
            return STREAM_DOLBY_VISION;
        }
        if (StreamCodeUtils.is3DStream(streamCode)) {
            return STREAM_3D;
        }
        // Every code that is neither gets the one shared name.
        return STREAM_OTHER;
    }
}
