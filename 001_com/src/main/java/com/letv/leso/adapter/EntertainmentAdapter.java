package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.leso.R;
import com.letv.leso.model.DetailVideoInfo;

/**
 * The episodes of a Letv (source 1) entertainment album: cover, name, duration and release date;
 * music (category 9) also names the singer.
 */
public class EntertainmentAdapter extends EpisodeAdapter {

    /**
     * The music category: only its episodes name the singer.
     */
    private static final int CATEGORY_MUSIC = 9;

    private final int categoryId;

    public EntertainmentAdapter(Context context, int categoryId) {
        super(context);
        this.categoryId = categoryId;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.layout_detail_select_intranet_entertainment_item;
    }

    /**
     * The singer text is set to null for non-music albums, so a recycled view drops any singer it
     * showed.
     */
    @Override
    protected void bind(View view, DetailVideoInfo video) {
        // The episode's poster goes into the cover view on every bind, replacing a recycled view's
        // image.
        ImageCacheUtils.showImageForSingleView(video.getPoster(), (ImageView) view.findViewById(R.id.iv_cover));
        ((TextView) view.findViewById(R.id.tv_description)).setText(video.getName());
        ((TextView) view.findViewById(R.id.tv_duration)).setText(video.getDuration());
        ((TextView) view.findViewById(R.id.tv_bottom_right)).setText(video.getReleaseDate());
        ((TextView) view.findViewById(R.id.tv_bottom_left)).setText(categoryId == CATEGORY_MUSIC
                ? context.getString(R.string.singer_n, video.getActorName()) : null);
    }
}
