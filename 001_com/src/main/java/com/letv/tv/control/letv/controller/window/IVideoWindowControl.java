/*
 * Service contract for switching the player between small, full and floating windows, and for
 * small-window clicks, video-view removal, background choice and focus.
 */
package com.letv.tv.control.letv.controller.window;

import android.view.View;

public interface IVideoWindowControl {
    boolean handleSmallWindowClick(View view);

    void setSmallViewClickListener(View.OnClickListener listener);

    void doSmallScreenPlay();

    void doFullScreenPlay();

    void doFloatScreenPlay();

    void removeVideoView();

    void showAlbumBg(boolean isLaunchBg);

    void setVideoViewFocusable(boolean focusable);
}
