/*
 * Stores voice command phrases on a view under the tag that GridChangeListener reads.
 */
package com.letv.search.plugin.voice;

import android.text.TextUtils;
import android.view.View;

import com.letv.search.plugin.R;

public final class VoiceCommands {
    public static void setVoiceCommand(View view, String command) {
        // A null view or an empty command leaves any existing tag untouched.
        if (view != null && !TextUtils.isEmpty(command))
            view.setTag(R.id.voice_control_command, command);
    }

    public static void setVoiceCommand(View view, String commands[]) {
        // A null or empty array clears the tag, so the view gets no commands.
        if (view != null)
            if (commands == null || commands.length == 0)
                view.setTag(R.id.voice_control_command, null);
            else
                view.setTag(R.id.voice_control_command, commands);
    }
}
