/*
 * Fills one extranet variety row with an episode line and a highlight text. The episode line is
 * shown only when the field chosen by the adapter's display mode is non-empty.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

final class ExtranetVarietyViewHolder extends VarietyViewHolder {
    TextView episodesText;
    TextView highlightText;
    final ExtranetVarietyAdapter varietyAdapter;

    public ExtranetVarietyViewHolder(final ExtranetVarietyAdapter adapter,
            final View convertView) {
        super(adapter);
        this.varietyAdapter = adapter;
        this.episodesText = (TextView) convertView.findViewById(R.id.variety_episodes);
        this.highlightText = (TextView) convertView.findViewById(R.id.variety_highlight);
    }

    @Override
    public final void bind(final int position) {
        DetailVideoInfo video = this.varietyAdapter.getVideo(position);
        // Mode 11 tests episodes and any other mode tests aorder, which is the same field that
        // formatEpisode reads. The formatted text is therefore built only from a non-empty value.
        if (video != null && (11 == varietyAdapter.getDisplayMode() ?
                StringUtils2.isNotEmpty(video.getEpisodes())
        : StringUtils2.isNotEmpty(video.getAorder()))) {
            this.episodesText.setVisibility(View.VISIBLE);
            // The formatted value goes into the n_period string, so an aorder of "12345678" is
            // passed in as "1234-56-78".
            this.episodesText.setText(varietyAdapter.context.getString(R.string.n_period,
                    varietyAdapter.formatEpisode(video)));
        } else {
            this.episodesText.setVisibility(View.GONE);
        }
        if(video != null) {
            // The sub-name is preferred, and the name is used when the sub-name is empty.
            if (StringUtils2.isNotEmpty(video.getSubName())) {
                this.highlightText.setText(video.getSubName());
            } else {
                this.highlightText.setText(video.getName());
            }
        }
    }
}
