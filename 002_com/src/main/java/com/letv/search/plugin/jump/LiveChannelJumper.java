/*
 * Opens a live channel by starting an activity for a tvlive URI whose value parameter is a JSON
 * object holding channelId and type. If building or starting that intent throws, it broadcasts the
 * switch_channel action with the same two extras instead.
 */
package com.letv.search.plugin.jump;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;

public final class LiveChannelJumper {
    private static Logger2 logger = new Logger2("LiveJumpUtil");

    /**
     * 跳转直播
     * 
     * @param channelId
     *            频道id
     * @param type
     *            跳转类型
     */
    public static void jumpToLive2(String channelId, String type) {
        logger.info("perform jumpToLive(channelId,jumpType)");
        try {
            android.content.Intent intent = new android.content.Intent();
            JSONObject jo = new JSONObject();
            jo.put("channelId", channelId);
            jo.put("type", type);
            intent.setData(Uri.parse(String.format(
                    "tvlive://burrow?destination=0&value=%s",
                    jo.toJSONString())));
            // NEW_TASK is needed because the intent is started from the application context rather
            // than from an activity.
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextHolder.getContext().startActivity(intent);
        } catch (Exception e) {
            // 直播页无法打开时改为广播切台
            android.content.Intent intent = new android.content.Intent();
            intent.setAction("com.letv.switch_channel");
            intent.putExtra("channelId", channelId);
            intent.putExtra("type", type);
            ContextHolder.getContext().sendBroadcast(intent);
        }
    }
}
