/*
 * Binds one foreshow video entry: its duration text, large image and name. Clicks and focus
 * changes go to the IRecyclerStateChangeListener. Focus also switches the name between a scrolling
 * marquee and a single line cut off with an ellipsis.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.SeriesModel;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.util.LargeFocusUtil;

public class DetailForeshowHolder extends DetailHolder<SeriesModel> {

    private final ImageView mIvVideoIcon;
    private final TextView mTvSecendTips;
    private final ScaleTextView mTvVideoName;
    private final ImageView information_video_icon;

    public DetailForeshowHolder(Context context, View itemView, IRecyclerStateChangeListener listener) {
        super(context, itemView, listener);
        // Set in the constructor, before any bind, so the focus animation scales by 1.14 instead
        // of the inherited 1.2.
        focusScale = 1.14f;
        mIvVideoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
        mTvSecendTips = (TextView) itemView.findViewById(R.id.tv_secend_tips);
        mTvVideoName = (ScaleTextView) itemView.findViewById(R.id.tv_video_name);
        information_video_icon = (ImageView) itemView.findViewById(R.id.information_video_icon);
    }

    @Override
    public void bindHolder(final SeriesModel model, final int position) {

        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener is told first, and only then does the visual state change.
                listener.onItemHasFocus(hasFocus, v, position);
                if (hasFocus) {
                    LargeFocusUtil.playAnimationFocusIn(rootView, focusScale);
                    rootView.setBackgroundColor(Color.parseColor("#FFD0A465"));
                    information_video_icon.setVisibility(View.VISIBLE);
                    mTvVideoName.setTextColor(context.getResources().getColor(R.color.color_3b2b07));
                    // A TextView marquee scrolls only while the view is selected or focused, so
                    // setSelected(true) is what starts it; a repeat limit of -1 keeps it scrolling
                    // until focus leaves.
                    mTvVideoName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    mTvVideoName.setMarqueeRepeatLimit(-1);
                    mTvVideoName.setSelected(true);
                    mTvVideoName.setGravityOnFocusChange(true);
                } else {
                    LargeFocusUtil.playAnimationFocusOut(rootView);
                    rootView.setBackgroundColor(Color.parseColor("#00000000"));
                    information_video_icon.setVisibility(View.GONE);
                    mTvVideoName.setTextColor(context.getResources().getColor(R.color.color_d6d6d6));
                    // Focus out returns to a trailing ellipsis and unselects the view, which stops
                    // the marquee.
                    mTvVideoName.setEllipsize(TextUtils.TruncateAt.END);
                    mTvVideoName.setSelected(false);
                    mTvVideoName.setGravityOnFocusChange(false);
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is stored as the tag before the callback so the listener can read it
                // from the view.
                v.setTag(model);
                listener.onItemClick(v, position);
            }
        });

        // The duration label is whatever TimeUtils.getDuration returns for the model's raw
        // duration.
        mTvSecendTips.setText(TimeUtils.getDuration(model.getDuration()));
        rootView.setFocusable(true);
        // An empty image string falls back to the default drawable; any other value is passed to
        // Fresco as it is.
        if (TextUtils.isEmpty(model.getBigImg())) {
            mIvVideoIcon.setImageResource(R.drawable.history_play_icon_default);
        } else {
            FrescoUtils.loadImageUrl(model.getBigImg(), (SimpleDraweeView) mIvVideoIcon);
        }
        mTvVideoName.setText(model.getName());
    }

}
