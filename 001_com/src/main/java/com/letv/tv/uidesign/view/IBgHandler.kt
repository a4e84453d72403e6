package com.letv.tv.uidesign.view

/**
 * 背景更换的各种状态的处理
 * 采用图层叠加过渡效果，在 api>=16 时生效
 */
interface IBgHandler {

    /**
     * 使用 global 数据
     */
    fun bindGlobalImg(url: String)


    /**
     * 处理消息，每次切换背景，都以最新的为准
     */
    fun handle(bgMsg: BgMsg)
}
