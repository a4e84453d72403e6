/*
 * Browser playback events, each tied to a fixed integer code from 1 to 9 that can be mapped back
 * to its constant.
 */
package com.letv.leso.common.report.constant;

public enum WebPlayReportType {
    /* 开始播放视频后,浏览器发送该事件 */
    START_BROWSER(1),
    /* 暂停时,浏览器发送该事件 */
    PAUSE(2),
    /* 中途新开始播放视频时(从第1s开始播放,而不是从历史续播),浏览器发送该事件 */
    PLAY(3),
    /* 快进时,浏览器发送该事件 */
    FORWARD(4),
    /* 快退时,浏览器发送该事件 */
    ROLLBACK(5),
    /* 出错时,浏览器发送该事件 */
    ERROR(6),
    /* 主动退出,浏览器发送该事件 */
    INITIATIVE_EXIT(7),
    /* 播放完毕时,浏览器发送该事件 */
    COMPLETE_EXIT(8),
    /* 心跳 */
    BEAT(9);

    public int value;

    private WebPlayReportType(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code matches, or null
     * for an unknown code such as 0 or 10.
     */
    public static WebPlayReportType getWebPlayReportType(int value) {
        for (WebPlayReportType tag : values()) {
            if (tag.value == value) {
                return tag;
            }
        }
        return null;
    }
}
