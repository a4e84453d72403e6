/*
 * Hooks for the exit ad: the image view to draw into, the player position and a notice that there
 * is no data.
 */
package com.letv.tv.ad.display.exitad;

import android.widget.ImageView;

import com.letv.tv.ad.display.AdDisplayCallback;

public abstract class ExitAdDisplayCallback implements AdDisplayCallback {

    public abstract ImageView getAdView();

    public abstract int getPlayerPosition();

    public abstract void onEmptyData();
}
