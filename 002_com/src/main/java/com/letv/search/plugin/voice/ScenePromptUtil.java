/*
 * Loads a PromptScene's prompt string array from the context's resources and pushes it to the
 * proxy. A null proxy, context or scene makes the call do nothing.
 */
package com.letv.search.plugin.voice;

import android.content.Context;

public final class ScenePromptUtil {

    public static void applyPrompt(final VoiceManagerProxy voiceManagerProxy, final Context context, final PromptScene promptScene) {
        if (voiceManagerProxy == null || context == null || promptScene == null) {
            return;
        }

        voiceManagerProxy.setScenePrompt(context.getResources().getStringArray(promptScene.promptResId));
    }
}
