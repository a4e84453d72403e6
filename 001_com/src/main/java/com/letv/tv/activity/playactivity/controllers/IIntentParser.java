package com.letv.tv.activity.playactivity.controllers;

/**
 * Reads the player's launch parameters from the starting intent.
 */
public interface IIntentParser {

    /**
     * Get the value of intent key "ref"
     */
    String getRef();

    /**
     * 获取ct参数
     */
    int getCT();
    /**
     * Get the container id from the intent
     */
    String getContainerId();

    /**
     * Get the special topic id from the intent
     */
    String getSpecialTopicId();
}
