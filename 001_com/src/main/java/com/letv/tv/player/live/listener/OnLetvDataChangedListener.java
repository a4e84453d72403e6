package com.letv.tv.player.live.listener;

import com.letv.tv.model.LetvLiveModel;

import java.util.List;

/**
 * @describe 乐视台直播数据改变接口
 */
public interface OnLetvDataChangedListener
{
    /**
     * @param LetvLiveModel
     * @describe 数据改变，更新列表数据
     */
    public void onDataChanged(List<LetvLiveModel> LetvLiveModel);

}
