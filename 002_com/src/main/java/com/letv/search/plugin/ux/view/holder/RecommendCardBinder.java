/*
 * Fills one card of a recommendation row. The constructor finds the tag, category and title views
 * and gives the title a GradientFadeDrawable background and the secondary text color. bind takes
 * the item at the stored position from the model's data list and styles the tag and category
 * views. It then hands the same item, position and data report to a CommonItemHolder in child
 * mode, or to a RecommendItemHolder otherwise. A new item holder is built on every bind.
 */
package com.letv.search.plugin.ux.view.holder;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.recommend.RecommendCardModel;
import com.letv.search.plugin.util2.GradientFadeDrawable;
import com.letv.search.plugin.util2.PanoResourceProvider;

public final class RecommendCardBinder {

    private View itemView;
    /**
     * Index into the model's data list. bind expects it to be in range; otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    private int position;

    private TextView tagView;
    private TextView categoryView;
    private TextView titleView;

    public RecommendCardBinder(View itemView, int position) {
        this.itemView = itemView;
        this.position = position;
        this.tagView = (TextView) itemView.findViewById(R.id.tx_label);
        this.categoryView = (TextView) itemView.findViewById(R.id.tx_category);
        this.titleView = (TextView) itemView.findViewById(R.id.text_title);

        Resources res = itemView.getContext().getResources();
        // The dimension is already in pixels, so it is used as it is.
        float bottomHeight = res.getDimension(R.dimen.dp_46);
        float radius = res.getDimension(R.dimen.dp_190);

        Drawable gd = new GradientFadeDrawable(bottomHeight, radius, bottomHeight);
        titleView.setBackgroundDrawable(gd);
        titleView.setTextColor(res.getColor(PanoResourceProvider.getSecondaryTextColor()));
    }

    public final void bind(RecommendCardModel model) {
        RecommendCardModel.CardModelItem cardModelItem = model.getDataList().get(position);
        //标签
        if (cardModelItem != null) {
            setTag(tagView, itemView, cardModelItem);
            //分类文字标签
            if (!StringUtils2.isEmpty(cardModelItem.getIconText2Category())) {
                //有文字,显示
                categoryView.setText(cardModelItem.getIconText2Category());
                categoryView.setVisibility(View.VISIBLE);
            } else {
                categoryView.setText("");
                categoryView.setVisibility(View.GONE);
            }

            if (PanoResourceProvider.isChildMode()) {
                // The item is read from the list again rather than passing cardModelItem; both
                // refer to the same position.
                new CommonItemHolder(itemView).bind(model.getDataList().get(position), position, model.getDataReport());
            } else {
                new RecommendItemHolder(itemView).bind(model.getDataList().get(position), position, model.getDataReport());
            }


        }
    }

    /**
     * 设置tag文字、颜色和背景
     */
    private static void setTag(TextView tagTextView, View itemView, RecommendCardModel.CardModelItem item) {
        if (tagTextView == null) {
            return;
        }
        if (item != null) {
            Resources res = itemView.getContext().getResources();

            if (!StringUtils2.isEmpty(item.getTag())) {
                tagTextView.setText(item.getTag());
                // Colors are applied only when the string starts with "#". Color.parseColor still
                // throws IllegalArgumentException for a malformed value such as "#12".
                if (item.getTagFontColor() != null && item.getTagFontColor().startsWith("#")) {
                    tagTextView.setTextColor(Color.parseColor(item.getTagFontColor()));
                }
                if (item.getTagBgColor() != null && item.getTagBgColor().startsWith("#")) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(res.getDimension(R.dimen.dp_3));
                    gradientDrawable.setColor(Color.parseColor(item.getTagBgColor()));
                    tagTextView.setBackgroundDrawable(gradientDrawable);
                } else if (res != null) {
                    tagTextView.setBackgroundDrawable(res.getDrawable(R.drawable.bg_other_lable));
                    tagTextView.setTextColor(res.getColor(R.color.other_lable_text_color));
                }
                tagTextView.setVisibility(View.VISIBLE);
            } else {
                tagTextView.setVisibility(View.GONE);
            }
        }

    }

}
