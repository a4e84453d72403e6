/*
 * Service contract for the music station: it receives the loaded labels and a preferred label id,
 * and supplies the song list plus the id and repeat count used in play reports.
 */
package com.letv.tv.activity.playactivity.controllers.music;

import com.letv.tv.http.model.MusicNavListModel;
import com.letv.tv.model.MusicStationSongModel;

import java.util.List;

public interface IMusicStation {

    public void setLabels(List<MusicNavListModel> labels);

    public List<MusicStationSongModel> getSongList();

    public String getMLId();

    public int getReportCount();

    public void setCurrentLabelId(String prefereLabelId);
}
