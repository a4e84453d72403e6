/*
 * Maps each voice prompt scene to a string-array resource id, which ScenePromptUtil loads and
 * passes to VoiceManagerProxy.setScenePrompt.
 */
package com.letv.search.plugin.voice;

import com.letv.search.plugin.R;

public enum PromptScene {
    LECHILD_BASE_SCENE(R.array.lechild_voice_prompt_content),
    BASE_SCENE(R.array.voice_prompt_content),
    DETAIL_SCENE(R.array.leso_voice_prompt_detail),
    STAR_DETAIL_SCENE(R.array.leso_voice_prompt_stardetail);

    final int promptResId;

    private PromptScene(int promptResId) {
        this.promptResId = promptResId;
    }
}
