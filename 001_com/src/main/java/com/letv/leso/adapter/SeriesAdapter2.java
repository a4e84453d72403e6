package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.leso.R;
import com.letv.leso.common.utils.PlatformCheckUtils;
import com.letv.leso.model.DetailVideoInfo;

/**
 * The episode numbers of a TV series: a Letv album also marks the episodes that play on phones only
 * and the previews of the coming episodes.
 */
public class SeriesAdapter2 extends SeriesAdapter {

    public SeriesAdapter2(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.layout_detail_select_tv_series_item;
    }

    @Override
    protected void bind(View view, DetailVideoInfo video) {
        ((TextView) view.findViewById(R.id.series_episodes)).setText(getNumber(video));
        // Both marks show only for a Letv album (source "1"); for any other source, null included,
        // both stay hidden.
        boolean letv = "1".equals(src);
        // Visibility is set both ways on every bind, so a recycled view drops the previous
        // episode's icons.
        view.findViewById(R.id.series_icon_phone).setVisibility(
                letv && PlatformCheckUtils.isMobilePushFlag(video.getNewPushFlag()) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.series_preview_icon).setVisibility(letv && video.isPreview() ? View.VISIBLE : View.GONE);
    }
}
