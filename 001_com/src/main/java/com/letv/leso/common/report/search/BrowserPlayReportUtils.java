/*
 * Builds query strings for browser playback reports and sends each one through
 * SearchReportHttpRequest. Every report starts from a shared base of source, version, device, time
 * and a fixed action code, then adds the user, media and batch ids held in static fields set by
 * setAccessProcessParam, then the event's own fields. Requests go out with no callback, so results
 * are not seen here.
 */
package com.letv.leso.common.report.search;

import com.letv.core.time.TimeProvider;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.leso.common.tools.ResourceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BrowserPlayReportUtils {

    private static final String TAG = "BrowserPlayReportUtils";

    private static final String SYMBOL_EQUAL = "=";
    private static final String SYMBOL_AND = "&";

    /**
     * Shared by all later reports until the next setAccessProcessParam call; while null it is sent
     * as an empty value, giving "uid=".
     */
    private static String sUid;//用户id

    private static String sEid;//媒资id

    private static String sGid;//批次id

    /**
     * Must run before the report methods for the ids to appear; it overwrites all three at once,
     * so passing null for one clears it.
     */
    public static void setAccessProcessParam(String uid, String eid, String gid) {
        sUid = uid;
        sEid = eid;
        sGid = gid;
    }

    /**
     * Returns key=value with the value URL-encoded as UTF-8, e.g. ("play_url", "a b") gives
     * "play_url=a+b". An empty key yields "", though callers still add their "&"; a null or empty
     * value yields "key=".
     */
    private static String getAQuery(String key, String value) {
        if (StringUtils.isStringEmpty(key)) {
            return "";
        }
        if (StringUtils.isStringEmpty(value)) {
            value = "";
        }
        String query = "";
        // If encoding throws, query stays "" and the pair is dropped from the path.
        try {
            query = key + SYMBOL_EQUAL + URLEncoder.encode(value.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Builds the prefix "data_collect.so?from=…&version=…&device_id=…&time=…&action_code=3"; the
     * first pair has no leading "&" because it follows "?". The time is read anew on each call, so
     * each report carries its own timestamp.
     */
    private static String getBasePathStr() {
        String path = "data_collect.so?";
        //来源
        path += getAQuery("from", ResourceManager.getRequestFromType());
        //产品版本
        path += SYMBOL_AND + getAQuery("version", SystemUtil.getVersionName(ContextProvider
                        .getApplicationContext()));
        //设备号
        path += SYMBOL_AND + getAQuery("device_id", SystemUtil.getMacAddress());
        //时间
        path += SYMBOL_AND + getAQuery("time", Long.toString(TimeProvider
                .getCurrentTime()));
        //浏览器动作
        path += SYMBOL_AND + getAQuery("action_code", "3");

        return path;
    }

    /**
     * 其他播放动作
     * eg:1、动作为快进，快进的拖动距离也必填；2、动作为暂停时，暂停位置也必填
     *
     * @param videoAction   播放动作，eg:快进、快退、暂时、继续
     * @param playUrl       播放的地址
     * @param videoDuration 视频时长
     * @param actionPos     动作位置
     */
    public static void reportOtherPlayAction(String videoAction, String playUrl, String
            videoDuration, String actionPos) {
        // Field order here is base, ids, video_action, play_url, video_duration, action_pos;
        // unlike the other two reports it has no click_area or exit_mode.
        String path = getBasePathStr();
        //用户id
        path += SYMBOL_AND + getAQuery("uid", sUid);
        //媒资id
        path += SYMBOL_AND + getAQuery("eid", sEid);
        //批次id
        path += SYMBOL_AND + getAQuery("gid", sGid);
        path += SYMBOL_AND + getAQuery("video_action", videoAction);
        path += SYMBOL_AND + getAQuery("play_url", playUrl);
        path += SYMBOL_AND + getAQuery("video_duration", videoDuration);
        path += SYMBOL_AND + getAQuery("action_pos", actionPos);
        // The path is later appended directly to the search report domain; with a null callback
        // and execute(null), the outcome is neither checked here nor retried.
        SearchReportHttpRequest request = new SearchReportHttpRequest(ContextProvider
                .getApplicationContext(), null, path);
        request.execute(null);
    }

    /**
     * 播放上报（中途播放）
     * 中途播放包括：从中途开始播放、中途重新开始播放（重头播放），仅适用于浏览器播放
     *
     * @param videoAction   播放标识
     * @param playUrl       播放的地址
     * @param clickArea     视频播放时屏幕的点击区域
     * @param actionPos     播放的位置，eg:直接重头播放则传0，如果是拖动到某一个时间则传具体值
     * @param videoDuration 视频长度
     */
    public static void reportPlayAction(String videoAction, String playUrl, String clickArea,
                                        String actionPos, String videoDuration) {
        String path = getBasePathStr();
        //用户id
        path += SYMBOL_AND + getAQuery("uid", sUid);
        //媒资id
        path += SYMBOL_AND + getAQuery("eid", sEid);
        //批次id
        path += SYMBOL_AND + getAQuery("gid", sGid);
        path += SYMBOL_AND + getAQuery("video_action", videoAction);
        path += SYMBOL_AND + getAQuery("play_url", playUrl);
        // Only this report carries click_area, placed before video_duration.
        path += SYMBOL_AND + getAQuery("click_area", clickArea);
        path += SYMBOL_AND + getAQuery("video_duration", videoDuration);
        path += SYMBOL_AND + getAQuery("action_pos", actionPos);
        SearchReportHttpRequest request = new SearchReportHttpRequest(ContextProvider
                .getApplicationContext(), null, path);
        request.execute(null);
    }

    /**
     * 播放退出上报
     *
     * @param videoAction   播放标识
     * @param playUrl       播放的地址
     * @param actionPos     视频最后播放时间（单位：秒），eg：直接退出则为当前播放的位置
     * @param videoDuration 视频时长
     * @param exitMode      退出方式，eg:通过返回键或直接退出
     */
    public static void reportPlayExit(String videoAction, String playUrl, String actionPos,
                                      String videoDuration, String exitMode) {
        String path = getBasePathStr();
        //用户id
        path += SYMBOL_AND + getAQuery("uid", sUid);
        //媒资id
        path += SYMBOL_AND + getAQuery("eid", sEid);
        //批次id
        path += SYMBOL_AND + getAQuery("gid", sGid);
        path += SYMBOL_AND + getAQuery("video_action", videoAction);
        path += SYMBOL_AND + getAQuery("play_url", playUrl);
        path += SYMBOL_AND + getAQuery("video_duration", videoDuration);
        path += SYMBOL_AND + getAQuery("action_pos", actionPos);
        // exit_mode is sent only by this method and always comes last.
        path += SYMBOL_AND + getAQuery("exit_mode", exitMode);
        SearchReportHttpRequest request = new SearchReportHttpRequest(ContextProvider
                .getApplicationContext(), null, path);
        request.execute(null);
    }

}
