/*
 * Callback taking an int id and a style string.
 */
package com.letv.tv.verticaldetail.player;

/**
 * 更新当前详情播放时的id
 */
public interface VerticalDetailPlayPositionListener {
    void updatePlayPosition(int id,String style);
}
