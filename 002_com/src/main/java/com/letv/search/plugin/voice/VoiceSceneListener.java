/*
 * Receives scene codes from the platform VoiceManager and routes them into the callback maps of
 * the VoiceManagerProxy that created it. Code 32 finds a custom-command callback by the recognized
 * command text. Codes other than 32 and 34 select the scene callback registered under that same
 * number. When voice support is off, both lookups are skipped.
 */
package com.letv.search.plugin.voice;

import com.letv.search.plugin.search.panel.VoiceResultCallback;

import letv.voice.OnSceneCodeListener;

final class VoiceSceneListener implements OnSceneCodeListener {
    final VoiceManagerProxy proxy;

    VoiceSceneListener(final VoiceManagerProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onSceneCode(final int code, final String command, final String value) {
        switch (code) {
            case 32:
                // a registered custom command was recognized
                if (!VoiceManagerProxy.enabled)
                    return;
                // A command with no stored callback finds null here and is ignored.
                final CustomCommandCallback callback = this.proxy.commandCallbacks.get(command);
                if (callback != null)
                    callback.onCommand(command, value);
                break;
            case 34:
                if (proxy.searchPanel != null) {
                    VoiceResultCallback searchPanel = proxy.searchPanel;
                }
                if (proxy.panelListener != null) {
                    VoicePanelListener panelListener = proxy.panelListener;
                }
                break;
            default:
                if (!VoiceManagerProxy.enabled)
                    return;
                // A code without a registered callback is dropped silently; for example, code 5
                // reaches a callback only after registerSceneCallback(5, cb).
                final SceneCallback sceneCallback = this.proxy.sceneCallbacks.get(code);
                if (sceneCallback != null)
                    sceneCallback.onSceneResult(command, value);
                break;
        }
    }
}
