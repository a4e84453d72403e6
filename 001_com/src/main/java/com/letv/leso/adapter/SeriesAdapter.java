package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.leso.R;
import com.letv.leso.model.DetailVideoInfo;

/**
 * The episode numbers of a series on the older detail page's set tab: a Letv album (source 1)
 * numbers them by episode, another site by its own order.
 */
public class SeriesAdapter extends EpisodeAdapter {

    /**
     * Read on every bind; set it before the list shows, since a change appears only on the next
     * getView.
     */
    protected String src;

    public SeriesAdapter(Context context) {
        super(context);
    }

    public void setSrc(String src) {
        this.src = src;
    }

    protected final String getNumber(DetailVideoInfo video) {
        // Source "1" shows getEpisodes; any other source, null included, shows getAorder.
        return "1".equals(src) ? video.getEpisodes() : video.getAorder();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.leso_series_item;
    }

    @Override
    protected void bind(View view, DetailVideoInfo video) {
        ((TextView) view).setText(getNumber(video));
    }
}
