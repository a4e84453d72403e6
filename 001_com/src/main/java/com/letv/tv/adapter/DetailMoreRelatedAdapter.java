/*
 * Shows a paged grid of related titles using the shared homepage block layout. getView reuses item
 * views, each ViewHolder builds on HomepageBlockViewHolder and attaches the shared listeners once,
 * and setData records the bound position. Focus lets the holder restyle itself and runs the scale
 * animation, and the right key is consumed at the grid's right edge. A click opens the related
 * title through DetailActivity and then reports the click with its page and rank.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.model.SeriesModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.adapter.holder.HomepageBlockViewHolder;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailMoreRelatedAdapter extends BaseAdapter {
    private final List<SeriesModel> mSeries = new ArrayList<SeriesModel>();
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final PageGridView mPageGridView;

    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // The holder restyles itself before the scale animation starts.
            holder.onFocusChange(hasFocus);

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
            boolean pass = false;

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                ViewHolder holder = (ViewHolder) view.getTag();
                pass = mPageGridView.isRightEdge(holder.position);
            }

            // Only a right key at the right edge is consumed; every other key keeps default
            // handling, so up and down move focus normally.
            return pass;
        }
    };
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            SeriesModel model = getItem(holder.position);
            // Navigation runs before reporting, and reportClickAction skips the report when the
            // item is null.
            DetailActivity.onRelatedClicked(mContext, model, "1000214");
            reportClickAction(model, holder.position);
        }
    };

    public DetailMoreRelatedAdapter(Context context, PageGridView pageGridView) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mPageGridView = pageGridView;
    }

    public List<SeriesModel> getSeries() {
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
            convertView = mInflater.inflate(R.layout.layout_letv_homepage_block, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ((ViewHolder) convertView.getTag()).setData(position);

        return convertView;
    }

    private void reportClickAction(SeriesModel model, int position) {
        if (model != null) {
            // Positions run in blocks of 15 per page. Inside a block the index is read in rows of
            // five and turned into a column-by-column rank over three rows. For position 7, index
            // 7 gives 7/5 + (7%5)*3 + 1 = 1 + 6 + 1 = 8 on page 1; for position 16, index 1 gives
            // 0 + 3 + 1 = 4 on page 2.
            int index = position % 15;
            int rank = index / 5 + (index % 5) * 3 + 1;
            int page = position / 15 + 1;
            ActionDataModel action = ActionDataModel.getBuilder()
                    .cid(model.getCategoryId())
                    .pid(model.getAlbumId())
                    .vid(model.getVideoId())
                    .ar("0")
                    .acode("17")
                    .cur_url("1000214")
                    .page(Integer.toString(page))
                    .rank(Integer.toString(rank))
                    .type(model.getBlocktype())
                    .build();

            // The recommendation area, bucket and id are added only for items flagged as
            // recommended.
            if (model.isIs_rec()) {
                action.setArea(model.getAreaRec());
                action.setBucket(model.getBucket());
                action.setReid(model.getReid());
            }

            ReportTools.reportAction(action);
        }
    }

    private class ViewHolder extends HomepageBlockViewHolder {
        int position;

        public ViewHolder(View view) {
            super(view);

            view.setOnFocusChangeListener(mOnFocusChangeListener);
            view.setOnKeyListener(mOnKeyListener);
            view.setOnClickListener(mOnClickListener);
        }

        public void setData(int position) {
            this.position = position;

            SeriesModel model = getItem(position);
            setData(model.getName(), model.getSubName(), model.getImg(), model.getDataType());
        }
    }
}
