package cn.com.zalrivik.norvarex.listener;

/**
 * 此视频是否是直播
 */
public interface OnLiveListener {

    /**
     *
     * @return 是否为直播
     */
    boolean isLive();
}
