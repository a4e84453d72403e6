package com.letv.search.plugin.voice;

import letv.voice.OnSceneCodeListener;

/**
 * Scene codes of the kids search board. Its voice views are clicked by the voice manager itself,
 * so a code is only logged.
 */
final class KidsSceneCodeListener implements OnSceneCodeListener {
    final KidsVoiceManager manager;

    KidsSceneCodeListener(KidsVoiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSceneCode(int voiceCode, String param1, String param2) {
        // Nothing is dispatched; the code and both parameters go only to the manager's logger.
        KidsVoiceManager.logger.info("onSceneCode " + voiceCode + ", " + param1 + ", " + param2);
    }
}
