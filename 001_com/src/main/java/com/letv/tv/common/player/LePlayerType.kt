/*
 * Player choices, each pairing a display label with the integer persisted for the setting.
 */
package com.letv.tv.common.player

enum class LePlayerType(val showName:String, val type:Int) {
	PLAYER_DEFALUT("默认播放器", 0),
	PLAYER_NATIVE("原生播放器", 1)
}
