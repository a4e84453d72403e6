/*
 * Persists the player's default settings in SharedPreferencesManager and reads them back with
 * fallbacks. Each getter reads one key with a default value, and each setter writes that key. Enum
 * settings are stored as their integer `type` and matched back on read. The default stream is
 * stored as two separate keys, name and code, and a VIP check is applied when it is read.
 */
package com.letv.tv.common.player

import com.letv.core.login.utils.LeLoginUtils
import com.letv.core.utils.SharedPreferencesManager

object LePlaySettingManager {

	private const val KEY_DEF_ADJUST_TYPE = "def_adjust_type"
	private const val KEY_DEF_STREAM_NAME = "def_stream_name"
	private const val KEY_DEF_STREAM_CODE = "def_stream_code"
	private const val KEY_AUTO_PLAY_NEXT = "def_auto_play_next"
	private const val KEY_SKIP_HEAD_AND_TAIL = "def_skip_head_and_tail"
	private const val KEY_PLAYER_TYPE = "def_player_type"
	private const val KEY_OPEN_VOICE_IDENTIFY = "def_open_voice_identify"

	/**
	 * Fixed list of selectable streams, built once on first access; getStreamCodeList returns this
	 * same list instance each time.
	 */
	private val debugStreamCodeList by lazy {
		listOf(
			LeStreamCode("4K", "4K"),
			LeStreamCode("1080P", "1080p"),
			LeStreamCode("超清", "720p"),
			LeStreamCode("高清", "1300"),
			LeStreamCode("标清", "800"))
	}

	@JvmStatic
	fun getStreamCodeList():List<LeStreamCode>{
		return debugStreamCodeList
	}

	@JvmStatic
	fun getDefStreamCode():LeStreamCode{
		val streamName = SharedPreferencesManager.getString(KEY_DEF_STREAM_NAME, null)
		val streamCode = SharedPreferencesManager.getString(KEY_DEF_STREAM_CODE, null)
		// A missing or empty half of the pair rewrites both keys to the high-definition default,
		// so later reads see a complete pair.
		if (streamName.isNullOrEmpty() || streamCode.isNullOrEmpty()) {
			setDefStreamCode("高清", "1300")
			return LeStreamCode("高清", "1300")
		}
		// 4K and 1080P are downgraded for non-VIP users without overwriting the stored choice, so
		// the stored value is returned again once the user is a VIP.
		if((streamName == "4K" || streamName == "1080P") && !LeLoginUtils.isLetvVip()){
			return LeStreamCode("高清", "1300")
		}
		return LeStreamCode(streamName, streamCode)
	}

	@JvmStatic
	fun setDefStreamCode(streamCode:LeStreamCode){
		setDefStreamCode(streamCode.name, streamCode.code)
	}

	@JvmStatic
	fun setDefStreamCode(name:String, code:String){
		SharedPreferencesManager.putString(KEY_DEF_STREAM_NAME, name)
		SharedPreferencesManager.putString(KEY_DEF_STREAM_CODE, code)
	}

	@JvmStatic
	fun getDefAdjustType():LeAdjustType{
		val type = SharedPreferencesManager.getInt(KEY_DEF_ADJUST_TYPE, LeAdjustType.ADJUST_AUTO.type)
		// Linear match on the stored integer; for example, a stored 2 returns ADJUST_16X9, while
		// an unmatched 7 falls through to ADJUST_AUTO.
		for (adjustType in LeAdjustType.values()) {
			if(adjustType.type == type){
				return adjustType
			}
		}
		return LeAdjustType.ADJUST_AUTO
	}

	@JvmStatic
	fun setDefAdjustType(type:LeAdjustType){
		SharedPreferencesManager.putInt(KEY_DEF_ADJUST_TYPE, type.type)
	}

	@JvmStatic
	fun isAutoPlayNext():Boolean{
		return SharedPreferencesManager.getBoolean(KEY_AUTO_PLAY_NEXT, true)
	}

	@JvmStatic
	fun setAutoPlayNext(auto:Boolean){
		SharedPreferencesManager.putBoolean(KEY_AUTO_PLAY_NEXT, auto)
	}

	@JvmStatic
	fun isSkipHeadAndTail():Boolean{
		return SharedPreferencesManager.getBoolean(KEY_SKIP_HEAD_AND_TAIL, false)
	}

	@JvmStatic
	fun setSkipHeadAndTail(skip:Boolean){
		SharedPreferencesManager.putBoolean(KEY_SKIP_HEAD_AND_TAIL, skip)
	}

	@JvmStatic
	fun isOpenVoiceIdentify():Boolean{
		return SharedPreferencesManager.getBoolean(KEY_OPEN_VOICE_IDENTIFY, false)
	}

	@JvmStatic
	fun setOpenVoiceIdentify(open:Boolean){
		SharedPreferencesManager.putBoolean(KEY_OPEN_VOICE_IDENTIFY, open)
	}

	@JvmStatic
	fun getPlayerType():LePlayerType{
		val type = SharedPreferencesManager.getInt(KEY_PLAYER_TYPE, LePlayerType.PLAYER_DEFALUT.type)
		for (playerType in LePlayerType.values()) {
			if(playerType.type == type){
				return playerType
			}
		}
		return LePlayerType.PLAYER_DEFALUT
	}

	@JvmStatic
	fun setDefPlayerType(type:LePlayerType){
		SharedPreferencesManager.putInt(KEY_PLAYER_TYPE, type.type)
	}
}
