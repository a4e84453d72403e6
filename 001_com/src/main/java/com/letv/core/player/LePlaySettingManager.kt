/*
 * Stores the player's default settings as keyed values through SpUtils: stream code, aspect type,
 * auto-play-next, skip head and tail, small-window mode, player type and speed. Each getter reads
 * its key with a default and maps the stored primitive back onto an enum by its type field,
 * returning a fixed constant when nothing matches. Setters store only that primitive. The three
 * stream-code setters all end in the (name, code) overload.
 */
package com.letv.core.player

import android.os.Build
import android.support.annotation.RequiresApi
import com.letv.core.login.LoginUtils
import com.letv.core.utils.SpUtils

/**
 * description:播放器用户设置参数
 */
@RequiresApi(Build.VERSION_CODES.GINGERBREAD)
object LePlaySettingManager {

    /**
     * 获取默认码率
     *
     * 非会员保存的4K/1080P自动降为高清；未保存时写入并返回高清
     */
    @JvmStatic
    fun getDefStreamCode(): LeStreamCode {
        val defStreamName = SpUtils.getString("def_stream_name", null)
        val defStreamCode = SpUtils.getString("def_stream_code", null)
        // Both stored name and code must be non-empty. If either is missing, the defaults are
        // written back so that later reads find them.
        if (!defStreamName.isNullOrEmpty() && !defStreamCode.isNullOrEmpty()) {
            if (defStreamName == "4K" || defStreamName=="1080P"){
                // For example, a stored "1080P"/"1080p" gives 高清/1300 to a user whom LoginUtils
                // does not report as isLetvVip. The stored values are left untouched, so the saved
                // choice comes back once that check passes.
                if (!LoginUtils.getInstance().isLetvVip){
                    return LeStreamCode("高清","1300")
                }
            }
            return LeStreamCode(defStreamName,defStreamCode)
        }else {
            setDefStreamCode("高清","1300")
            return LeStreamCode("高清","1300")
        }
    }

    /**
     * 设置默认码率
     */
    @JvmStatic
    fun setDefStreamCode(streamCode: LeStreamCode) {
        setDefStreamCode(streamCode.name,streamCode.code)
    }

    /**
     * 设置默认码率
     */
    @JvmStatic
    fun setDefStreamCode(streamCode: LeStreamDefinitionType) {
        setDefStreamCode(streamCode.showName, streamCode.code)
    }

    /**
     * 设置默认码率
     *
     * 名称为1080P时始终保存1080P对应的码率
     */
    @JvmStatic
    fun setDefStreamCode(name: String, code: String) {
        SpUtils.putString("def_stream_name", name)
        // The name is matched against the enum's showName. For example, ("1080P", "1300") stores
        // code "1080p", whatever code was passed.
        if (LeStreamDefinitionType.DEFINITION_1080P.showName == name){
            SpUtils.putString("def_stream_code", LeStreamDefinitionType.DEFINITION_1080P.code)
        }else {
            SpUtils.putString("def_stream_code", code)
        }
    }

    /**
     * 获取默认画面比例
     *
     * 默认为0：自适应
     */
    @JvmStatic
    fun getDefAdjustType(): LeAdjustType {
        val type = SpUtils.getInt("def_adjust_type",0)
        // An unset key reads as 0, which is ADJUST_AUTO. A stored value such as 5 matches no entry
        // and also falls back to ADJUST_AUTO.
        return LeAdjustType.values().firstOrNull { it.type == type } ?: LeAdjustType.ADJUST_AUTO
    }

    /**
     * 设置默认画面比例
     */
    @JvmStatic
    fun setDefAdjustType(type: LeAdjustType) {
        SpUtils.putInt("def_adjust_type", type.type)
    }

    /**
     * 是否自动播放下一集
     */
    @JvmStatic
    fun isAutoPlayNext(): Boolean {
        return SpUtils.getBoolean("def_auto_play_next",true)
    }

    /**
     * 是否自动播放下一集
     */
    @JvmStatic
    fun setAutoPlayNext(auto: Boolean) {
        SpUtils.putBoolean("def_auto_play_next", auto)
    }

    /**
     * 是否跳过片头片尾
     */
    @JvmStatic
    fun isSkipHeadAndTail(): Boolean {
        return SpUtils.getBoolean("def_skip_head_and_tail",false)
    }

    /**
     * 是否跳过片头片尾
     */
    @JvmStatic
    fun setSkipHeadAndTail(skip: Boolean) {
        SpUtils.putBoolean("def_skip_head_and_tail", skip)
    }

    /**
     * 是否开启小窗播放
     */
    @JvmStatic
    fun isSmallPlay(): LeSmallPlayType {
        // The default -1 equals SMALL_PLAY_DEFALUT's type, so an unset key and an unknown value
        // both give that entry.
        val type = SpUtils.getInt("small_window_start_play",-1)
        return LeSmallPlayType.values().firstOrNull { it.type == type } ?: LeSmallPlayType.SMALL_PLAY_DEFALUT
    }


    /**
     * 是否开启小窗播放
     */
    @JvmStatic
    fun setSmallPlay(type: LeSmallPlayType) {
        SpUtils.putInt("small_window_start_play", type.type)
    }

    /**
     * 获取播放器类型
     */
    @JvmStatic
    fun getPlayerType(): LePlayerType {
        // An unset key reads as 0, which matches PLAYER_DEFALUT.
        val type = SpUtils.getInt("def_player_type",0)
        return LePlayerType.values().firstOrNull { it.type == type } ?: LePlayerType.PLAYER_DEFALUT
    }

    /**
     * 设置播放器类型
     */
    @JvmStatic
    fun setDefPlayerType(type: LePlayerType) {
        SpUtils.putInt("def_player_type", type.type)
    }

    /**
     * 设置播放速率
     */
    @JvmStatic
    fun setDefPlaySpeed(lePlaySpeed: LePlaySpeed) {
        SpUtils.putFloat("def_play_speed", lePlaySpeed.type)
    }

    /**
     * 获取默认播放速率
     */
    @JvmStatic
    fun getDefLePlaySpeed(): LePlaySpeed {
        val speed = SpUtils.getFloat("def_play_speed", 1.0f)
        // Floats are compared exactly. Values written by setDefPlaySpeed are enum types and match.
        // Any other value, such as 3.0, gives 1X.
        return LePlaySpeed.values().firstOrNull { it.type == speed } ?: LePlaySpeed._100_DOUBLE_SPEED
    }

}
