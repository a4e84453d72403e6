/*
 * Voice scene callback that hands the data string of each scene result to the series fragment's
 * selectEpisode.
 */
package com.letv.search.plugin.detail.fragment;

import com.letv.search.plugin.voice.SceneCallback;

final class SeriesVoiceListener implements SceneCallback {
    final DetailSelectSetSeriesFragment fragment;

    SeriesVoiceListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSceneResult(String data, String result) {
        DetailSelectSetSeriesFragment.selectEpisode(fragment, data);
    }
}
