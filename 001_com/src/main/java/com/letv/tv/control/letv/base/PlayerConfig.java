/*
 * Holds player-wide constants (play types, scene types, a seek-back interval), lazily built
 * handlers for the main thread and one background thread, and log helpers that prefix each tag
 * with TAG. init only forwards the application context to LePlayerUtils. Each handler getter
 * builds its Handler on the first call and returns that same instance afterwards.
 */
package com.letv.tv.control.letv.base;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.letv.core.log.Logger;
import com.letv.tv.control.letv.utils.LePlayerUtils;

public class PlayerConfig {
    /**
     * 播放的类型
     */
    public static final int PLAY_TYPE_NONE = -1;//空
    public static final int PLAY_TYPE_NORMAL = 1;//普通播放
    public static final int PLAY_TYPE_TRY_AND_SEE = 2;//试看
    public static final int PLAY_TYPE_350_FREE = 3;//350免流
    public static final int PLAY_TYPE_CINEMA = 4;//电影
    public static final int PLAY_TYPE_HIGH_STREAM_TRY_AND_SEE = 5;//高码流试看
    public static final int PLAY_TYPE_CINEMA_TVOD = 6;//电影 TVOD
    public static final int PLAY_TYPE_VIDEO_TOPIC = 7;//专题视频播放

    public static String TAG = "LePlayer-";
    public static int SEEK_BACK_TIME_MS = 5000;

    //场景模式
    public static int SCENE_TYPE_DEF = 0;//默认
    public static int SCENE_TYPE_CHILD=1;//儿童模式

    private static Handler sUiHandler;

    private static Handler sWorkingHandler;

    public static void init(Context applicationContext) {
        LePlayerUtils.init(applicationContext);
    }

    /**
     * The handler is bound to the main looper, so work posted to it runs on the UI thread.
     */
    public static Handler getUiThreadHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }

    /**
     * The first call starts a HandlerThread named TAG + "WorkingHandler". getLooper blocks until
     * that thread's looper exists, so the returned handler can post immediately.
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
     * Because TAG already ends with a dash, the tag "Seek" logs as "LePlayer--Seek".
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
