/*
 * Shows the header image of a special-topic page. It inflates presenter_special_topic_head_layout
 * and, when the bound item is a SpecialTopicHeadRow, loads the row's img URL into the iv_top_left
 * image through FrescoUtils.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.row.SpecialTopicHeadRow;

public class SpecialTopicHeadLayoutPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_special_topic_head_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item, int position) {
        // Items of any other type leave the image untouched, so a recycled holder keeps the image
        // from its earlier bind.
        if (item instanceof SpecialTopicHeadRow) {
            final SpecialTopicHeadRow row = (SpecialTopicHeadRow) item;
            // The image view is looked up again on every bind because the plain holder keeps no
            // reference to it.
            LeFrescoImageView leftImage = (LeFrescoImageView) holder.view.findViewById(R.id.iv_top_left);
            FrescoUtils.loadImageUrl(row.img, leftImage, true, true);
        }
    }
}
