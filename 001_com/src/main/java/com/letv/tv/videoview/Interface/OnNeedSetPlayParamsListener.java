package com.letv.tv.videoview.Interface;

/**
 * <b>功能： </b>TvVideoView ：需要设置播放参数<br>
 */

public interface OnNeedSetPlayParamsListener {

    /**
     * 用来再需要时设置参数
     */
    void onNeedSet();

}
