/*
 * Opens a live TV channel by two routes. The first takes a channel id and type, tries to start an
 * activity through a tvlive URI carrying them as JSON, and broadcasts a channel switch to the
 * launcher if starting fails. The second takes a channel code and starts the launcher's home
 * activity on its TV desktop with that channel as an extra.
 */
package com.letv.leso.common.jump.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;

public class LiveJumpUtil {
    /**
     * The %s is filled with the JSON object text. For channelId "x" and type "y" the value holds
     * both keys with those strings.
     */
    private static final String LIVE_JUMP_URI = "tvlive://burrow?destination=0&value=%s";
    private static final String LAUNCHER_BROADCAST_NAME = "com.letv.switch_channel";
    private static final String LAUNCHER_BROADCAST_EXTRA_CHANNELID = "channelId";
    private static final String LAUNCHER_BROADCAST_EXTRA_TYPE = "type";
    private static final String LAUNCHER_PACKAGE_NAME = "com.letv.t2.launcher";
    private static final String EXTRA_DESKTOP_INDEX = "toDesktopIndex";
    private static final String EXTRA_WITH_ANIM = "extraWithAnim";
    private static final String EXTRA_CHANNEL_ENAME = "channelEname";
    private static final int DESKTOP_TV = 2;

    public static void jumpToLive(String channelId, String type) {
        Logger.print("LiveJumpUtil", "perform jumpToLive(channelId,jumpType)");
        try {
            Intent intent = new Intent();
            JSONObject root = new JSONObject();
            root.put(LAUNCHER_BROADCAST_EXTRA_CHANNELID, channelId);
            root.put(LAUNCHER_BROADCAST_EXTRA_TYPE, type);
            intent.setData(Uri.parse(String.format(LIVE_JUMP_URI, root.toJSONString())));
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextProvider.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            // 无法通过 URI 跳转时，改用广播通知桌面切台
            Intent intent = new Intent();
            intent.setAction(LAUNCHER_BROADCAST_NAME);
            intent.putExtra(LAUNCHER_BROADCAST_EXTRA_CHANNELID, channelId);
            intent.putExtra(LAUNCHER_BROADCAST_EXTRA_TYPE, type);
            ContextProvider.getApplicationContext().sendBroadcast(intent);
        }
    }

    public static void jumpToLive(String channelCode) {
        Logger.print("LiveJumpUtil", "perform jumpToLive(channelEname)");
        Bundle bundle = new Bundle();
        // Desktop index 2 selects the TV desktop in the launcher. Animation is turned off, and the
        // channel code travels under "channelEname".
        bundle.putInt(EXTRA_DESKTOP_INDEX, DESKTOP_TV);
        bundle.putBoolean(EXTRA_WITH_ANIM, false);
        bundle.putString(EXTRA_CHANNEL_ENAME, channelCode);

        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Setting the package limits the HOME intent to the launcher package, so no chooser
        // appears. If that package is absent, the start fails and is only logged.
        intent.setPackage(LAUNCHER_PACKAGE_NAME);
        intent.putExtras(bundle);

        try {
            ContextProvider.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
