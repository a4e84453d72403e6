/*
 * Stores voice command text on a view under the voice_control_command tag key and reads it back.
 */
package com.letv.tv.uidesign.view;

import android.text.TextUtils;
import android.view.View;

import com.letv.tv.uidesign.R;

/**
 * view 命令帮助类
 */
public class ViewVoiceBinder {
    /**
     * 给view绑定语音指令
     *
     * @param view
     * @param command
     */
    public static void bindVoiceCommand(View view, String command) {
        if (view != null) {
            // A null or empty command leaves any earlier tag in place, unlike the array overload,
            // which clears it.
            if (!TextUtils.isEmpty(command)) {
                view.setTag(R.id.voice_control_command, command);
            }
        }
    }

    /**
     * 给view绑定语音指令
     *
     * @param view
     * @param commands
     */
    public static void bindVoiceCommand(View view, String[] commands) {
        if (view != null) {
            if (commands != null && commands.length != 0) {
                // The array itself becomes the tag, so getVoiceCommand returns "" for this view
                // because the tag is not a String.
                view.setTag(R.id.voice_control_command, commands);
            } else {
                view.setTag(R.id.voice_control_command, null);
            }
        }
    }

    public static String getVoiceCommand(View view) {
        // Returns "" rather than null when the view is null, has no tag, or is tagged with an
        // array.
        if (view != null && view.getTag(R.id.voice_control_command) instanceof String) {
            return (String) view.getTag(R.id.voice_control_command);
        }
        return "";
    }
}
