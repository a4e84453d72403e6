package com.letv.tv.leso;

import android.content.Context;

import com.letv.tv.leso.model.VideoPlayModel;

/**
 * 通用跳转口
 */
public interface CommonJumpInterface {
    /**
     * 跳转到专题详情
     * @param id 专题id
     * @param pageType 详情类型
     */
    void jumpToSpecialTopic(String id, int pageType);
    /**
     * 跳转到乐童专题详情
     * @param id 专题id
     * @param pageType 详情类型
     */
    void jumpToLechildSpecialTopic(String id, int pageType);
    /**
     * 跳转到单点播
     * @param model 播放特有数据model类
     */
    void jumpToPlaySingleVideo(VideoPlayModel model);
    /**
     * 返回本应用版本号
     */
    String getAppVersion(Context context);
    /**
     * 返回来源类型
     */
    int getFromType();
}
