/*
 * Contract a pause ad display needs from its host: the view that shows the ad and the player
 * position.
 */
package com.letv.tv.ad.display.pausead;

import com.letv.tv.ad.display.AdDisplayCallback;
import com.letv.tv.ad.view.PauseAdView;

public abstract class PauseAdDisplayCallback implements AdDisplayCallback {

    public abstract PauseAdView getAdView();

    /**
     * 播放器位置 player_pos
     */
    public abstract int getPlayerPosition();

}
