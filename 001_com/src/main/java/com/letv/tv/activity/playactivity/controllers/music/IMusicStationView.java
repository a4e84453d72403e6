/*
 * Marker view type with no members of its own, which MusicStationViewFactory maps to
 * MusicStationView.
 */
package com.letv.tv.activity.playactivity.controllers.music;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;

public interface IMusicStationView extends IControllerView {
}
