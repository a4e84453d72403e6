/*
 * Declares an empty public interface that implementers satisfy without any methods.
 */
package com.letv.search.plugin.search.panel;

public interface VoiceResultCallback {
}
