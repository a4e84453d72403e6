package com.letv.core.player

/**
 * description:视频码率 name 根据码率给出定义
 */
data class LeStreamCode (val name: String, val code:String)
