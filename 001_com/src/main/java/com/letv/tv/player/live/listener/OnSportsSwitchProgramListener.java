package com.letv.tv.player.live.listener;

import com.letv.tv.model.SportsLiveProgram;

/**
 * @describe 通知定时切换体育节目接口
 */
public interface OnSportsSwitchProgramListener
{
    /**
     * @param liveProgramForSports
     * @describe 定时切换到下一个节目
     */
    public void switchProgram(SportsLiveProgram liveProgramForSports);

}
