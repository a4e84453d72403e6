package cn.com.zalrivik.norvarex.listener;

/**
 * Whether the main film (not a preloading or ad part) is playing.
 */
public interface OnPositiveListener {
    /**
     * Read when the SDK needs it; no value is passed in.
     */
    boolean getPositive();
}
