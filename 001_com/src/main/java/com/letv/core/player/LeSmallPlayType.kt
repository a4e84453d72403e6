package com.letv.core.player

/**
 * description:小窗播放开启状态
 */
enum class LeSmallPlayType(val showName:String,val type:Int){
    /**
     * 默认
     */
    SMALL_PLAY_DEFALUT("自动",-1),
    /**
     * 开启
     */
    SMALL_PLAY_ON("开启",1),
    /**
     * 关闭
     */
    SMALL_PLAY_OFF("关闭",0)
}
