package com.letv.leso.panel;

/**
 * What the search board hears from its voice panel: a session started, or ended with a result.
 */
public interface VoiceCallback {

    void onVoiceStart();

    void onVoiceEnd();
}
