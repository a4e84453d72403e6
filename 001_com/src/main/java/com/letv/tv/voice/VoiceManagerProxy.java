/*
 * Wraps the letv.voice VoiceManager so callers can register voice commands without checking
 * support or handling failures. The manager is created only when AppConfig reports voice control
 * support. Each forwarding method does nothing when support is off or creation failed, and
 * exceptions from the service are printed and swallowed. Custom command phrases and scene codes
 * are stored locally with their listeners; the service callback sends code 32 to the phrase map,
 * keyed by message text, and every other code to the scene-code map. Protected phrases block later
 * bindings of the same phrase through addVoiceView and addCustomCommand.
 */
package com.letv.tv.voice;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.letv.core.utils.ContextProvider;
import com.letv.tv.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import letv.voice.OnSceneCodeListener;
import letv.voice.SceneType;
import letv.voice.VoiceManager;

public class VoiceManagerProxy {
    public static final String VOICE_VER_KEY = "sp_voice_ver";
    public static final String VOICE_DANMU_KEY = "superVoice_support_barrage";
    public static final float VOICE_DANMU_VER = 2.16F;

    public static final int VOICE_DANMU_DISABLE = 0;
    public static final int VOICE_DANMU_ENABLE = 1;

	public interface SceneCodeListener {
		void onSceneCode(int code, String msg, String param);
	}

	public interface CustomCommandListener {
		void onCustomCommand(String msg, String param);
	}

	private final boolean isSupport;
	private VoiceManager voiceManager;
	private List<String> protectedCommands;
	/**
	 * Keyed by phrase; registering the same phrase again replaces its listener, and lookup uses
	 * the message text from the service.
	 */
	private final Map<CharSequence, CustomCommandListener> customCommands = new HashMap<CharSequence, CustomCommandListener>();
	private final SparseArray<SceneCodeListener> sceneCodes = new SparseArray<SceneCodeListener>();
	
	/**
	 * Static, so every instance shares it, and each construction with support on overwrites it.
	 */
	private static boolean sIsVoiceDanmuSupported = false;

	public VoiceManagerProxy(Context context) {
		isSupport = AppConfig.isSupportVoiceControl();
		if (isSupport) {
			try {
				voiceManager = new VoiceManager(context);
				// Service callbacks reach the local maps only through this listener.
				voiceManager.setOnSceneCodeListener(mOnSceneCodeListener);
				if (!isLeleVoice()) {
					sIsVoiceDanmuSupported = false;
				} else {
					sIsVoiceDanmuSupported = isSupportVoiceDanmu();
				}
			} catch (Throwable e) {
				e.printStackTrace();
				voiceManager = null;
			}
		}
	}
	
	public boolean isLeleVoice(){
		return false;
	}

	public static boolean isSupportVoiceDanmu() {
	    int voiceDanmu = VOICE_DANMU_DISABLE;
	    float voiceVer = 0;
	    
	    // getInt without a default throws when the setting is missing; the caught exception leaves
	    // voiceDanmu at 0, so the result is false.
	    try {
            voiceDanmu = Settings.System.getInt(ContextProvider.getApplicationContext().getContentResolver(), VOICE_DANMU_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
	    
	    try {
	        String systemVoiceVerStr = Settings.System.getString(ContextProvider.getApplicationContext().getContentResolver(), VOICE_VER_KEY);
	        // A missing or empty version string leaves voiceVer at 0; an unparsable one is caught
	        // with the same result.
	        if (!TextUtils.isEmpty(systemVoiceVerStr)) {
	            voiceVer = Float.parseFloat(systemVoiceVerStr);
	        }
        } catch (Exception e) {
            e.printStackTrace();
        }
	    
		return (voiceDanmu == VOICE_DANMU_ENABLE) && (voiceVer != VOICE_DANMU_VER);
	}

	public static boolean getIsVoiceDanmuSupported() {
	    return sIsVoiceDanmuSupported;
	}
	
	public boolean isInScene() {
		if (isSupport && voiceManager != null) {
			try {
				return voiceManager.isInScene();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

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

	/**
	 * 进入编辑状态
	 */
	public void inEditState() {
		if (isSupport && voiceManager != null) {
			try {
				voiceManager.inEditState();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 退出编辑状态
	 */
	public void outEditState() {
		if (isSupport && voiceManager != null) {
			try {
				voiceManager.outEditState();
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
	 * Local maps and the protected list are cleared even when the service was never created; the
	 * service exits its scene before its data is cleared.
	 */
	public void destroyVoiceManager() {

		if (isSupport) {
			if (protectedCommands != null) {
				protectedCommands.clear();
			}
			if (customCommands != null) {
				customCommands.clear();
			}
			if (sceneCodes != null) {
				sceneCodes.clear();
			}
			if (voiceManager != null) {
				try {
					voiceManager.exitScene();
					voiceManager.clearData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void addSceneType(SceneType onPlay) {
		if (isSupport && voiceManager != null && onPlay != null) {
			try {
				voiceManager.addSceneType(onPlay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void addCustomCommand(CustomCommandListener listener, CharSequence... commands) {
		if (isSupport && commands != null && listener != null) {
			for (CharSequence command : commands) {
				// A protected phrase ends the whole loop: phrases before it stay registered, while
				// it and any after it are skipped.
				if (isCommandProtected(command.toString())) {
					return;
				}
				if (customCommands != null) {
					// The phrase is stored locally even if the service is absent or its call
					// fails.
					customCommands.put(command, listener);
				}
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
			if (customCommands != null) {
				customCommands.remove(command);
			}
			if (voiceManager != null) {
				try {
					voiceManager.removeCustomCommands(command.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void removeCustomCommands(String... commands) {
		if (isSupport && commands != null) {
			if (customCommands != null) {
				for (String command : commands) {
					customCommands.remove(command);
				}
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

	public void removeAllCustomCommand() {

		// With no service the map is just emptied; otherwise each phrase is removed from the
		// service in its own call, so one failure does not stop the rest.
		if (isSupport && customCommands != null && !customCommands.isEmpty()) {
			if (voiceManager == null) {
				customCommands.clear();
			} else {
				Set<CharSequence> set = customCommands.keySet();
				for (CharSequence command : set) {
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

	public void addSceneCode(int sceneCode, SceneCodeListener listener) {
		if (isSupport && listener != null && sceneCodes != null) {
			// Only stored locally, and the service is not told; a later put with the same code
			// replaces the listener. Dispatch happens in onSceneCodeAppear.
			sceneCodes.put(sceneCode, listener);
		}
	}

	public void removeAllSceneCode() {
		if (isSupport && sceneCodes != null) {
			sceneCodes.clear();
		}
	}

	/**
	 * 设置场景提示语
	 */
	public void setScenePrompt(String... prompts) {
		if (isSupport && prompts != null && prompts.length > 0 && voiceManager != null) {
			try {
				voiceManager.setScenePrompt(prompts);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 为View直接加上语音命令绑定
	 * 推荐使用 {@link ViewVoiceBinder} 来设置语音绑定
	 */
	public void addVoiceView(View view, String... commands) {

		if (!isSupport || voiceManager == null || view == null || commands == null || commands.length <= 0) {
			return;
		}
		// A view that is not VISIBLE at call time is silently left unbound, so callers must bind
		// it again once it is shown.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		for (String command : commands) {
			// If any phrase is protected, none of the phrases are bound to this view.
			if (isCommandProtected(command)) {
				return;
			}
		}
		try {
			voiceManager.addView(view, commands);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 为View直接加上受保护的语音命令绑定
	 * 推荐使用 {@link ViewVoiceBinder} 来设置语音绑定
	 */
	public void addProtectedVoiceView(View view, String... commands) {
		// Binding comes before protecting, so this call is not blocked by its own phrases;
		// repeating it with the same phrase skips the binding and adds a duplicate entry to the
		// list.
		addVoiceView(view, commands);
		if (commands != null) {
			for (String command : commands) {
				addProtectedCommand(command);
			}
		}
	}
	
	public void removeVoiceView(View view, String... commands) {
		if (!isSupport || voiceManager == null || view == null || commands == null || commands.length <= 0) {
			return;
		}
		try {
			voiceManager.removeView(view, commands);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addProtectedCommand(String command) {
		if (protectedCommands == null) {
			// Created lazily; destroyVoiceManager empties it but keeps the list object.
			protectedCommands = new ArrayList<String>(8);
		}
		protectedCommands.add(command);
	}

	private void onCustomCommandAppear(String msg, String param) {
		if (isSupport) {
			// Reached only for code 32; a phrase with no registered listener is ignored.
			CustomCommandListener listener = customCommands.get(msg);
			if (listener != null) {
				listener.onCustomCommand(msg, param);
			}
		}
	}

	private void onSceneCodeAppear(int code, String msg, String param) {
		if (isSupport) {
			SceneCodeListener listener = sceneCodes.get(code);
			if (listener != null) {
				listener.onSceneCode(code, msg, param);
			}
		}
	}

	private boolean isCommandProtected(String command) {
		return protectedCommands != null ? protectedCommands.contains(command) : false;
	}

	/**
	 * 发送语音扩展场景
	 */
	public void addSceneAnswer(String scenes){
        if (isSupport && voiceManager != null) {
            try {
                voiceManager.addSceneAnswer(scenes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
	
	private final OnSceneCodeListener mOnSceneCodeListener = new OnSceneCodeListener() {
		@Override
		public void onSceneCode(int code, String msg, String param) {
			switch (code) {
			// 自定义命令
			case 32:
				onCustomCommandAppear(msg, param);
				break;
			default:
				onSceneCodeAppear(code, msg, param);
				break;
			}
		}
	};
}
