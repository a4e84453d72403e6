/*
 * Callbacks for the three push modes a three-screen message can carry.
 */
package com.letv.tv.threescreen;

public interface CheckMsgListener {
    // 视频模式推送
    void pushVideoMode(String message);

    // 广播模式推送
    void pushBroadcast(String message);

    // 离线模式推送
    void pushDownloadMode(String message);
}
