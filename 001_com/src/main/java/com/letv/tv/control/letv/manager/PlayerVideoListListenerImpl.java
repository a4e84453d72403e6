package com.letv.tv.control.letv.manager;

import android.view.View;

import com.letv.tv.control.letv.model.VideoAuthInfo;

/**
 * 播放器回调接口默认实现类<br/>
 *
 */
public class PlayerVideoListListenerImpl implements IPlayerVideoListListener {

    /**
     * 选集列表数据更新<br/>
     *
     * @param isSuccess 是否成功<br/>
     */
    @Override
    public void onVideoListUpdate(boolean isSuccess) {

    }

    /**
     * 正在播放的影片发生变化<br/>
     *
     * @param videoId 影片的id<br/>
     */
    @Override
    public void onPlayingVideoUpdate(String videoId) {

    }

    /**
     * 选集列表的Item被点击<br/>
     *
     * @param click view单击对象<br/>
     */
    @Override
    public void onVideoListItemClick(View click) {

    }

    /**
     * 选集列表的Item被外面点击<br/>
     *
     * @param videoId 影片Id <br/>
     */
    @Override
    public void onVideoListItemOutClick(String videoId) {

    }

    /**
     * 选集列表的Item获得焦点<br/>
     *
     * @param itemView 影片 <br/>
     * @param hasFocus 是否有焦点 <br/>
     */
    @Override
    public void onVideoListItemFocusChange(View itemView, boolean hasFocus) {

    }

    /**
     * 选集列表发生错误<br/>
     *
     * @param errorCode 错误代码<br/>
     * @param errorNo   错误编号<br/>
     */
    @Override
    public void onVideoListError(String errorCode, String errorNo) {

    }

    /**
     * 获取视频鉴权信息<br/>
     *
     * @param authInfo 鉴权信息<br/>
     * @param isFrom   标志位<br/>
     */
    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo authInfo, boolean isFrom) {

    }

}
