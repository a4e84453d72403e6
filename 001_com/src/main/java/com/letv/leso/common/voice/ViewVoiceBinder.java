/*
 * Stores voice commands on a view under the voice_control_command tag and reads them back, always
 * as a String array.
 */
package com.letv.leso.common.voice;

import android.text.TextUtils;
import android.view.View;

import com.letv.leso.common.R;

public class ViewVoiceBinder {

    public static void bindVoiceCommand(View v, String command) {
        if (v != null) {
            // An empty or null single command leaves any existing tag unchanged.
            if (!TextUtils.isEmpty(command)) {
                v.setTag(R.id.voice_control_command, command);
            }
        }
    }

    public static void bindVoiceCommand(View v, String[] command) {
        if (v != null) {
            if (command != null && command.length != 0) {
                v.setTag(R.id.voice_control_command, command);
            } else {
                // A null or empty array clears the tag instead.
                v.setTag(R.id.voice_control_command, null);
            }
        }
    }

    /**
     * Returns a one-element array for a single String tag, or null when there is no tag or it is
     * another type.
     */
    public static String[] getVoiceCommands(View v) {
        if (v != null) {
            Object tag = v.getTag(R.id.voice_control_command);
            if (tag != null && tag instanceof String[]) {
                return (String[]) tag;
            } else if (tag != null && tag instanceof String) {
                return new String[]{(String) tag};
            }
        }
        return null;
    }
}
