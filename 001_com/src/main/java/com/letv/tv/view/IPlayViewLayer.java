/*
 * Contract for a playback layer: a clearable view container and its context, play-list visibility,
 * VIP status, and the current video and album ids.
 */
package com.letv.tv.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IPlayViewLayer {

    boolean isPlayListViewShowing();

    ViewGroup getCanManualClearLayout();

    Context getContext();

    void removeAllCanManualClearView();

    void removeAllCanManualClearView(View frontView);

    boolean isVip();

    String getVideoId();

    String getAlbumId();
}
