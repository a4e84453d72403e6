/*
 * Shows a VideoResult tile with a visible play icon, its category name, formatted duration,
 * release date and play count. Each of these views is hidden when its value is missing. A click
 * opens playback through SearchResultJumper and then sends the base click reports.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;

import com.letv.core.util.DateUtils;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump.SearchResultJumper;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.util2.TimeFormatUtils;

public final class VideoHolder extends ResultHolder {
    public VideoHolder(View itemView) {
        super(itemView);
        // playIcon is found by the base constructor, so it is ready once super returns.
        playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void initSize() {
        super.initSize();
        imageWidth = (int) resources.getDimension(R.dimen.dp_140);
        imageHeight = (int) resources.getDimension(R.dimen.dp_78);
    }

    @Override
    public final void bind(final BaseResult result, int position) {
        super.bind(result, position);
        if (result == null || !(result instanceof VideoResult)) {
            return;
        }

        VideoResult videoResult = (VideoResult) result;
        if (videoResult != null) {
            if (StringUtils2.isEmpty(videoResult.getCategoryName())) {
                //隐藏
                categoryView.setText(null);
                categoryView.setVisibility(View.GONE);

            } else {
                categoryView.setText(videoResult.getCategoryName());
                categoryView.setVisibility(View.VISIBLE);

            }
        }

        videoResult = (VideoResult) result;
        if (videoResult != null) {
            if (StringUtils2.isEmpty(videoResult.getDuration())) {
                durationView.setVisibility(View.GONE);
            } else {
                // The duration string must parse as an integer, or Integer.parseInt throws
                // NumberFormatException; the parsed number is passed to
                // TimeFormatUtils.formatDuration.
                durationView.setText(TimeFormatUtils.formatDuration(Integer.parseInt(videoResult.getDuration())));
                durationView.setVisibility(View.VISIBLE);
            }

            // A release time of zero or less counts as missing.
            if (videoResult.getReleaseTime() <= 0) {
                detailLine1.setVisibility(View.GONE);

            } else {
                detailLine1.setText(String.format(resources.getString(R.string.release_time), DateUtils.formatDate(DateUtils.toDate(videoResult.getReleaseTime()))));
                detailLine1.setVisibility(View.VISIBLE);
            }

            if (videoResult.getPlayCount() <= 0) {
                detailLine2.setVisibility(View.GONE);
            } else {
                // Counts of 10000 or more are divided by 10000 as a float and formatted with
                // video_play_count, so 25000 gives 2.5. Smaller counts are shown as they are, so
                // 9999 becomes "9999". The result is then placed into the play_count string.
                detailLine2.setText(String.format(resources.getString(R.string.play_count), videoResult.getPlayCount() >= 10000 ? String.format(resources.getString(R.string.video_play_count), videoResult.getPlayCount()
                        * 1.0f / 10000) : String.valueOf(videoResult.getPlayCount())));
                detailLine2.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected final void loadDefaultImage() {
        poster.setPlaceholderResource(R.drawable.default_video);
    }

    @Override
    protected final void onFocus() {}

    @Override
    protected final void onItemClick() {
        if (result != null) {
            // The cast requires that bind stored a VideoResult.
            SearchResultJumper.jumpToVideoPlay((VideoResult) result);
            reportClick();
        }
    }
}
