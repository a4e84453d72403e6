package com.letv.tv.player.live.listener;

import com.letv.tv.model.LetvLiveModel;

import java.util.ArrayList;

/**
 * @describe 乐视台直播数据处理完成接口
 */
public interface OnLetvDataInitOverListener
{
    /**
     * @param liveModelList
     * @describe 通过该方法通知activity初始化焦点
     */
    public void initDataOver(ArrayList<LetvLiveModel> liveModelList);

}
