package com.letv.leso.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.leso.IdRes;
import com.letv.leso.R;
import com.letv.leso.model.DetailWebSiteModel;

import java.util.List;

/**
 * The sites an album plays on: icon and name of each, the selected one in blue; each item carries
 * its model under IdRes.site_model_tag for the page's click listener.
 */
public class DetailSiteAdapter extends BaseAdapter {

    private final Context context;
    private final List<DetailWebSiteModel> sites;
    private final View.OnClickListener clickListener;
    /**
     * The position of the selected site. A value matching no position, such as -1, highlights
     * none.
     */
    private final int selected;

    public DetailSiteAdapter(Context context, List<DetailWebSiteModel> sites, View.OnClickListener clickListener,
            int selected) {
        this.context = context;
        this.sites = sites;
        this.clickListener = clickListener;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return sites == null ? 0 : sites.size();
    }

    @Override
    public DetailWebSiteModel getItem(int position) {
        // No bounds check: only positions below getCount are valid.
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detail_video_source, parent, false);
            // Made focusable once, on inflation; recycled views keep the setting.
            view.setFocusable(true);
        }
        DetailWebSiteModel site = sites.get(position);
        ImageCacheUtils.showImageForSingleView(site.getIcon(), (ImageView) view.findViewById(R.id.video_source_img));
        TextView name = (TextView) view.findViewById(R.id.video_source_name);
        name.setText(site.getSiteName());
        // Set on every bind, so a recycled view doesn't keep the selected site's blue.
        name.setTextColor(position == selected ? 0xff5ac2ff : Color.WHITE);
        // The click listener reads the site from this tag, so it is rewritten on every bind for
        // recycled views.
        view.setTag(IdRes.site_model_tag, site);
        view.setOnClickListener(clickListener);
        return view;
    }
}
