/*
 * Maps a request for IMusicStationView to a MusicStationView built from the music-station layout;
 * any other requested class goes to TvViewFactory's handling.
 */
package com.letv.tv.activity.playactivity.controllers.music;

import android.content.Context;
import android.view.ViewGroup;

import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.TvViewFactory;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;

public class MusicStationViewFactory extends TvViewFactory {
    @Override
    public IControllerView createView(Context context, Class classz, ViewGroup parent) {
        // The check is an exact class match, so a subtype of IMusicStationView falls through to
        // the parent factory.
        if (classz.equals(IMusicStationView.class)) {
            return new MusicStationView(context, R.layout.layout_play_music_station, parent);
        }

        return super.createView(context, classz, parent);
    }
}
