/*
 * Value pair of a stream's display name and the code string stored alongside it.
 */
package com.letv.tv.common.player

data class LeStreamCode(val name:String, val code:String) {

}
