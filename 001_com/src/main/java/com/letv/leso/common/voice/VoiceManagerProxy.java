/*
 * Wraps a VoiceManager so callers can register voice commands, views, prompts and scene-code
 * handlers without crashing on devices that lack full-voice support. A class-wide flag decided at
 * load time gates every method. When it is false, or the manager failed to construct, calls do
 * nothing. Recognition results come back through one internal listener. It routes code 32 to the
 * per-command listener map, code 34 to the voice-input listener, and any other code to the
 * per-code listener array. Texts registered through addProtectedVoiceView block later
 * registrations of the same text.
 */
package com.letv.leso.common.voice;

import com.letv.core.util.DeviceUtils;
import com.letv.core.util.UiVersion;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.search.panel.VoiceInputPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import letv.voice.OnSceneCodeListener;
import letv.voice.SceneType;
import letv.voice.VoiceManager;

/**
 * Don't just call the VoiceManager's method!
 */
public class VoiceManagerProxy {
    /**
     * Stays null when support is off or construction threw; every forwarding method checks for
     * that before calling it.
     */
    private VoiceManager voiceManager;

    /**
     * Maps a command text to the listener that handles it. Dispatch looks up the String scene
     * name, and a String only equals another String, so a command registered as another
     * CharSequence type is never found there.
     */
    private final Map<CharSequence, CustomCommandListener> customCommands = new HashMap<>();
    /**
     * Listeners keyed by receive code; a second addSceneCode for the same code replaces the first.
     */
    private final SparseArray<SceneCodeListener> sceneCodes = new SparseArray<>();

    /**
     * Decided once per class load and read by every public method, so support cannot change while
     * the process runs.
     */
    private static boolean isSupport = false;
    static {
        if (DeviceUtils.getUiVersion() == UiVersion.UIVERSION_50) {
            isSupport = true;
        }
        // The third-device check runs after the UI version check, so a permitted third-party
        // device is unsupported even on UI version 50.
        if (DevicesUtils.IsThirdDevicePermmited()) {
            isSupport = false;
        }
    }

    /**
     * Resolved from string resources when the class loads, so ContextProvider must already hold
     * the application context before this class is first used.
     */
    public static final String PAGE_PRE_PAGE = ContextProvider.getApplicationContext().getString(R.string.full_voice_prepage);
    public static final String PAGE_NEXT_PAGE = ContextProvider.getApplicationContext().getString(R.string.full_voice_nextpage);
    public static final String VOICE_COMMAND_SWITCH = ContextProvider.getApplicationContext().getString(R.string.full_voice_switch);
    public static final String VOICE_COMMAND_CLEAR = ContextProvider.getApplicationContext().getString(R.string.full_voice_clear);
    public static final String VOICE_COMMAND_DELETE = ContextProvider.getApplicationContext().getString(R.string.full_voice_delete);

    /**
     * The same flag that turns every instance method into a no-op, so callers can skip building
     * voice features entirely.
     */
    public static boolean isFullVoiceSupported() {
        return isSupport;
    }

    /**
     * Receives the matched command text and the recognized speech it came from.
     */
    public static interface CustomCommandListener {
        public void onCustomCommand(String custom, String sourceText);
    }

    /**
     * Receives every receive code other than 32 and 34, with the scene name and recognized text
     * passed through unchanged.
     */
    public static interface SceneCodeListener {
        public void onSceneCode(int receiveCode, String sceneName, String sourceText);
    }

    /**
     * Single entry point for results from the manager; installed in the constructor and detached
     * in destroyVoiceManager.
     */
    private final OnSceneCodeListener mOnSceneCodeListener = new OnSceneCodeListener() {
        @Override
        public void onSceneCode(int receiveCode, String sceneName, String sourceText) {
            switch (receiveCode) {
                case 32: // custom command
                    // For custom commands the scene name carries the command text, which is the
                    // key into customCommands.
                    onCustomCommandAppear(sceneName, sourceText);
                    break;
                case 34: // voice input text
                    if(mVoiceInputResultListener!=null){
                        // Only the scene name reaches the voice-input listener; the source text is
                        // dropped.
                        mVoiceInputResultListener.onVoiceInputResult(sceneName);
                    }
                    break;
                default:
                    onSceneCodeAppear(receiveCode, sceneName, sourceText);
                    break;
            }
        }
    };

    /**
     * Holds at most one listener; a later setter call replaces it, and passing null stops
     * voice-input forwarding.
     */
    private VoiceInputPanel.OnVoiceInputResultListener mVoiceInputResultListener;

    public void setVoiceInputResultListener(VoiceInputPanel.OnVoiceInputResultListener listener) {
        this.mVoiceInputResultListener = listener;
    }

    public VoiceManagerProxy(Context context) {
        if (isSupport) {
            // Throwable is caught, not just Exception, so an Error such as a missing class leaves
            // voiceManager null instead of crashing the caller.
            try {
                voiceManager = new VoiceManager(context);
                voiceManager.setOnSceneCodeListener(mOnSceneCodeListener);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like the other forwarding methods, any exception from the manager is printed and swallowed,
     * so the caller never learns whether the call took effect.
     */
    public void enterScene() {
        if (isSupport && voiceManager != null) {
            try {
                voiceManager.enterScene();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void exitScene() {
        if (isSupport && voiceManager != null) {
            try {
                voiceManager.exitScene();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateScene() {
        if (isSupport && voiceManager != null) {
            try {
                voiceManager.updateScene();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Local registries are cleared even when voiceManager is null. The manager object is kept, so
     * later calls still forward to it, but no results are dispatched because its listener has been
     * removed.
     */
    public void destroyVoiceManager() {
        if (isSupport) {
            if (protectedCommands != null) protectedCommands.clear();
            if (customCommands != null) customCommands.clear();
            if (sceneCodes != null) sceneCodes.clear();
            if (voiceManager != null) {
                try {
                    voiceManager.setOnSceneCodeListener(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Detaching the listener has its own try, so a failure there still lets exitScene
                // and clearData run.
                try {
                    voiceManager.exitScene();
                    voiceManager.clearData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void addSceneType(SceneType type) {
        if (isSupport && voiceManager != null && type != null) {
            try {
                voiceManager.addSceneType(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeSceneType(SceneType type) {
        if (isSupport && voiceManager != null && type != null) {
            try {
                voiceManager.removeSceneType(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each command is stored locally before it is forwarded, so dispatch works even if the manager
     * call fails. The loop stops at the first protected command: it and every later one are
     * skipped, while earlier ones stay registered. Example: with "b" protected, commands "a", "b",
     * "c" register only "a".
     */
    public void addCustomCommands(CustomCommandListener listener, CharSequence... commands) {
        if (isSupport && commands != null && listener != null) {
            for (CharSequence command : commands) {
                if (isCommandProtected(command.toString())) return;

                if (customCommands != null) customCommands.put(command, listener);
                if (voiceManager != null) {
                    try {
                        voiceManager.addCustomCommands(command.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void removeCustomCommand(CharSequence command) {
        if (isSupport && command != null) {
            if (customCommands != null) customCommands.remove(command);
            if (voiceManager != null) {
                try {
                    voiceManager.removeCustomCommands(command.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Local entries are removed one by one, but the whole array goes to the manager in one call.
     */
    public void removeCustomCommands(String... commands) {
        if (isSupport && commands != null) {
            if (customCommands != null) {
                for (String command : commands)
                    customCommands.remove(command);
            }
            if (voiceManager != null) {
                try {
                    voiceManager.removeCustomCommands(commands);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * With no manager only the map is cleared. Otherwise each key is removed from the manager
     * separately, so one failing removal does not stop the rest.
     */
    public void removeAllCustomCommand() {
        if (isSupport && customCommands != null && !customCommands.isEmpty()) {
            if (voiceManager == null) {
                customCommands.clear();
            } else {
                for (CharSequence command : customCommands.keySet()) {
                    try {
                        voiceManager.removeCustomCommands(command.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                customCommands.clear();
            }
        }
    }


    /**
     * A null listener is ignored rather than clearing the code's entry.
     */
    public void addSceneCode(int sceneCode, SceneCodeListener listener) {
        if (isSupport && listener != null && sceneCodes != null) sceneCodes.put(sceneCode, listener);
    }

    public void removeAllSceneCode() {
        if (isSupport && sceneCodes != null) sceneCodes.clear();
    }

    /**
     * Null or empty arrays are ignored, so this cannot be used to clear prompts.
     */
    public void setScenePrompt(String... prompts) {
        if (isSupport && prompts != null && prompts.length > 0) {
            if (voiceManager != null) {
                try {
                    voiceManager.setScenePrompt(prompts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 单个增加answer
     *
     * @param answer
     */
    public void add(String answer) {
        // Answers that StringUtils.equalsNull rejects are dropped without reaching the manager.
        if (isSupport && voiceManager != null && !StringUtils.equalsNull(answer)) {
            try {
                voiceManager.addSceneAnswer(answer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only visible views whose commands are not protected are added.
     *
     * @param view
     * @param commands
     */
    public void addVoiceView(View view, String... commands) {
        if (isSupport && voiceManager != null && view != null && commands != null && commands.length > 0) {
            // A view that is not VISIBLE at call time is never registered, even if it becomes
            // visible later, so callers must call again after showing it.
            if (view.getVisibility() != View.VISIBLE) return;
            for (String command : commands) {
                // One protected command rejects the whole call, so none of the texts are bound to
                // the view.
                if (isCommandProtected(command)) return;
            }

            try {
                voiceManager.addView(view, commands);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The view is added before its texts are protected. This first registration therefore succeeds
     * unless a text was already protected, and later addVoiceView or addCustomCommands calls with
     * these texts are refused. Protection is recorded even when the view was skipped for being
     * hidden.
     */
    public void addProtectedVoiceView(View voiceView, String... voiceText) {
        addVoiceView(voiceView, voiceText);
        if (voiceText != null) {
            for (String text : voiceText) {
                addProtectedCommand(text);
            }
        }
    }

    public void removeVoiceView(View voiceView, String... voiceText) {
        if (isSupport && voiceManager != null && voiceView != null && voiceText != null && voiceText.length > 0) {
            try {
                voiceManager.removeView(voiceView, voiceText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created on the first protected text; duplicates are allowed, and only destroyVoiceManager
     * empties it.
     */
    private List<String> protectedCommands;

    private void addProtectedCommand(String str) {
        if (protectedCommands == null) protectedCommands = new ArrayList<>(8);
        protectedCommands.add(str);
    }

    private boolean isCommandProtected(String command) {
        // A null list means nothing has been protected yet.
        return protectedCommands != null ? protectedCommands.contains(command) : false;
    }

    /**
     * Reached only for receive code 32; does nothing when no listener is registered under that
     * exact text.
     */
    private void onCustomCommandAppear(String sceneName, String sourceText) {
        if (isSupport) {
            CustomCommandListener listener = customCommands.get(sceneName);
            if (listener != null) listener.onCustomCommand(sceneName, sourceText);
        }
    }

    /**
     * Unregistered codes are ignored.
     */
    private void onSceneCodeAppear(int sceneCode, String sceneName, String sourceText) {
        if (isSupport) {
            SceneCodeListener listener = sceneCodes.get(sceneCode);
            if (listener != null) listener.onSceneCode(sceneCode, sceneName, sourceText);
        }
    }
}
