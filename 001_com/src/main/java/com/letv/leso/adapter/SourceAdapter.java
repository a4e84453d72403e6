package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.leso.R;
import com.letv.leso.model.DetailVideoInfo;

/**
 * The episodes of an entertainment album on another site: the album's title over each episode's
 * name.
 */
public class SourceAdapter extends EpisodeAdapter {

    /**
     * One title for every item; null leaves the title line empty.
     */
    private String title;

    public SourceAdapter(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.layout_detail_select_extranet_entertainment_item;
    }

    /**
     * The title comes from setTitle, not the video, so set it before the list binds.
     */
    @Override
    protected void bind(View view, DetailVideoInfo video) {
        ((TextView) view.findViewById(R.id.entertainment_name)).setText(title);
        ((TextView) view.findViewById(R.id.entertainment_highlight)).setText(video.getName());
    }
}
