/*
 * Pairs each definition's display name with its stream code string. LePlaySettingManager looks the
 * 1080P entry up by showName.
 */
package com.letv.core.player

/**
 * description:视频码率
 */
enum class LeStreamDefinitionType(val showName:String,val code: String){
    /**
     * 4k
     */
    DEFINITION_4K("4K","4k"),
    DEFINITION_1080P("1080P","1080p"),
    DEFINITION_CQ("超清","720p"),
    DEFINITION_GQ("高清","1300"),
    DEFINITION_BQ("标清","800")

}
