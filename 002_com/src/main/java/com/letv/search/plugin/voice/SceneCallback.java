/*
 * Callback that VoiceSceneListener invokes with the command and value for the scene code it was
 * registered under.
 */
package com.letv.search.plugin.voice;

public interface SceneCallback {
    void onSceneResult(String command, String value);
}
