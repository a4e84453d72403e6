/*
 * Horizontal swipe directions that SceneVoiceFragment maps to the previous and next page.
 */
package com.letv.search.plugin.voice;

public enum SwipeDirection {
    LEFT, RIGHT;
}
