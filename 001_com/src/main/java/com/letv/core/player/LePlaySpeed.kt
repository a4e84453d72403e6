package com.letv.core.player

/**
 * description:视频播放倍速
 */
enum class LePlaySpeed(val showName:String,val type: Float){
    /**
     * 0.5
     */
    _050_DOUBLE_SPEED("0.5X",0.5f),
    /**
     * 0.75
     */
    _075_DOUBLE_SPEED("0.75X",0.75f),
    /**
     * 1
     */
    _100_DOUBLE_SPEED("1X",1f),
    /**
     * 1.25
     */
    _125_DOUBLE_SPEED("1.25X",1.25f),
    /**
     * 1.5
     */
    _150_DOUBLE_SPEED("1.5X",1.5f),
    /**
     * 2
     */
    _200_DOUBLE_SPEED("2X",2f)
}
