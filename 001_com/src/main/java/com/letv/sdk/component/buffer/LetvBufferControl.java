/*
 * Maps player info codes to ILetvBufferCallback calls for buffering start, percent progress and
 * end.
 */
package com.letv.sdk.component.buffer;

public class LetvBufferControl {

    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_BUFFERING_PERCENT = 704;
    private static final String IMEDIA_PLAYER = "android.media.IMediaPlayer";
    private ILetvBufferCallback mCallback;

    public void setBufferCallback(ILetvBufferCallback callback) {
        mCallback = callback;
    }

    /**
     * Forwards extra as the start delay or the percent and returns true for the three buffering
     * codes; any other code returns false so the caller can handle it. A callback must be set
     * first.
     */
    public boolean setInfoBufferUpdateSelf(int what, int extra) {
        switch (what) {
            case MEDIA_INFO_BUFFERING_START:
                mCallback.onBufferStart(extra);
                return true;
            case MEDIA_INFO_BUFFERING_PERCENT:
                mCallback.onBufferUpdate(extra);
                return true;
            case MEDIA_INFO_BUFFERING_END:
                mCallback.onBufferEnd();
                return true;
            default:
                return false;
        }
    }

}
