/*
 * Receives the recognized voice input as a string.
 */
package com.letv.leso.common.listener;

/**
 * 语音搜索命令监听
 */
public interface VoiceSearchCommandListener {

    void onVoiceResultCallback(String voice);
}
