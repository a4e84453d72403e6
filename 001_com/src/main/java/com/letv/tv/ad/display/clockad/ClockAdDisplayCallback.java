/*
 * Hooks the clock ad display uses to get the host's ClockAdView and the current player position.
 */
package com.letv.tv.ad.display.clockad;

import com.letv.tv.ad.display.AdDisplayCallback;
import com.letv.tv.ad.view.ClockAdView;

public abstract class ClockAdDisplayCallback implements AdDisplayCallback {

    public abstract ClockAdView getAdView();

    public abstract int getPlayerPosition();
}
