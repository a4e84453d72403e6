/*
 * Shows the tab row of a film's episode picker, where each tab is a text item. The tab at
 * checkedPosition is drawn selected, and focus changes report to the state listener and swap the
 * text colour and shadow. setCheckedPosition moves the selection by rebinding only the old and the
 * new tabs.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.View;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.DetailHolder;
import com.letv.tv.http.model.SeriesTabModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;

import java.util.List;

/**
 * Description：电影选集TAB
 */
public class DetailMoviesTabAdapter extends DetailBaseAdapter<SeriesTabModel> {

    private static final String TAG = "DetailMoviesTabAdapter";

    private final boolean hasTabCount;

    /**
     * 构造函数
     */
    public DetailMoviesTabAdapter(Context context, List<SeriesTabModel> models,
                                  IRecyclerStateChangeListener stateChangeListener) {
        super(context, models, stateChangeListener);
        hasTabCount = false;
    }

    @Override
    protected int getLayoutId(int itemType) {
        return R.layout.layout_detail_select_series_tab_item;
    }

    @Override
    protected DetailHolder createHolder(View view, int viewType) {
        return new RCHolder(context, view, stateChangeListener);
    }

    @Override
    public void setCheckedPosition(int position) {
        // Both the old and the new position are notified so each rebinds with its new state, and
        // choosing the same position again does nothing. Moving from 0 to 3 rebinds tabs 0 and 3
        // only.
        if (position != checkedPosition) {
            notifyItemChanged(checkedPosition);
            checkedPosition = position;
            notifyItemChanged(position);
        }
    }

    public class RCHolder extends DetailHolder<SeriesTabModel> {
        private final ScaleTextView stv_movies_tab_name;

        /**
         * 初始化赋值
         *
         * @param view 对应的视图
         * @param listener 封装事件到启动者的回调
         */
        public RCHolder(Context context, View view, IRecyclerStateChangeListener listener) {
            super(context, view, listener);
            rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
            stv_movies_tab_name = (ScaleTextView) view.findViewById(R.id.stv_movies_tab_name);
            stv_movies_tab_name.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindHolder(final SeriesTabModel bean, final int position) {
            boolean selected = false;
            if (position == checkedPosition) {
                selected = true;
            }

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Before notifying, the view is tagged with the item count of the tab bound at
                    // this position, so the listener can read it from the view. The position
                    // passed to the listener is the holder's current adapter position.
                    v.setTag(R.id.detail_series_tab_count, models.get(position).getmItemCount());
                    listener.onItemHasFocus(hasFocus, v, getAdapterPosition());
                    RCHolder.this.setTitleFocusStyle(hasFocus, stv_movies_tab_name);
                    // 设置阴影
                    if (hasFocus) {
                        // Focused text drops its shadow and takes the focused colour; unfocused
                        // text returns to the default colour with a shadow of radius 3, offset 1
                        // pixel down.
                        stv_movies_tab_name.setTextColor(context.getResources().getColor(R.color.color_3b2b07));
                        stv_movies_tab_name.setShadowLayer(0f, 0, 0, 0);
                    } else {
                        stv_movies_tab_name.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                        stv_movies_tab_name.setShadowLayer(3f, 0, 1, context.getResources().getColor(R.color.black_40));
                    }
                }
            });

            // Selected styling is applied at bind time, apart from focus, so the checked tab stays
            // marked when focus moves elsewhere.
            if (selected) {
                rootView.setSelected(true);
                stv_movies_tab_name.setShadowLayer(0f, 0, 0f, 0);
            } else {
                rootView.setSelected(false);
                // 设置阴影
                stv_movies_tab_name
                        .setShadowLayer(3f, 0, 1, context.getResources().getColor(R.color.black_40));
            }
            setTitleFocusStyle(selected, stv_movies_tab_name);
            stv_movies_tab_name.setText(bean.getDisplayName());
        }
    }
}
