package com.letv.tv.player.live.listener;

import com.letv.tv.model.GeneralLiveProgramList;

/**
 * @describe 通用直播数据处理完成接口
 */
public interface OnGeneralInitOverListener
{
    /**
     * @param generalLiveProgramList
     * @describe 通过该方法通知activity初始化焦点
     */
    public void initDataOver(GeneralLiveProgramList generalLiveProgramList);
}
