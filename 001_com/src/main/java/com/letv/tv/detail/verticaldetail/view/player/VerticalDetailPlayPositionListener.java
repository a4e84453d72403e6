/*
 * Single callback reporting the player's current position together with the id of the video it
 * belongs to.
 */
package com.letv.tv.detail.verticaldetail.view.player;

public interface VerticalDetailPlayPositionListener {

    void updatePlayPosition(int currentPosition,String vid);

}
