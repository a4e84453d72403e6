package com.letv.tv.uidesign.view

/**
 * 切换背景时，传入的状态值对象
 */
data class BgMsg(val url: String = "")
