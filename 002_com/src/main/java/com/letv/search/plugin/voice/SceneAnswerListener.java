/*
 * Scene code listener that logs the received code and both strings. It then answers through the
 * manager's voice manager with the plugin answer text, formatted with the first string.
 */
package com.letv.search.plugin.voice;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;

import letv.voice.OnSceneCodeListener;

final class SceneAnswerListener implements OnSceneCodeListener {

    SceneAnswerListener(KidsVoiceManager kidsVoiceManager) {
        super();
        manager = kidsVoiceManager;
    }

    final KidsVoiceManager manager;

    @Override
    public final void onSceneCode(int i, String s, String s1) {
        KidsVoiceManager.logger.info((new StringBuilder("i=")).append(i)
                .append(",s=")
                .append(s)
                .append(",s1=")
                .append(s1)
                .toString());
        // Only s goes into the answer; i and s1 are only logged.
        manager.voiceManager.addSceneAnswer(ContextHolder.getContext()
                .getString(R.string.plugin_voice_answer, s));
    }
}
