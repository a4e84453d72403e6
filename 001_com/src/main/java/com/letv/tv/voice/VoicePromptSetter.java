/*
 * Maps each screen category to a string-array resource of voice prompts and pushes that array to
 * the voice service through VoiceManagerProxy; any null argument makes the call a no-op.
 */
package com.letv.tv.voice;

import android.content.Context;

import com.letv.tv.R;

/**
 * 语音场景提示的设置类
 * <p/>
 * 每个语音场景下，配置不同的提示语
 */
public class VoicePromptSetter {

	/**
	 * 对应于语音命令的详细场景大类
	 * 方便根据场景大致设置对应的语音提示语
	 */
	public enum ScenePrompt {

		PLAY_SCENE(R.array.prompt_for_play),
		DETAIL_SCENE(R.array.prompt_for_detail),
		HOME_MY_SCENE(R.array.prompt_for_home_my),
		HOME_CHARTS_SCENE(R.array.prompt_for_charts),
		PLAY_EXIT_SCENE(R.array.prompt_for_play_exit),
		OTHER_SCENE(R.array.prompt_for_other);

		private final int promptsId;

		ScenePrompt(int promptsId) {
			this.promptsId = promptsId;
		}
	}

	/**
	 * 根据大类型的场景状态设置对应的语音提示
	 * @param sp 语音场景提示的大型场景
	 */
	public static void setScenePrompt(VoiceManagerProxy voiceManager, Context context, ScenePrompt sp) {

		if (voiceManager == null || context == null || sp == null) {
			return;
		}
		// The proxy ignores an empty array, so a category with no prompts leaves the current
		// prompts as they were.
		voiceManager.setScenePrompt(context.getResources().getStringArray(sp.promptsId));
	}
}
