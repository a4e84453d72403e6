/*
 * Binds one intranet entertainment row: cover image, duration, name, release date and, for
 * category 9, the singer line. It then registers the name as the row's voice command. The adapter
 * supplies the video and the category, and the child views are looked up once in the constructor.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.core.tools.LesoDateUtils;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.TimeFormatUtils;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.util2.ThumbSizeUtils;
import com.letv.search.plugin.voice.VoiceCommands;

final class IntranetEntertainmentViewHolder extends ItemBinder {
    ControllableImageView coverImage;
    TextView durationText;
    TextView descriptionText;
    TextView bottomLeftText;
    TextView bottomRightText;
    final IntranetEntertainmentAdapter entertainmentAdapter;
    View itemView;

    public IntranetEntertainmentViewHolder(final IntranetEntertainmentAdapter adapter,
            final View itemView) {
        super(adapter);
        this.entertainmentAdapter = adapter;
        this.coverImage = (ControllableImageView) itemView.findViewById(R.id.iv_cover);
        this.durationText = (TextView) itemView.findViewById(R.id.tv_duration);
        this.descriptionText = (TextView) itemView.findViewById(R.id.tv_description);
        this.bottomLeftText = (TextView) itemView.findViewById(R.id.tv_bottom_left);
        this.bottomRightText = (TextView) itemView.findViewById(R.id.tv_bottom_right);
        this.itemView = itemView;
    }

    @Override
    public final void bindView(final int position) {
        DetailVideoInfo video = this.entertainmentAdapter.getVideo(position);
        // The cover is loaded only when the video has image data and the inflated layout contains
        // the cover view; ThumbSizeUtils picks the URL to display from that image data.
        if (video.getImage() != null && coverImage != null) {
            coverImage.displayUrl(ThumbSizeUtils.getFirstAvailableSize(video.getImage(), 
                    0));
        }
        descriptionText.setText(video.getName());
        // Duration is parsed as an integer before it is formatted. A non-numeric value is skipped
        // by the empty catch, and the duration text keeps whatever it held before.
        if (StringUtils2.isNotEmpty(video.getDuration())) {
            try {
                durationText.setText(TimeFormatUtils.formatDuration(Integer.parseInt(
                        video.getDuration())));
            } catch (NumberFormatException e) {
            }
        }
        // The release date is converted by LesoDateUtils on every bind, whatever the category.
        bottomRightText.setText(LesoDateUtils.getDateFromReleaseDate_yyyy_MM_dd(
                video.getReleaseDate()));
        switch (this.entertainmentAdapter.category) {
        case 9:
            // Commas in the actor list become spaces, so "A,B" is shown as "A B" inside the
            // singer_n string. Other categories leave the bottom-left text untouched.
            if (StringUtils2.isNotEmpty(video.getActorName())) {
                bottomLeftText.setText(this.entertainmentAdapter.context.getString(R.string.singer_n,
                        video.getActorName().replace(",", " ")));
            }
            break;
        default:
            break;
        }
        VoiceCommands.setVoiceCommand(itemView, video.getName());
    }
}
