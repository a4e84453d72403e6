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
import com.letv.leso.model.AlbumNewDataBean.ActorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The actors grid of the older detail page: portrait, name and role of each actor, each item
 * tagged with its position (R.id.position_index).
 */
public class ActorAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * setData copies into this list, so later changes to the caller's list don't show.
     */
    private final List<ActorInfo> actors = new ArrayList<ActorInfo>();
    private View.OnKeyListener keyListener;
    private View.OnClickListener clickListener;

    public ActorAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list clears the grid. This doesn't call notifyDataSetChanged; the caller does, to
     * redraw.
     */
    public void setData(List<ActorInfo> data) {
        actors.clear();
        if (data != null) {
            actors.addAll(data);
        }
    }

    public void setOnKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return actors.size();
    }

    @Override
    public ActorInfo getItem(int position) {
        // An out-of-range position gives null instead of throwing, so a stale or bad position tag
        // yields no actor.
        return position >= 0 && position < actors.size() ? actors.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_detail_actors_item, parent, false);
            // Made focusable once, on inflation; recycled views keep the setting.
            view.setFocusable(true);
        }
        ActorInfo actor = actors.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(actor.name);
        ((TextView) view.findViewById(R.id.tv_role)).setText(actor.role);
        ImageCacheUtils.showImageForSingleView(actor.poster, (ImageView) view.findViewById(R.id.iv_portrait));
        // The tag is rewritten on every bind, because a recycled view may hold another position.
        view.setTag(R.id.position_index, Integer.valueOf(position));
        // Both listeners are set on every bind; a null listener clears the one a recycled view
        // had.
        view.setOnKeyListener(keyListener);
        view.setOnClickListener(clickListener);
        return view;
    }
}
