package com.letv.tv.player.live.listener;

import com.letv.tv.model.SportsLiveProgramList;

/**
 * @describe 体育直播数据处理完成接口
 */
public interface OnSportsDataInitOverListener
{
    /**
     * @param sportsLiveProgramList
     * @describe 通过该方法通知activity初始化焦点
     */
    public void initDataOver(SportsLiveProgramList sportsLiveProgramList);
}
