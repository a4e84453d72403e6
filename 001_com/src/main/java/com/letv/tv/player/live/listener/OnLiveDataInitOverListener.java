/*
 * Callback that receives the Letv station list and the sports program list together once their
 * loading is over.
 */
package com.letv.tv.player.live.listener;

import com.letv.tv.model.LetvLiveModel;
import com.letv.tv.model.SportsLiveProgramList;

import java.util.ArrayList;

public interface OnLiveDataInitOverListener
{
    /**
     * @param LetvLiveList
     * @param sportsLiveList
     * @describe 通过该方法通知activity初始化焦点
     */
    public void onInitOver(ArrayList<LetvLiveModel> LetvLiveList,
            SportsLiveProgramList sportsLiveList);

}
