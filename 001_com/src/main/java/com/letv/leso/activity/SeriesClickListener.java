package com.letv.leso.activity;

import android.view.View;

import com.letv.leso.R;
import com.letv.leso.helper.PlaybackLauncher;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.model.VideoPlayModel;

/**
 * Plays the clicked episode of the album the page was opened for.
 */
final class SeriesClickListener implements View.OnClickListener {

    private final DetailMoreSeriesActivity activity;

    SeriesClickListener(DetailMoreSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        try {
            // A view without a numeric position tag counts as the first item.
            position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        } catch (NumberFormatException e) {
            position = 0;
        }
        // A position with no item means nothing plays.
        DetailVideoInfo video = activity.adapter.getItem(position);
        if (video == null) {
            return;
        }
        VideoPlayModel model = new VideoPlayModel();
        model.src = video.getSrc();
        model.albumId = activity.albumId;
        model.playUrl = video.getUrl();
        model.pushFlags = video.getNewPushFlag();
        model.videoId = video.getVid();
        model.videoName = video.getName();
        model.videoType = video.getVideoType();
        model.website = activity.website;
        model.albumName = activity.name;
        model.videoDuration = video.getDuration();
        model.videoSeriesNum = video.getEpisodes();
        // The album's episode count as text: 24 loaded videos give "24". With no list loaded it
        // stays null.
        model.videoTotalSize = activity.videos == null ? null : String.valueOf(activity.videos.size());
        // Always marked as an album, since this page lists the episodes of one album.
        model.isAlbumFlag = true;
        PlaybackLauncher.play(model);
    }
}
