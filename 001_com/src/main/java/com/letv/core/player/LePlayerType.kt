package com.letv.core.player

/**
 * description:视频播放器
 */
enum class LePlayerType(val showName:String,val type:Int){
    /**
     * 默认播放器
     */
    PLAYER_DEFALUT("默认播放器",0),
    /**
     * 原生播放器
     */
    PLAYER_NATIVE("原生播放器",1)
}
