package com.letv.core.player

/**
 * description:视频画面比例
 */
enum class LeAdjustType(val showName:String,val type:Int){
    /**
     * 自适应
     */
    ADJUST_AUTO("自适应",0),
    /**
     * 4:3
     */
    ADJUST_4X3("4:3",1),
    /**
     * 16:9
     */
    ADJUST_16X9("16:9",2),
    /**
     * 强制全屏
     */
    ADJUST_FORCE_FULL_SCREEN("强制全屏",3)
}
