package com.letv.tv.player.live.listener;

import com.letv.tv.model.GeneralLiveProgramList;

/**
 * @describe 通用直播数据改变接口
 */
public interface OnGeneralDataChangedListener
{
    /**
     * @param generalLiveProgramList
     * @describe 数据改变，更新列表数据
     */
    public void onDataChanged(GeneralLiveProgramList generalLiveProgramList);
}
