/*
 * Detail-screen counterpart of the player configuration, with the same play-type and scene
 * constants. It adds a cached application context, a shared UI handler, one lazily started
 * background thread, and log helpers that prefix tags with TAG. Each getter fills its static field
 * on the first call and then returns the cached object. init only forwards the context to
 * LePlayerUtils and does not set sContext.
 */
package com.letv.tv.detail.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.utils.LePlayerUtils;

public class DetailConfig {

    /**
     * 播放的类型.
     */
    public static final int PLAY_TYPE_NONE = -1; // 空

    public static final int PLAY_TYPE_NORMAL = 1; // 普通播放

    public static final int PLAY_TYPE_TRY_AND_SEE = 2; // 试看

    public static final int PLAY_TYPE_350_FREE = 3; // 350免流

    public static final int PLAY_TYPE_CINEMA = 4; // 电影

    public static final int PLAY_TYPE_HIGH_STREAM_TRY_AND_SEE = 5;// 高码流试看

    public static final int PLAY_TYPE_CINEMA_TVOD = 6;// 电影 TVOD

    public static final int PLAY_TYPE_VIDEO_TOPIC = 7;// 专题视频播放

    public static String TAG = "LeDetail-";

    public static int SEEK_BACK_TIME_MS = 5000;

    // 场景模式
    public static int SCENE_TYPE_DEF = 0;// 默认

    public static int SCENE_TYPE_CHILD = 1;// 儿童模式

    private static Context sContext;

    private static Handler sUiHandler;

    private static Handler sWorkingHandler;

    public static void init(Context applicationContext) {
        LePlayerUtils.init(applicationContext);
    }

    /**
     * Fetches the context from ContextProvider on first use; if that returns null, nothing is
     * cached and the next call asks again.
     */
    public static Context getApplicationContext() {
        if (sContext == null) {
            sContext = ContextProvider.getAppContext();
        }
        return sContext;
    }

    /**
     * Takes the handler from HandlerUtils once and keeps that reference for later calls.
     */
    public static Handler getUiThreadHandler() {
        if (sUiHandler == null) {
            sUiHandler = HandlerUtils.getUiThreadHandler();
        }
        return sUiHandler;
    }

    /**
     * The first call starts a HandlerThread named "LeDetail-WorkingHandler", and getLooper waits
     * for its looper before the Handler is bound.
     */
    public static Handler getWorkingThreadHandler() {
        if (sWorkingHandler == null) {
            HandlerThread handlerThread = new HandlerThread(TAG + "WorkingHandler");
            handlerThread.start();
            sWorkingHandler = new Handler(handlerThread.getLooper());
        }
        return sWorkingHandler;
    }

    /**
     * The tag "Play" logs as "LeDetail--Play".
     */
    public static void i(String tag, String msg) {
        Logger.i(TAG + "-" + tag, msg);
    }

    public static void d(String tag, String msg) {
        Logger.d(TAG + "-" + tag, msg);
    }

    public static void w(String tag, String msg) {
        Logger.w(TAG + "-" + tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.e(TAG + "-" + tag, msg);
    }
}
