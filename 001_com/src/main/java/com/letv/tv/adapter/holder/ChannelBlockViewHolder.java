/*
 * Shows a block header: the title text, a voice command bound to a non-empty title, and a
 * background color taken from the block. Focus toggles the title's selected state.
 */
package com.letv.tv.adapter.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.tv.R;
import com.letv.tv.http.model.ChannelMainBlockModel;
import com.letv.tv.uidesign.view.ViewVoiceBinder;

/**
 * Channel block view holder.
 * Used to display the block title.
 */
public class ChannelBlockViewHolder extends BaseViewHolder {

    private final TextView mTitle;

    public ChannelBlockViewHolder(View view) {
        super(view);
        mTitle = (TextView) itemView.findViewById(R.id.channel_category_item_title);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public void setData(ChannelMainBlockModel block) {
        // A null block leaves the view unchanged.
        if (block != null) {
            String title = block.getTitle();
            if (!TextUtils.isEmpty(title)) {
                ViewVoiceBinder.bindVoiceCommand(itemView, title);
            }
            getTitle().setText(title);

            int titleBg;
            // Any exception from parsing the block's color string falls back to a fixed resource
            // color, so a bad or absent value still gives the header a background.
            try {
                titleBg = Color.parseColor(block.getTitleBgColor());
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                titleBg = itemView.getContext().getResources().getColor(R.color.color_88000000);
            }
            itemView.setBackgroundColor(titleBg);
        }
    }

    @Override
    public void focusIn() {
        mTitle.setSelected(true);
    }

    @Override
    public void focusOut() {
        mTitle.setSelected(false);
    }
}
