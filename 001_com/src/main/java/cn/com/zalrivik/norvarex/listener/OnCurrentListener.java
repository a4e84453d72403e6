package cn.com.zalrivik.norvarex.listener;

/**
 * The player's current position in milliseconds.
 */
public interface OnCurrentListener {
    /**
     * The host answers from its own player each time this is asked.
     */
    long getCurrentPosition();
}
