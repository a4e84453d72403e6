/*
 * Hooks a float ad needs: the player position and the layout that holds the ad view.
 */
package com.letv.tv.ad.display.floatad;

import android.widget.RelativeLayout;

import com.letv.tv.ad.display.AdDisplayCallback;

public interface FloatAdDisplayCallback extends AdDisplayCallback {
    int getPlayerPosition();

    RelativeLayout getViewContainer();
}
