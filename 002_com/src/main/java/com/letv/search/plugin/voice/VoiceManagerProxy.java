/*
 * Wraps the platform VoiceManager so callers can register view commands, custom commands, scene
 * types, answers and prompts without handling device checks or exceptions. Voice support is
 * switched on once, at class load, and only when DeviceUtils reports UIVERSION_50. When it is off,
 * every method here returns at once. When it is on but building the VoiceManager fails, calls to
 * the manager are skipped, but callbacks are still stored. Custom-command callbacks and scene
 * callbacks live in two maps that VoiceSceneListener reads when the manager reports a scene code,
 * and release empties both.
 */
package com.letv.search.plugin.voice;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.DeviceUtils;
import com.letv.core.util.StringUtils2;
import com.letv.core.util.UiVersion;
import com.letv.search.plugin.R;
import com.letv.search.plugin.search.panel.VoiceResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import letv.voice.OnSceneCodeListener;
import letv.voice.SceneType;
import letv.voice.VoiceManager;

public final class VoiceManagerProxy {
    private final Logger2 logger;

    /**
     * Commands in this list are refused by addViewCommands and addCustomCommands; while it is
     * null, nothing is refused.
     */
    private List<String> ignoredCommands;
    /**
     * Keyed by the command text given to addCustomCommands; VoiceSceneListener looks it up with
     * the recognized command String when code 32 arrives.
     */
    final Map<CharSequence, CustomCommandCallback> commandCallbacks;
    /**
     * Keyed by scene code; VoiceSceneListener consults it for every code other than 32 and 34.
     */
    final SparseArray<SceneCallback> sceneCallbacks;

    private VoiceManager voiceManager;
    /**
     * One listener per proxy, attached in the constructor and detached again in release.
     */
    private final OnSceneCodeListener sceneCodeListener = new VoiceSceneListener(this);
    VoiceResultCallback searchPanel;
    VoicePanelListener panelListener;

    /**
     * Set once in the static block and read by VoiceSceneListener as well as by every method here.
     */
    static boolean enabled = false;
    public static final String prePageHint;
    public static final String nextPageHint;

    public static final String switchHint;
    public static final String clearHint;
    public static final String deleteHint;

    static {
        // Only UIVERSION_50 turns voice support on; on any other version all methods of this class
        // are inert.
        if (DeviceUtils.getUiVersion() == UiVersion.UIVERSION_50) {
            enabled = true;
        }
        DeviceUtils.isCustomDevice();
        // The hints are read from ContextHolder's context while the class loads, so that context
        // must be set before this class is first used.
        prePageHint = ContextHolder.getContext().getString(R.string.full_voice_prepage);
        nextPageHint = ContextHolder.getContext().getString(R.string.full_voice_nextpage);
        switchHint = ContextHolder.getContext().getString(R.string.full_voice_switch);
        clearHint = ContextHolder.getContext().getString(R.string.full_voice_clear);
        deleteHint = ContextHolder.getContext().getString(R.string.full_voice_delete);
    }

    public VoiceManagerProxy(final Context context) {
        this.logger = new Logger2("VoiceManagerProxy");
        this.commandCallbacks = new HashMap<CharSequence, CustomCommandCallback>();
        this.sceneCallbacks = new SparseArray<SceneCallback>();

        // Any failure here, errors included, is caught as Throwable and leaves voiceManager null;
        // the methods below then skip every manager call.
        if (enabled) {
            try {
                this.voiceManager = new VoiceManager(context);
                this.voiceManager.setOnSceneCodeListener(sceneCodeListener);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isBlocked(final String command) {
        return this.ignoredCommands != null ? this.ignoredCommands.contains(command) : false;
    }

    public final void enterScene() {
        if (enabled && this.voiceManager != null)
            try {
                this.voiceManager.enterScene();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public final void registerSceneCallback(final int scene, final SceneCallback sceneCallback) {
        // Stores the callback even when voiceManager is null, and a second registration for the
        // same scene replaces the first. VoiceSceneListener routes codes 32 and 34 elsewhere, so
        // callbacks stored under those numbers are never called.
        if (!(!enabled || sceneCallback == null || this.sceneCallbacks == null)) {
            this.sceneCallbacks.put(scene, sceneCallback);
        }
    }

    public final void addViewCommands(View view, String... args) {
        // Only a view that is VISIBLE at call time is registered; a hidden view is skipped, not
        // queued for later.
        if (enabled && this.voiceManager != null && view != null && args != null && args.length > 0 && view.getVisibility() == View.VISIBLE) {
            String[] args2 = args;
            int length = args2.length;
            int i = 0;
            // One blocked command drops the whole call, so none of the view's commands are added.
            while (i < length) {
                if (this.isBlocked(args2[i])) {
                    return;
                }
                i++;
            }
            try {
                this.voiceManager.addView(view, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void addCustomCommands(CustomCommandCallback callback, CharSequence... charSequenceArr) {
        // Also works without voiceManager: the callback is still stored in the map and only the
        // platform registration is skipped.
        if (enabled && charSequenceArr != null && callback != null) {
            int length = charSequenceArr.length;
            int i = 0;
            while (i < length) {
                CharSequence charSequence = charSequenceArr[i];
                // Stops at the first blocked entry but keeps the earlier ones: for commands a, b,
                // c with b blocked, only a is stored and registered.
                if (this.isBlocked(charSequence.toString())) {
                    return;
                }
                if (this.commandCallbacks != null) {
                    // A repeated command overwrites its earlier callback. Later lookups use a
                    // String, so a key matches only when the CharSequence passed here equals that
                    // String, as String keys do.
                    this.commandCallbacks.put(charSequence, callback);
                }
                if (this.voiceManager != null)
                    try {
                        this.voiceManager.addCustomCommands(charSequence.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                i++;
            }
        }
    }

    public final void addSceneAnswer(final String answer) {
        // Answers that StringUtils2.isEmpty rejects never reach the manager.
        if (enabled && this.voiceManager != null && !StringUtils2.isEmpty(answer)) {
            try {
                this.voiceManager.addSceneAnswer(answer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void addSceneType(final SceneType sceneType) {
        if (enabled && this.voiceManager != null && sceneType != null) {
            try {
                this.voiceManager.addSceneType(sceneType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setScenePrompt(String... strs) {
        // An empty array, such as an empty resource array from ScenePromptUtil, is never passed to
        // the manager.
        if (enabled && strs != null && strs.length > 0 && this.voiceManager != null) {
            try {
                this.voiceManager.setScenePrompt(strs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void exitScene() {
        if (enabled && this.voiceManager != null) {
            try {
                this.voiceManager.exitScene();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void removeViewCommands(final View view, final String... commands) {
        // Unlike addViewCommands, this checks neither visibility nor the ignored list, so commands
        // can be removed from a hidden view.
        if (enabled && this.voiceManager != null && view != null && commands != null && commands.length > 0) {
            try {
                this.voiceManager.removeView(view, commands);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void removeSceneType(final SceneType sceneType) {
        if (enabled && this.voiceManager != null && sceneType != null) {
            try {
                this.voiceManager.removeSceneType(sceneType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateScene() {
        if (enabled && this.voiceManager != null) {
            try {
                this.voiceManager.updateScene();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void release() {
        // Nothing happens when voice support is off; the register methods also require it, so
        // nothing was stored in that case.
        if (enabled) {
            if (this.ignoredCommands != null) {
                this.ignoredCommands.clear();
            }
            if (this.commandCallbacks != null) {
                this.commandCallbacks.clear();
            }
            if (this.sceneCallbacks != null) {
                this.sceneCallbacks.clear();
            }
            if (this.voiceManager != null) {
                // The listener is detached in its own try, so a failure here still lets exitScene
                // and clearData run.
                try {
                    this.voiceManager.setOnSceneCodeListener(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // exitScene and clearData share one try, so if exitScene throws, clearData is
                    // skipped.
                    this.voiceManager.exitScene();
                    this.voiceManager.clearData();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
