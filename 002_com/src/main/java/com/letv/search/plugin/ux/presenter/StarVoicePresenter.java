/*
 * Process-wide singleton that manages a voice scene: enterScene creates the VoiceManager lazily,
 * bufferView collects keyword-tagged views, and a handler flushes them into the manager about a
 * second after the last buffering call. exitScene removes the views and leaves the scene. release
 * clears the buffers and drops the manager, so the next enterScene builds a new one.
 */
package com.letv.search.plugin.ux.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.letv.core.log.Logger2;

import java.util.HashMap;
import java.util.Map;

import letv.voice.VoiceManager;

/**
 * 语音场景管理<br>
 */
public final class StarVoicePresenter {
    private static StarVoicePresenter instance;

    private final int sceneCode = 0;
    Logger2 logger;
    private Map<Integer, Map<String, View>> viewBuffer;
    VoiceManager voiceManager;
    private Handler handler;

    private StarVoicePresenter() {
        logger = new Logger2("StarVoicePresenter");
        // Handler(Callback) binds to the calling thread's looper, so the first getInstance call
        // must come from a thread that has one.
        handler = new Handler(new VoiceHandlerCallback(this));
        viewBuffer = new HashMap<>();
    }

    public static synchronized StarVoicePresenter getInstance() {
        if (instance == null) {
            instance = new StarVoicePresenter();
        }

        return instance;
    }

    /**
     * Creates and stores an empty map on the first use of a code, so callers never get null.
     */
    Map<String, View> getViewBuffer(int code) {
        Map<String, View> map;
        if (!viewBuffer.containsKey(code) || viewBuffer.get(code) == null) {
            map = new HashMap<>();
            viewBuffer.put(code, map);
        } else {
            map = viewBuffer.get(code);
        }

        return map;

    }

    public final void enterScene(Context context) {
        logger.info("enter scene");
        if (context == null) {
            throw new IllegalArgumentException("must call enterScene method when use voice function");
        }

        if (voiceManager == null && context != null) {
            voiceManager = new VoiceManager(context);
            voiceManager.setOnSceneCodeListener(new VoiceLogListener(this));
        }
        if (voiceManager != null) {
            voiceManager.enterScene();
        }

    }

    public final void bufferView(String voiceKeyword, View voiceView) {
        // Dropping the pending flush debounces the calls, so views buffered within a second of
        // each other are added in one flush; a repeated keyword replaces its earlier view.
        handler.removeMessages(1);

        Map<String, View> bufferMap = getViewBuffer(1);
        bufferMap.put(voiceKeyword, voiceView);

        handler.sendEmptyMessageDelayed(1, 1000L);
    }

    public final void exitScene() {
        logger.info("exit scene");
        if (voiceManager != null) {
            // 将view从语音浮窗中移除
            voiceManager.removeAllViews();

            voiceManager.exitScene();
        }
    }
    
    public final void release() {
        logger.info("releaseResource");
        if (viewBuffer != null) {
            viewBuffer.clear();
        }
        voiceManager = null;
    }
}
