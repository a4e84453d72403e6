package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.leso.R;
import com.letv.leso.helper.PlaybackLauncher;
import com.letv.leso.model.SearchVideoByVideoModel;

import java.util.List;

/**
 * The albums found like an album: poster and name of each; a click opens that album's detail page
 * (a Letv album: source 1).
 */
public class SearchVideoAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    /**
     * Kept as passed, not copied; null shows an empty grid through getCount.
     */
    private final List<SearchVideoByVideoModel> models;

    public SearchVideoAdapter(Context context, List<SearchVideoByVideoModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        return models == null ? 0 : models.size();
    }

    @Override
    public SearchVideoByVideoModel getItem(int position) {
        // Indexes directly; position must lie within getCount().
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_search_video, parent, false);
            view.setFocusable(true);
            // The adapter itself handles clicks, set once at inflation; onClick finds the item
            // through the position tag.
            view.setOnClickListener(this);
        }
        SearchVideoByVideoModel model = models.get(position);
        // Prefers the big image and falls back to the small one when the big one is null or empty.
        String image = StringUtils.isEmpty(model.getBigImage()) ? model.getSmallImage() : model.getBigImage();
        ImageCacheUtils.showImageForSingleView(image, (ImageView) view.findViewById(R.id.video_img));
        ((TextView) view.findViewById(R.id.video_title)).setText(model.getName());
        // Rewritten on each bind so a recycled view's click opens the album it now shows.
        view.setTag(R.id.position_index, Integer.valueOf(position));
        return view;
    }

    @Override
    public void onClick(View v) {
        Object position = v.getTag(R.id.position_index);
        // A view without an Integer position tag is ignored.
        if (position instanceof Integer) {
            SearchVideoByVideoModel model = models.get((Integer) position);
            // The album id is sent as a string, with source "1" for a Letv album.
            PlaybackLauncher.play(String.valueOf(model.getIptvAlbumId()), "1", "420007");
        }
    }
}
