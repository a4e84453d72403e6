package com.letv.tv.voice;

import android.text.TextUtils;
import android.view.View;

import com.letv.tv.R;

/**
 * View类的语音命令绑定器
 * 应用于常用的一些View类
 *
 */
public class ViewVoiceBinder {

	/**
	 * 单语音命令的绑定
	 * 为 View 绑定语音命令命令
	 * @param view 要和语音命令绑定的 View
	 * @param command View对应的语音命令
	 */
	public static void bindVoiceCommand(View view, String command) {

		if (view == null) {
			return;
		}
		// An empty command leaves any earlier tag unchanged rather than clearing it.
		if (!TextUtils.isEmpty(command)) {
			view.setTag(R.id.voice_control_command, command);
		}
	}

	/**
	 * 多语音命令的绑定
	 * 为 View 绑定语音命令命令
	 * @param view 要和语音命令绑定的 View
	 * @param commands View对应的语音命令
	 */
	public static void bindVoiceCommand(View view, String[] commands) {

		if (view == null) {
			return;
		}
		if (commands == null || commands.length == 0) {
			// An empty array clears the tag; a String[] tag is never returned by getVoiceCommand,
			// which reads only a single String.
			view.setTag(R.id.voice_control_command, null);
		} else {
			view.setTag(R.id.voice_control_command, commands);
		}
	}

	/**
	 * 获取View对应的语音命令
	 * @param view 目标 View
	 * @return view对应的单个语音命令 {@link String}，没有时返回空字符串
	 */
	public static String getVoiceCommand(View view) {

		// Returns "" when the view is null, has no tag, or its tag is not a String.
		String voiceCommand = "";
		if (view != null) {
			Object command = view.getTag(R.id.voice_control_command);
			if (command instanceof String) {
				voiceCommand = (String)command;
			}
		}
        return voiceCommand;
	}

}
