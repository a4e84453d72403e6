/*
 * Episode picker grid in which each item shows an episode label, a corner badge for paid,
 * single-purchase or preview episodes, and a play mark for the episode in the viewing history.
 * Clicks and focus changes are passed to the listener held by DetailBaseAdapter. Styling is
 * recomputed on every focus change from the view's selected state. mSeriesSelectedPosition links
 * the two paths: a click records a position, and that item's next focus change marks it selected.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.View;

import com.letv.core.model.SeriesModel;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.DetailHolder;
import com.letv.tv.common.card.LetvConstants.CornerIconType;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.uidesign.view.ViewVoiceBinder;

import java.util.List;

public class DetailTeleplaySeriesAdapter extends DetailBaseAdapter<SeriesModel> {
    /**
     * Clicked position waiting to be marked selected on its next focus change; -1 means nothing is
     * pending.
     */
    private int mSeriesSelectedPosition = -1;

    public DetailTeleplaySeriesAdapter(Context context, List<SeriesModel> models, IRecyclerStateChangeListener
            stateChangeListener) {
        super(context, models, stateChangeListener);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.layout_letv_detail_select_set_series_item;
    }

    /**
     * Checked state is not stored here, so this does nothing.
     */
    @Override
    public void setCheckedPosition(int position) {

    }

    @Override
    protected DetailHolder createHolder(View convertView, int position) {
        return new RCHolder(context, convertView);
    }

    public class RCHolder extends DetailHolder<SeriesModel> {
        private final ScaleImageView       image_play;
        private final ScaleTextView        name_textview;
        private final ScaleImageView       image_corner;

        public RCHolder(Context context, View convertView) {
            super(context, convertView, stateChangeListener);
            rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
            image_play = (ScaleImageView) convertView.findViewById(R.id.image_play);
            name_textview = (ScaleTextView) convertView.findViewById(R.id.name_textview);
            image_corner = (ScaleImageView) convertView.findViewById(R.id.image_corner);
            rootView = convertView;
        }

        @Override
        public void bindHolder(final SeriesModel model, final int position) {
            // The clicked model goes into the view tag before the listener runs, so the listener
            // reads the episode from the view; the pending position is recorded afterwards.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag(models.get(position));
                    listener.onItemClick(v, getAdapterPosition());
                    mSeriesSelectedPosition = position;
                }
            });
            rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    String icontype = resolveIconType(model);
                    // Paid and single-purchase badges are hidden at bind time and shown only while
                    // the item has focus.
                    if (CornerIconType.ICON_TYPE_VIP.equals(icontype) || CornerIconType.ICON_TYPE_TVOD.equals
                            (icontype)) {
                        if (hasFocus) {
                            image_corner.setVisibility(View.VISIBLE);
                        } else {
                            image_corner.setVisibility(View.GONE);
                        }
                    }
                    if (hasFocus) {
                        name_textview.setShadowLayer(0, 0, 0, 0);
                        name_textview.setTextColor(rootView.getResources().getColor(R.color.color_3b2b07));

                    } else {
                        name_textview.setShadowLayer(3, 0, 1, context.getResources().getColor(R.color.black_40));
                        if (v.isSelected()) {
                            name_textview.setTextColor(rootView.getResources().getColor(R.color.color_d0a465));
                        } else {
                            name_textview.setTextColor(rootView.getResources().getColor(R.color.color_d6d6d6));
                        }
                    }
                    // Selection is read before the pending click is applied below, so a
                    // just-clicked item shows its play mark from the following focus change
                    // onward.
                    if (v.isSelected()) {
                        image_play.setVisibility(View.VISIBLE);
                        if (hasFocus) {
                            image_play.setBackgroundResource(R.drawable.detail_series_history_play_unfocus);
                            image_play.setSelected(true);
                        } else {
                            image_play.setBackgroundResource(R.drawable.detail_series_history_play);
                            image_play.setSelected(false);
                        }
                    } else {
                        image_play.setVisibility(View.GONE);
                    }

                    // Reset to -1 so the pending click marks the item only once.
                    if (position == mSeriesSelectedPosition) {
                        mSeriesSelectedPosition = -1;
                        v.setSelected(true);
                    }

                    listener.onItemHasFocus(hasFocus, v, position);
                }
            });
            // VIP and TVOD items get their badge image but stay hidden until focused, preview
            // badges show at once, and any other type is set invisible so the layout keeps the
            // badge's space.
            image_corner.setVisibility(View.VISIBLE);
            String iconType = resolveIconType(model);
            if (CornerIconType.ICON_TYPE_VIP.equals(iconType)) {//付费
                image_corner.setImageResource(R.drawable.letv_series_pay_icon);
                image_corner.setVisibility(View.GONE);
            } else if (CornerIconType.ICON_TYPE_TVOD.equals(iconType)) {//单点
                image_corner.setImageResource(R.drawable.letv_series_tvod_corner);
                image_corner.setVisibility(View.GONE);
            } else if (CornerIconType.ICON_TYPE_PREVIEW.equals(iconType)) {//预告
                image_corner.setImageResource(R.drawable.letv_series_video_foreshow_icon);
            } else {
                image_corner.setVisibility(View.INVISIBLE);
            }
            // historyVideoInfoId and historyPosition belong to the base holder. The item whose
            // video id matches the history id is selected, gets the play mark and the highlight
            // color, and its position is recorded. A null history id selects nothing.
            String localInfo = historyVideoInfoId;
            String currentInfo = model.getVideoId();
            if (localInfo != null && localInfo.equals(currentInfo)) {
                historyPosition = position;
                rootView.setSelected(true);
                image_play.setVisibility(View.VISIBLE);
                name_textview.setTextColor(rootView.getResources().getColor(R.color.color_d0a465));
            } else {
                rootView.setSelected(false);
                image_play.setVisibility(View.GONE);
                name_textview.setTextColor(rootView.getResources().getColor(R.color.white));
            }
            name_textview.setText(model.getEpisode());
            // Uses the episode label as this item's voice command, so it must run after the text
            // is set.
            ViewVoiceBinder.bindVoiceCommand(rootView, name_textview.getText().toString());
        }
    }
}
