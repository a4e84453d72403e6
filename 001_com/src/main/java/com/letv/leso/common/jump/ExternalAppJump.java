/*
 * Starts screens that belong to other apps: live TV channels, a carousel station, the game centre,
 * the app store, and a tip screen. Each jump first checks the device kind or whether the live
 * plugin or app is installed, and then picks a route. Every start uses the application context
 * with `FLAG_ACTIVITY_NEW_TASK`. Most starts catch and log failures; the app store falls back to
 * an older entry activity.
 */
package com.letv.leso.common.jump;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.letv.core.activity.BaseActivity;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.activity.MobileOnlyTipActivity;
import com.letv.leso.common.jump.util.LiveJumpUtil;
import com.letv.leso.common.tools.DialogUtil;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.utils.PackageCheckUtils;
import com.letv.leso.common.webplayer.model.WebStreamPlayPo;

public class ExternalAppJump {

    private static final String APP_STORE_PACKAGE_NAME = "com.letv.tvos.appstore";
    private static final String APP_STORE_JUMP_ACTIVITY = "com.letv.tvos.appstore.appmodule.loading.LoadingActivity";
    private static final String APP_STORE_JUMP_ACTIVITY_OLD = "com.letv.tvos.appstore.ui.SplashActivity";
    private static final String APP_STORE_EXTRA_FROM_NAME = "from";
    private static final String APP_STORE_EXTRA_FROM_VALUE = "LeSou";

    private static final String GAME_CENTER_PACKAGE_NAME = "com.letv.tvos.gamecenter";
    private static final String GAME_CENTER_JUMP_ACTIVITY = "com.letv.tvos.gamecenter.SplashActivity";

    /**
     * The channel's English name is appended, so `channelEname` "abc" gives this prefix followed
     * by "abc".
     */
    private static final String BROADCASTING_STATION_URL = "http://live.example/lunbo/play/index.shtml?channel=";
    /**
     * These launcher types are passed to `LiveJumpUtil.jumpToLive`; this class uses "2" for
     * carousel and "3" for TV.
     */
    public static final String LAUNCHER_TYPE_LIVE = "1";
    public static final String LAUNCHER_TYPE_CAROUSEL = "2";
    public static final String LAUNCHER_TYPE_TV = "3";

    /**
     * 处理轮播台跳转事件
     */
    public static void dealJumpToBroadcastingStation(String channelEname, String channelId) {
        Logger.print("ExternalAppJump", "JumpTo lunbo " + "channelEname:" + channelEname + ",channelId:" + channelId);
        // On other devices the station plays through a web view, and only when a channel English
        // name is present. With no name, nothing is opened.
        if (DevicesUtils.isOtherDevice()) {
            if (!StringUtils.equalsNull(channelEname)) {
                WebStreamPlayPo streamPo = new WebStreamPlayPo();
                streamPo.setPlayUrl(BROADCASTING_STATION_URL + channelEname);
                streamPo.setWebsite("letv");
                LesoCommonJumpUtils.jumpToWebView(streamPo);
            }
        } else {
            // If either the live plugin or the live app is installed, the jump goes by channel id
            // with the carousel type. Otherwise it goes by English name alone.
            if (PackageCheckUtils.checkIfTvLivePluginInstalled() || PackageCheckUtils.checkIfTvLiveAppInstalled()) {
                LiveJumpUtil.jumpToLive(channelId, LAUNCHER_TYPE_CAROUSEL);
            } else {
                LiveJumpUtil.jumpToLive(channelEname);
            }
        }
    }

    /**
     * 处理电视台跳转事件 television
     */
    public static void dealJumpToTelevison(String channelEname, String channelId) {
        Logger.print("ExternalAppJump", "JumpTo Televison " + "liveUrl:" + channelEname + ",channelId:" + channelId);
        // Here the first argument is used only in the log line; the jump itself uses only the
        // channel id.
        if (PackageCheckUtils.checkIfTvLivePluginInstalled() || PackageCheckUtils.checkIfTvLiveAppInstalled()) {
            LiveJumpUtil.jumpToLive(channelId, LAUNCHER_TYPE_TV);
        } else if (FeatureManager.isForceJumpLiveApp()) {
            DialogUtil.showJumpDialog(BaseActivity.getTopActivity(), R.string.system_version_low_title, -1, true);
        }
    }

    /**
     * 显式启动activity - 游戏中心
     */
    protected static void jumpToGameCenter() {
        // On other devices this does nothing. Otherwise the game centre is targeted by explicit
        // package and activity name.
        if (!DevicesUtils.isOtherDevice()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(GAME_CENTER_PACKAGE_NAME, GAME_CENTER_JUMP_ACTIVITY));
            // Needed because the activity is started from the application context rather than from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ContextProvider.getApplicationContext().startActivity(intent);
            } catch (ActivityNotFoundException anf) {
                anf.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected static void jumpToMobileOnlyTip() {
        // No exception is caught here, so a failed start reaches the caller.
        Intent intent = new Intent(ContextProvider.getApplicationContext(), MobileOnlyTipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getApplicationContext().startActivity(intent);
    }

    /**
     * 显式启动activity - appStore，失败时回退到旧版入口
     */
    protected static void jumpToAppStore() {
        if (!DevicesUtils.isOtherDevice()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(APP_STORE_PACKAGE_NAME, APP_STORE_JUMP_ACTIVITY));
            // The "from" extra tells the store where the jump came from. The old entry activity
            // below receives the same extra.
            intent.putExtra(APP_STORE_EXTRA_FROM_NAME, APP_STORE_EXTRA_FROM_VALUE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ContextProvider.getApplicationContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                dearJumpToAppStoreActivityOld();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The last fallback: if this activity is also missing, the failure is only logged.
     */
    private static void dearJumpToAppStoreActivityOld() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(APP_STORE_PACKAGE_NAME, APP_STORE_JUMP_ACTIVITY_OLD));
        intent.putExtra(APP_STORE_EXTRA_FROM_NAME, APP_STORE_EXTRA_FROM_VALUE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ContextProvider.getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
