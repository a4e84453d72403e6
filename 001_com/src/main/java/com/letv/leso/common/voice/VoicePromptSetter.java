/*
 * Maps each named screen to a string-array resource of voice prompts and pushes that array to a
 * VoiceManagerProxy, which forwards it only when full voice is supported.
 */
package com.letv.leso.common.voice;

import android.content.Context;

import com.letv.leso.common.R;

public class VoicePromptSetter {
    public enum ScenePrompt {
        LECHILD_BASE_SCENE(R.array.lechild_voice_prompt_content), //乐童base
        LECHILD_SEARCH_RESULT_SCENE(R.array.lechild_leso_voice_prompt_search_result), //乐童search
        LECHILD_SUGGESTION_SCENE(R.array.lechild_leso_voice_prompt_suggestion),  //乐童suggest
        BASE_SCENE(R.array.voice_prompt_content),  //SCENE
        SEARCH_RESULT_SCENE(R.array.leso_voice_prompt_search_result),  //SEARCH
        SUGGESTION_SCENE(R.array.leso_voice_prompt_suggestion),  //SUGGEST
        DETAIL_SCENE(R.array.leso_voice_prompt_detail),  //DETAIL
        STAR_DETAIL_SCENE(R.array.leso_voice_prompt_stardetail);  //PerformerDetail

        /**
         * Resource id of the prompt string array, read only by setScenePrompt.
         */
        private final int promptsId;

        ScenePrompt(int promptsId) {
            this.promptsId = promptsId;
        }
    }

    public static void setScenePrompt(VoiceManagerProxy voiceManagerProxy, Context context, ScenePrompt prompt) {
        if (voiceManagerProxy != null && context != null && prompt != null) {
            // An empty resource array is dropped by the proxy without reaching the manager.
            voiceManagerProxy.setScenePrompt(context.getResources().getStringArray(prompt.promptsId));
        }
    }
}
