/*
 * Interface with no methods; VoiceManagerProxy keeps an instance in panelListener.
 */
package com.letv.search.plugin.voice;

public interface VoicePanelListener {
}
