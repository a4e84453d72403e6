/*
 * Turns a JSON jump description of the form {"type": int, "value": object} into a RouterJump
 * navigation call. The public doInnerPageJump overloads build or parse that JSON with fastjson and
 * hand it to the private doPageJump. doPageJump switches on the type code, fills a params object
 * for that type from the value fields, and picks a route path. Detail and single-video jumps fall
 * back to the saved play position and the default stream setting. Unknown types show a toast and
 * return false; handled types return true.
 */
package com.letv.tv.common.jump

import android.content.Context
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.letv.core.log.Logger
import com.letv.core.utils.AppConfigUtils
import com.letv.core.burrow.ExternalJumpConfig
import com.letv.tv.common.module.history.LeHistoryUtils
import com.letv.tv.common.player.LePlaySettingManager
import com.letv.core.jump.SubjectJumpParams
import com.letv.core.router.RouterJump
import com.letv.tv.uidesign.LetvToast

object LePageJump {


    private val TAG = "LePageJump"

    @JvmStatic
    fun doInnerPageJump(context: Context, jump: String, prePageId: String): Boolean {
        // prePageId is the key doPageJump reads back for internal detail and single-video jumps.
        val bundle = Bundle()
        bundle.putString("prePageId", prePageId)

        return doInnerPageJump(context, jump, bundle)
    }


    @JvmStatic
    fun doInnerPageJump(context: Context, jump: String, bundle: Bundle? = null): Boolean {
        var result = false
        showLog("doInnerPageJump")
        // Exceptions from parsing or navigation are caught, logged and shown as a toast, so the
        // caller gets false instead of an exception.
        try {
            result = doPageJump(context, jump, bundle, false)
        } catch (e: Exception) {
            showLog("doInnerPageJump error :$e")
            LetvToast.showToast("跳转异常")
        }

        return result
    }


    @JvmStatic
    fun doInnerPageJump(context: Context?, type: Int): Boolean {
        // Builds a jump from a bare type code with an empty value object and no bundle; unlike the
        // string overload, exceptions from doPageJump are not caught here.
        val jumpObject = JSONObject()
        jumpObject["type"] = type
        jumpObject["value"] = JSONObject()
        return doPageJump(context, jumpObject, null, false)
    }


    private fun doPageJump(
        context: Context?,
        jump: String,
        bundle: Bundle?,
        isExternalJump: Boolean
    ): Boolean {
        val jumpObject = JSON.parseObject(jump)
        return doPageJump(context, jumpObject, bundle, isExternalJump)
    }


    private fun doPageJump(
        context: Context?, jumpObj: JSONObject, bundle: Bundle?,
        isExternalJump: Boolean
    ): Boolean {

        showLog("doPageJump jump :" + jumpObj + " , isExternalJump :" + isExternalJump)

        // jump: {"type": <int>, "value": {...}}
        val type = jumpObj.getIntValue("type")
        val value: JSONObject = jumpObj.getJSONObject("value")

        when (type) {
            //详情
            1 -> {

                val params = DetailJumpParams()
                params.albumId = value.getString("albumId")
                // categoryId falls back to the dataType field when it is missing.
                params.categoryId = value.getString("categoryId") ?: value.getString("dataType")
                params.srcType = value.getString("srcType")

                // An explicit startPos wins; otherwise the album's saved play time is used, or 0
                // when there is no history service or no record.
                params.startPos = if (value.containsKey("startPos"))
                    value.getLongValue("startPos")
                else
                    LeHistoryUtils.getOneHistory(params.albumId)?.playTime ?: 0

                // External jumps take their resource from ExternalJumpConfig and carry no
                // prePageId; internal ones use the app package name and the caller's prePageId if
                // a bundle was given.
                if (isExternalJump) {
                    params.resource = ExternalJumpConfig.getResource()
                } else {
                    params.resource = AppConfigUtils.getAppPackageName()
                    params.prePageId = bundle?.getString("prePageId")
                }

                val defStreamCode = LePlaySettingManager.getDefStreamCode()
                // Stream code and name come from the value when present, else from the default
                // stream setting.
                params.streamNameCode = value.getString("defaultStream") ?: defStreamCode.code
                params.streamName = value.getString("defaultStreamName") ?: defStreamCode.name

                RouterJump.navigation("/detail/newactivity", params)
            }
            //片花
            2 -> {

                // Same steps as the detail branch for a single video, routed to the same activity
                // but without the dataType fallback for categoryId.
                val params = SingleVideoJumpParams()
                params.albumId = value.getString("albumId")
                params.videoId = value.getString("videoId")
                params.videoName = value.getString("name")
                params.categoryId = value.getString("categoryId")
                params.srcType = value.getString("srcType")
                params.startPos = if (value.containsKey("startPos"))
                    value.getLongValue("startPos")
                else
                    LeHistoryUtils.getOneHistory(params.albumId)?.playTime ?: 0

                if (isExternalJump) {
                    params.resource = ExternalJumpConfig.getResource()
                } else {
                    params.resource = AppConfigUtils.getAppPackageName()
                    params.prePageId = bundle?.getString("prePageId")
                }

                val defStreamCode = LePlaySettingManager.getDefStreamCode()
                params.streamNameCode = value.getString("defaultStream") ?: defStreamCode.code
                params.streamName = value.getString("defaultStreamName") ?: defStreamCode.name

                RouterJump.navigation("/detail/newactivity", params)
            }
            //专题
            3 -> {

                val params = SubjectJumpParams()
                params.subjectId = value.getString("subjectId")
                params.subjectType = value.getIntValue("subjectType")
                params.categoryId = value.getString("categoryId")
                params.subCategoryId = value.getString("subCategoryId")

                doSubjectPageJump(params)
            }
            //播放记录
            34 -> {
                val params = HistoryJumpParams()
                // tabType picks the history page tab: 1 here, 2 in the next branch.
                params.tabType = 1
                RouterJump.navigation("/history/history", params)
            }
            //收藏--追剧记录
            40 -> {
                val params = HistoryJumpParams()
                params.tabType = 2
                RouterJump.navigation("/history/history", params)
            }
            //线程页
            41 -> {
                // The whole jump object, not just value, is passed on.
                LeThreadAppJump.doThreadJump(context, jumpObj, null)
            }
            //话题精选
            43 -> {
                RouterJump.navigation("/app/topic", "")
            }
            //排行榜
            44 -> {
                RouterJump.navigation("/app/rank_charts", "")
            }
            //排行榜跳转
            61 -> {
                val params = ChartsJumpParams()
                params.chartsId = value.getString("charts_id")
                params.chartsType = value.getIntValue("charts_type")
                RouterJump.navigation("/app/chart", params)
            }
            //筛选
            69 -> {
                val values = value.toJSONString()
                // An empty serialized value is reported as a parameter error instead of
                // navigating.
                if (values.isNullOrEmpty())
                    return dealJumpError("参数异常")
                RouterJump.navigation("/filter/sort", values)
            }
            //会员中心
            70 -> {
                RouterJump.navigation("/app/account")
            }
            else -> {
                showLog("unSupport type :" + type)
                return dealJumpError("参数异常")
            }
        }

        // Reached for every handled type, including subject types that doSubjectPageJump routes
        // nowhere.
        return true
    }

    private fun doSubjectPageJump(jumpParams: SubjectJumpParams) {
        // subjectType 0, 1, 4, 5 and 6 each map to their own topic route; any other value
        // navigates nowhere.
        when (jumpParams.subjectType) {
        //纯视频专题页
            0 -> {
                RouterJump.navigation("/topic/video", jumpParams)
            }
        //作品专题
            1 -> {
                RouterJump.navigation("/topic/album", jumpParams)
            }
        //多作品专题页
            4 -> {
                RouterJump.navigation("/topic/multalbum", jumpParams)
            }
        //时间轴专题页
            5 -> {
                RouterJump.navigation("/topic/timeline", jumpParams)
            }
        //话题专题页
            6 -> {
                RouterJump.navigation("/topic/hottopic", jumpParams)
            }
            else -> {
            }
        }
    }

    /**
     * Returns false so callers can return its result directly.
     */
    private fun dealJumpError(toastTip: String): Boolean {
        Logger.print(TAG, "dealJumpError toastTip :" + toastTip)
        LetvToast.showToast(toastTip)
        return false
    }

    private fun showLog(msg: String) {
        Logger.print(TAG, msg)
    }



}
