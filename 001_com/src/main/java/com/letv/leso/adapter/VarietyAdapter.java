package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.leso.R;
import com.letv.leso.model.DetailVideoInfo;

/**
 * The issues of a Letv (source 1) variety show: cover, issue (its order), name or highlight and
 * guests.
 */
public class VarietyAdapter extends VarietyListAdapter {

    public VarietyAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.layout_detail_select_intranet_variety_item;
    }

    /**
     * The issue number is the video's order put into n_period; the subname serves as the highlight
     * when set, else the name.
     */
    @Override
    protected void bind(View view, DetailVideoInfo video) {
        // Cover, text and guests are all rebound, since a recycled view still holds the previous
        // issue's.
        ImageCacheUtils.showImageForSingleView(video.getPoster(), (ImageView) view.findViewById(R.id.iv_cover));
        ((TextView) view.findViewById(R.id.tv_period)).setText(context.getString(R.string.n_period, video.getAorder()));
        ((TextView) view.findViewById(R.id.tv_description)).setText(
                StringUtils.isEmpty(video.getSubName()) ? video.getName() : video.getSubName());
        ((TextView) view.findViewById(R.id.tv_guest)).setText(video.getActorName());
    }
}
