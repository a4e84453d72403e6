/*
 * Callback that VoiceSceneListener invokes with a recognized registered command and its value.
 */
package com.letv.search.plugin.voice;

public interface CustomCommandCallback {
    void onCommand(String command, String value);
}
