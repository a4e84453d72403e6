/*
 * Binds one set-series cell. It writes the episode label chosen by the adapter's display mode and
 * shows the VIP icon only for paid episodes that are not previews.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.util2.CornerLabelUtils;
import com.letv.search.plugin.util2.KeyJoiner;

final class SetSeriesViewHolder {
    TextView episodesText;
    View itemView;
    final SetSeriesAdapter adapter;
    ImageView vipIcon;

    public SetSeriesViewHolder(final SetSeriesAdapter adapter, final View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.episodesText = (TextView) itemView.findViewById(R.id.item_episodes);
        this.vipIcon = (ImageView) itemView.findViewById(R.id.series_vip_icon);
    }

    public final void bind(final int position) {
        DetailVideoInfo video = adapter.getVideo(position);
        // Selection is cleared on every bind, so a recycled cell does not keep the selected state
        // of the item it showed before.
        episodesText.setSelected(false);
        if ("1".equals(adapter.displayMode)) {
            episodesText.setText(video.getEpisodes());
        } else {
            episodesText.setText(video.getAorder());
        }
        vipIcon.setVisibility(View.GONE);
        try {
            // A non-numeric isPay value is ignored, and the VIP icon stays hidden.
            int isp = Integer.parseInt(video.getIsPay());
            KeyJoiner.joinKeys(video.getPayPlatform());
            // isPaidType decides from the parsed isPay number. A preview keeps the icon hidden
            // even when it is paid.
            if (CornerLabelUtils.isPaidType(isp) && !video.isPreview()){
                // The icon is hidden above on every bind and shown here only for paid episodes.
                vipIcon.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
        }
    }
}
