/*
 * Starts activities that play web video, either the in-app StreamPlayActivity or an external
 * browser. onPlayVideoOnWeb first checks the network and the play URL. It then tries the named
 * browser package, falls back to any browser, and finally shows BrowserInstallTipActivity. Every
 * start uses the application context, so each intent adds FLAG_ACTIVITY_NEW_TASK.
 */
package com.letv.leso.common.webplayer.tools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.leso.common.utils.PackageCheckUtils;
import com.letv.leso.common.utils.UserTipsUtils;
import com.letv.leso.common.webplayer.BrowserInstallTipActivity;
import com.letv.leso.common.webplayer.StreamPlayActivity;
import com.letv.leso.common.webplayer.model.WebStreamPlayPo;

/**
 * 跳转播放web视频工具
 */
public class WebPlayJumpUtils {

    /**
     * Same value as Intent.ACTION_VIEW, letting the system route the URL to a browser.
     */
    private static final String ACTION_BROASER_PLAY = "android.intent.action.VIEW";
    private static final String KEY_JUMP_LETV_BROWSER_FROM = "from_app";
    private static final String VALUE_JUMP_LETV_BROWSER_FROM = "com.letv.leso";

    /**
     * Private so the class is used only through its static methods.
     */
    private WebPlayJumpUtils() {

    }

    /**
     * 播放剧集
     */
    public static void goToPlayStream() {
        Intent intent = new Intent();
        intent.setClass(ContextProvider.getApplicationContext(), StreamPlayActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getApplicationContext().startActivity(intent);
    }

    /**
     * 在web条用系统浏览器或者自带播放器播放
     */
    public static void onPlayVideoOnWeb(WebStreamPlayPo webStreamPlayPo) {
        // With no network a prompt is shown and nothing else happens; the network check runs
        // before the null check on the play object.
        if (!SystemUtil.isNetworkAvailable(ContextProvider.getApplicationContext())) {
            UserTipsUtils.showPromptWhenErrorNet();
            return;
        }
        if (webStreamPlayPo == null || StringUtils.equalsNull(webStreamPlayPo.getPlayUrl())) {
            return;
        }
        try {
            // Only when isOtherDevice is true is any activity started; otherwise the call does
            // nothing.
            if (DevicesUtils.isOtherDevice()) {
                if (PackageCheckUtils.checkIfLetvBrowserInstalled()) {
                    playVideoByLetvBrowser(webStreamPlayPo.getPlayUrl());
                } else if (PackageCheckUtils.checkIfWebBrowserInstalled()) {
                    playVideoByBrowser(webStreamPlayPo.getPlayUrl());
                } else {
                    Intent intent = new Intent();
                    // The whole play object is passed to the tip activity under "webView_play_po"
                    // so it can retry playback later.
                    intent.putExtra("webView_play_po",webStreamPlayPo);
                    intent.setComponent(null);
                    intent.setClass(ContextProvider.getApplicationContext(),BrowserInstallTipActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextProvider.getApplicationContext().startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用乐视浏览器播放web视频
     */
    public static void playVideoByLetvBrowser(String url) {
        // setPackage limits the VIEW intent to that browser package, and from_app tells it which
        // app launched it.
        Intent intent = new Intent();
        intent.setAction(ACTION_BROASER_PLAY);
        intent.setComponent(null);
        intent.setPackage("com.android.letv.browser");
        intent.putExtra(KEY_JUMP_LETV_BROWSER_FROM, VALUE_JUMP_LETV_BROWSER_FROM);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getApplicationContext().startActivity(intent);
    }

    /**
     * 使用系统默认浏览器打开
     */
    public static void playVideoByBrowser(String url) {
        // No package is set, so the system resolves the URL to the default browser or offers a
        // chooser.
        Intent intent = new Intent();
        intent.setAction(ACTION_BROASER_PLAY);
        intent.setComponent(null);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getApplicationContext().startActivity(intent);
    }

}
