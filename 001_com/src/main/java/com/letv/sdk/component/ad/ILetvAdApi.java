package com.letv.sdk.component.ad;

import android.content.Context;

import com.letv.sdk.component.ad.report.ILetvAdReportControl;
import com.letv.sdk.component.model.LetvAdVideoData;

/**
 * 负责调用广告sdk接口，对外提供视频播放地址和广告的相关状态数据
 *
 */
public interface ILetvAdApi {
    /**
     * 前贴广告播放类型
     */
    public static final int AdTypePre = 0;

    /**
     * 执行初始化操作
     */
    public void init();

    /**
     * 获取广告最终播放地址，需要id、码流、apicode、ad返回的url进行拼装，交给cde获取直连地址，可能包含多个
     * @return
     */
    public String getAdUrl();

    /**
     * 获取广告总时长
     * @return
     */
    public long getAdDuration();

    /**
     * 设置上下文
     * @param context
     */
    public void setContext(Context context);
    /**
     * 外层发起fetch data操作
     */
    public void fetchAdData();

    /**
     * 注册广告回调
     * @param adCallback
     */
    void setAdCallback(ILetvAdCallback adCallback);

    /**
     * 获取播放统计接口
     * @return
     */
    public ILetvAdReportControl getAdReportControl();

    /**
     * 设置播放视频相关数据
     * @param data
     */
    void setVideoData(LetvAdVideoData data);
}
