package com.letv.tv.player.live.listener;

import com.letv.tv.model.GeneralLiveProgram;

/**
 * @describe 通用直播通知切换节目接口
 */
public interface OnGeneralSwitchProgramListener
{
    /**
     * @param liveProgramForGeneral
     * @describe 定时切换到下一个节目
     */
    public void switchProgram(GeneralLiveProgram liveProgramForGeneral);

}
