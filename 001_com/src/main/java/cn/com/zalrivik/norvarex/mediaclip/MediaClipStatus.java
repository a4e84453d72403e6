package cn.com.zalrivik.norvarex.mediaclip;

/**
 * Progress of a list of media clips: the time left while playing, and the end of the list.
 */
public interface MediaClipStatus {
    /**
     * totalMsec is in milliseconds.
     */
    void onPlaying(int totalMsec);

    void onFinish();
}
