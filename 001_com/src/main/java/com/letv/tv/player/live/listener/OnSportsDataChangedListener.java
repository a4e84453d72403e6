package com.letv.tv.player.live.listener;

import com.letv.tv.model.SportsLiveProgramList;

/**
 * @describe 体育直播数据改变接口
 */
public interface OnSportsDataChangedListener
{
    /**
     * @param sportsLiveProgramList
     * @describe 数据改变，更新列表数据
     */
    public void onDataChanged(SportsLiveProgramList sportsLiveProgramList);
}
