/*
 * Turns a jump descriptor into navigation: a JSON object whose integer "type" picks the target
 * screen and whose "value" object supplies its fields. The public doInnerPageJump overloads all
 * pass into the private doPageJump pair with isExternalJump false, and the String form parses the
 * JSON first. doPageJump copies value fields into typed parameter objects and hands them to
 * RouterJump. Types 1 and 2 share the same steps: pick the resource, fall back to the default
 * stream, then choose the detail route from the small-play setting and device class. Unsupported
 * types show a toast through dealJumpError and return false; handled types return true.
 */
package com.letv.core.jump

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.letv.core.burrow.ExternalJumpConfig
import com.letv.core.log.Logger
import com.letv.core.player.LePlaySettingManager
import com.letv.core.player.LeSmallPlayType
import com.letv.core.router.RouterJump
import com.letv.core.utils.AppConfigUtils
import com.letv.core.utils.ContextProvider
import com.letv.core.utils.DevicesUtils
import com.letv.core.view.LetvToast

/**
 *  1：大电影专辑
 *  2：单视频点播
 *  3：新专题页
 *  34：观看历史
 *  40：我的收藏
 *  43：发现
 *  44：排行榜
 *  61:榜单(chart)
 *  69:剧场
 *  70:个人中心
 */
object LePageJump {

    const val PLAY_MODEL = "playModel"

    private const val TAG = "LePageJump"

    /**
     * 应用内页面跳转
     */
    @JvmStatic
    fun doInnerPageJump(context: Context, jump: String, prePageId: String): Boolean {
        // Stored under "prePageId" because doPageJump reads that key back, only for types 1 and 2
        // and only on internal jumps.
        val bundle = Bundle()
        bundle.putString("prePageId", prePageId)
        return doInnerPageJump(context, jump, bundle)
    }

    /**
     * 应用内页面跳转
     *
     * @param jump      jump串
     * @param bundle        参数
     */
    @JvmStatic
    fun doInnerPageJump(
        context: Context,
        jump: String,
        bundle: Bundle? = null
    ): Boolean {
        showLog("doInnerPageJump")

        var result = false
        // Any exception here is turned into a toast and a false result, so a caller never sees it;
        // for example, malformed JSON or a descriptor without "value".
        try {
            result = doPageJump(context, jump, bundle, false)
        } catch (e: Exception) {
            showLog("doInnerPageJump error :$e")
            LetvToast.makeText(context, "跳转异常", Toast.LENGTH_SHORT).show()
        }
        return result
    }

    /**
     * 应用内页面跳转
     */
    @JvmStatic
    fun doInnerPageJump(context: Context?, type: Int): Boolean {
        // The empty value object lets the non-null "value" lookup succeed, so only types that need
        // no fields are useful here, such as 34, 40, 43, 44 and 70. Unlike the String overload,
        // this one has no try/catch, so exceptions reach the caller.
        val jump = JSONObject()
        jump["type"] = type
        jump["value"] = JSONObject()
        return doPageJump(context, jump, null, false)
    }

    /**
     * 页面跳转
     *
     * @param isExternalJump 是否为外部打开
     */
    private fun doPageJump(
        context: Context?,
        jump: String,
        bundle: Bundle?,
        isExternalJump: Boolean
    ): Boolean {
        val jumpObj = JSON.parseObject(jump)
        return doPageJump(context, jumpObj, bundle, isExternalJump)
    }

    /**
     * 页面跳转
     *
     * @param isExternalJump 是否为外部打开
     */
    private fun doPageJump(
        context: Context?,
        jumpObj: JSONObject,
        bundle: Bundle? = null,
        isExternalJump: Boolean
    ): Boolean {
        showLog("doPageJump jump :$jumpObj , isExternalJump :$isExternalJump")

        // getIntValue gives 0 when "type" is missing, and 0 falls to the else branch, giving an
        // error toast and false.
        val type = jumpObj.getIntValue("type")
        // Assigning to a non-null Kotlin type adds a null check, so a missing "value" throws here
        // instead of later.
        val value: JSONObject = jumpObj.getJSONObject("value")
        when (type) {
            1 -> {//大电影专辑
                val jumpParams = DetailJumpParams()
                jumpParams.albumId = value.getString("albumId")
                // If "categoryId" is absent, "dataType" is used in its place; type 2 has no such
                // fallback.
                jumpParams.categoryId = value.getString("categoryId")
                    ?: value.getString("dataType")
                jumpParams.srcType = value.getString("srcType")
                // getLongValue gives 0 when "startPos" is absent.
                jumpParams.startPos = value.getLongValue("startPos")

                // External jumps take their resource from ExternalJumpConfig and carry no
                // prePageId; internal jumps use the package name and the caller's prePageId.
                if (isExternalJump) {//外部打开
                    jumpParams.resource = ExternalJumpConfig.getResource()
                } else {
                    jumpParams.resource = AppConfigUtils.getPackageName()
                    jumpParams.prePageId = bundle?.getString("prePageId")
                }

                // The descriptor's stream code and name win; each one falls back on its own to the
                // user's default stream.
                val defStreamCode = LePlaySettingManager.getDefStreamCode()
                jumpParams.streamNameCode =
                    value.getString("defaultStream") ?: defStreamCode.code
                jumpParams.streamName = value.getString("defaultStreamName")
                    ?: defStreamCode.name

                // The low route is taken unless small play is ON. When it is DEFAULT, the low
                // route is taken only on a low-cost device, and any other setting always takes it.
                // Example: DEFAULT on an ordinary device goes to /detail/newactivity.
                if (LePlaySettingManager.isSmallPlay() != LeSmallPlayType.SMALL_PLAY_ON
                    && (LePlaySettingManager.isSmallPlay() != LeSmallPlayType.SMALL_PLAY_DEFALUT || DevicesUtils.isLowCostDevice())
                ) {
                    RouterJump.navigation("/detail/newactivityforlow", jumpParams)
                } else {
                    RouterJump.navigation("/detail/newactivity", jumpParams)
                }
            }
            2 -> {//单视频点播
                val jumpParams = SingleVideoJumpParams()
                jumpParams.albumId = value.getString("albumId")
                jumpParams.videoId = value.getString("videoId")
                jumpParams.videoName = value.getString("name")
                jumpParams.categoryId = value.getString("categoryId")
                jumpParams.srcType = value.getString("srcType")
                jumpParams.startPos = value.getLongValue("startPos")

                if (isExternalJump) {//外部打开
                    jumpParams.resource = ExternalJumpConfig.getResource()
                } else {
                    jumpParams.resource = AppConfigUtils.getPackageName()
                    jumpParams.prePageId = bundle?.getString("prePageId")
                }

                val defStreamCode = LePlaySettingManager.getDefStreamCode()
                jumpParams.streamNameCode = value.getString("defaultStream")
                    ?: defStreamCode.code
                jumpParams.streamName = value.getString("defaultStreamName")
                    ?: defStreamCode.name

                if (LePlaySettingManager.isSmallPlay() != LeSmallPlayType.SMALL_PLAY_ON
                    && (LePlaySettingManager.isSmallPlay() != LeSmallPlayType.SMALL_PLAY_DEFALUT || DevicesUtils.isLowCostDevice())
                ) {
                    RouterJump.navigation("/detail/newactivityforlow", jumpParams)
                } else {
                    RouterJump.navigation("/detail/newactivity", jumpParams)
                }
            }
            3 -> {//新专题页
                val jumpParams = SubjectJumpParams()
                jumpParams.subjectId = value.getString("subjectId")
                // subjectType selects the topic route inside doSubjectPageJump.
                jumpParams.subjectType = value.getIntValue("subjectType")
                jumpParams.categoryId = value.getString("categoryId")
                jumpParams.subCategoryId = value.getString("subCategoryId")
                doSubjectPageJump(jumpParams)
            }
            34 -> { //播放历史
                val params = HistoryJumpParams()
                // History and favorites share one route; tabType 1 or 2 picks the tab.
                params.tabType = 1
                RouterJump.navigation("/history/history", params)
            }
            40 -> { //我的收藏
                val params = HistoryJumpParams()
                params.tabType = 2
                RouterJump.navigation("/history/history", params)
            }
            43 -> {//发现
                RouterJump.navigation("/app/topic", "")
            }
            44 -> {//排行榜
                RouterJump.navigation("/app/rank_charts", "")
            }
            61 -> {//榜单
                val jumpParams = ChartsJumpParams()
                jumpParams.chartsId = value.getString("charts_id")
                jumpParams.chartsType = value.getIntValue("charts_type")
                RouterJump.navigation("/app/chart", jumpParams)
            }
            69 -> {//剧场
                // The whole value object is forwarded as a JSON string rather than as typed
                // fields.
                val params = value.toJSONString()
                if (params == null || params.isEmpty()) {
                    return dealJumpError("参数异常")
                }
                RouterJump.navigation("/app/sort", params)
            }
            70 -> RouterJump.navigation("/app/account")
            else -> {
                showLog("unSupport type :$type")
                return dealJumpError("参数异常")
            }
        }

        // Reached for every handled type, including a type 3 whose subjectType matched no route.
        return true
    }

    /**
     * Maps subjectType 0, 1, 4, 5 and 6 to topic routes; any other value navigates nowhere, and
     * the caller still reports success.
     */
    private fun doSubjectPageJump(jumpParams: SubjectJumpParams) {
        when (jumpParams.subjectType) {
            0 -> { //专题样式0->视频列表
                RouterJump.navigation("/topic/video", jumpParams)
            }
            1 -> { //专题样式1->剧集列表
                RouterJump.navigation("/topic/album", jumpParams)
            }
            4 -> { //专题样式4->非剧集多等分
                RouterJump.navigation("/topic/multalbum", jumpParams)
            }
            5 -> { //专题样式5->时间轴
                RouterJump.navigation("/topic/timeline", jumpParams)
            }
            6 -> { //专题样式6->热点打开
                RouterJump.navigation("/topic/hottopic", jumpParams)
            }
        }
    }

    /**
     * Uses the application context rather than the caller's, which may be null, and returns false
     * so branches can return its result directly.
     */
    private fun dealJumpError(toastTip: String): Boolean {
        Logger.print(TAG, "dealJumpError toastTip :$toastTip")
        LetvToast.makeText(ContextProvider.getApplication(), toastTip, Toast.LENGTH_SHORT).show()
        return false
    }

    private fun showLog(msg: String) {
        Logger.print(TAG, msg)
    }

}
