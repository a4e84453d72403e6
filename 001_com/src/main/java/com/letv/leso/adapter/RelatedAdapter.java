package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.leso.R;
import com.letv.leso.model.RelationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The related grid of the older detail page: one poster block a recommended album, each tagged with
 * its position (R.id.position_index) for the fragment's key and click listeners.
 */
public class RelatedAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Owned here and returned live by getItems; changes show once the caller notifies.
     */
    private final List<RelationModel.Resource> items = new ArrayList<RelationModel.Resource>();
    private View.OnKeyListener keyListener;
    private View.OnClickListener clickListener;

    public RelatedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** The live list the grid shows; callers notify after changing it. */
    public List<RelationModel.Resource> getItems() {
        return items;
    }

    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RelationModel.Resource getItem(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_detail_video_block, parent, false);
            // Focusable is set once at inflation; recycled views keep it.
            view.setFocusable(true);
        }
        // A resource fills the name and the subtitle line (tv_title) rather than a duration.
        RelationModel.Resource resource = items.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(resource.getTitle());
        ((TextView) view.findViewById(R.id.tv_title)).setText(resource.getSubTitle());
        // Poster and text are rebound each time, since a recycled view still holds the previous
        // album's.
        ImageCacheUtils.showImageForSingleView(resource.getImg400x300(), (ImageView) view.findViewById(R.id.iv_bg));
        // Rewritten on every bind so the listeners read the position this view shows now.
        view.setTag(R.id.position_index, Integer.valueOf(position));
        // Listeners set later reach existing views only on their next bind.
        view.setOnKeyListener(keyListener);
        view.setOnClickListener(clickListener);
        return view;
    }
}
