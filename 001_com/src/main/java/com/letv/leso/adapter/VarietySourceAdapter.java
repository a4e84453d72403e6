package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.leso.R;
import com.letv.leso.model.DetailVideoInfo;

/**
 * The issues of a variety show on another site: issue (its order) and name or highlight.
 */
public class VarietySourceAdapter extends VarietyListAdapter {

    public VarietySourceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.layout_detail_select_extranet_variety_item;
    }

    /**
     * The issue number is the video's order put into n_period; the subname serves as the highlight
     * when set, else the name.
     */
    @Override
    protected void bind(View view, DetailVideoInfo video) {
        ((TextView) view.findViewById(R.id.variety_episodes)).setText(context.getString(R.string.n_period, video.getAorder()));
        ((TextView) view.findViewById(R.id.variety_highlight)).setText(
                StringUtils.isEmpty(video.getSubName()) ? video.getName() : video.getSubName());
    }
}
