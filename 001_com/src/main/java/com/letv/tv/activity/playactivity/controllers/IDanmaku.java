/*
 * Contract for sending a danmaku, either as a prepared item model or as voice text with sender
 * details.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.tv.danmaku.senddanmaku.SendDanmakuItemModel;

public interface IDanmaku {
    void sendDanmaku(SendDanmakuItemModel sendItem);
    void sendVoiceDanmaku(String text, String nickName, String headUrl, String uId, String duration);
}
