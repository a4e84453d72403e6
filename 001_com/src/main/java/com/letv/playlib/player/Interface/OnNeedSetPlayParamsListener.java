/*
 * Callback telling a listener that playback parameters need setting.
 */
package com.letv.playlib.player.Interface;

public interface OnNeedSetPlayParamsListener {

    void onNeedSet();
}
