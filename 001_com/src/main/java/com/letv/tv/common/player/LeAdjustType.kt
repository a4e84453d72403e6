/*
 * Aspect-ratio modes, each pairing a display label with the integer persisted for it.
 */
package com.letv.tv.common.player

enum class LeAdjustType(val showName:String, val type:Int) {
	ADJUST_AUTO("自适应", 0),
	ADJUST_4X3("4:3", 1),
	ADJUST_16X9("16:9", 2)
}
