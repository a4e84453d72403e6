/*
 * Shows a paged grid of trailer items. getView reuses item views, each ViewHolder attaches the
 * shared listeners once, and setData records the bound position so the listeners find the current
 * SeriesModel. Keys keep focus from leaving the grid to the right and send it from the first row
 * up to the fragment's focus-up view. A click asks the hosting DetailActivity to play the item.
 * Callers fill the list returned by getSeries and then refresh the grid.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.fragment.DetailForeshowFragment;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailForeshowAdapter extends BaseAdapter {
    /**
     * Owned by the adapter and never replaced; callers change its contents through getSeries.
     */
    private final List<SeriesModel> mSeries = new ArrayList<SeriesModel>();
    private final LayoutInflater mInflater;
    private final DetailForeshowFragment mFragment;
    private final PageGridView mPageGridView;
    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(view);
            } else {
                LargeFocusUtil.playAnimationFocusOut(view);
            }
        }
    };
    private final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Returning true consumes the key, so the grid's default focus move is skipped.
            boolean pass = false;

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                ViewHolder holder = (ViewHolder) view.getTag();
                // At the right edge the key is consumed, which keeps focus inside the grid instead
                // of moving past it.
                pass = mPageGridView.isRightEdge(holder.position);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                int position = ((ViewHolder) view.getTag()).position;
                if (mPageGridView.isFirstRow(position)) {
                    // Focus moves only on key-down, but both down and up are consumed on the first
                    // row.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mFragment.getFocusUpView().requestFocus();
                    }

                    pass = true;
                }
            }
            return pass;
        }
    };
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // The item is looked up by the holder's stored position, which setData refreshes on
            // each bind of a recycled view.
            DetailActivity activity = (DetailActivity) mFragment.getActivity();
            activity.play(getItem(holder.position), mFragment.getPageId());
        }
    };

    public DetailForeshowAdapter(DetailForeshowFragment f, Context context, PageGridView pageGridView) {
        mFragment = f;
        mInflater = LayoutInflater.from(context);
        mPageGridView = pageGridView;
    }

    public List<SeriesModel> getSeries() {
        // Returns the live list, not a copy; after changing it the caller must call
        // notifyDataSetChanged.
        return mSeries;
    }

    @Override
    public int getCount() {
        return mSeries.size();
    }

    @Override
    public SeriesModel getItem(int position) {
        return mSeries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ContextProvider.getApplicationContext())
                    .inflate(R.layout.layout_letv_detail_foreshow_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ((ViewHolder) convertView.getTag()).setData(position);

        return convertView;
    }

    private class ViewHolder {
        final ImageView coverView;
        final TextView nameView;
        int position;

        public ViewHolder(View view) {
            coverView = (ImageView) view.findViewById(R.id.iv_cover);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            view.setOnKeyListener(mOnKeyListener);
            view.setOnFocusChangeListener(mOnFocusChangeListener);
            view.setOnClickListener(mOnClickListener);
        }

        public void setData(int position) {
            // Only the name and the cover are set here; the position stored first is what all
            // three listeners use.
            this.position = position;

            SeriesModel model = getItem(position);
            String name = model.getName();
            nameView.setText(name);

            FrescoUtils.loadImageUrl(model.getImg(), (SimpleDraweeView) coverView);


        }
    }
}
