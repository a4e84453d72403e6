package com.letv.tv.component.auth;

/**
 * Starts or restarts the fetch of playback info for a video.
 */
public interface ILetvAuthControl {

    /**
     * 设置认证回调
     */
    void setAuthCallback(ILetvAuthCallback callback);

    /**
     * 准备数据
     *
     * @param videoId 视频ID
     */
    void setDataSource(String videoId, String gslbIp, int tryTime, String apiType);

    /**
     * 切换码率
     *
     * @param videoId 视频ID
     */
    void switchStream(String videoId, String gslbIp, int tryTime, String apiType);

}
