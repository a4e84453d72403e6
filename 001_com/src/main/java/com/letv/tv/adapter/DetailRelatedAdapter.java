/*
 * Feeds a paged grid of related series on the detail page, capped at fifteen tiles. When more than
 * fifteen items exist, the fifteenth tile becomes a "more" entry that passes the whole list to
 * DetailMoreRelatedActivity; the other tiles show a series card and open that series on click.
 * Key, focus and click listeners are shared by all holders, and each holder stores its position so
 * the listeners can find the item, its grid row and its report indices. Callers fill the list
 * through getResources.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.activity.DetailMoreRelatedActivity;
import com.letv.tv.adapter.holder.HomepageBlockViewHolder;
import com.letv.tv.fragment.DetailRelatedFragment;
import com.letv.tv.statistic.utils.DetailDataReporter;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailRelatedAdapter extends BaseAdapter {
    /**
     * Backing list that callers change directly through getResources; getCount limits how many
     * entries are shown.
     */
    private final ArrayList<SeriesModel> mResources = new ArrayList<>();
    private final Context                mContext;
    private final DetailRelatedFragment  mFragment;
    private final LayoutInflater         mInflater;
    private final PageGridView           mPageGridView;

    private static final int             ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int             ITEM_VIEW_TYPE_MORE   = 1;

    public DetailRelatedAdapter(Context context, DetailRelatedFragment fragment, PageGridView pageGridView) {
        mFragment = fragment;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mPageGridView = pageGridView;
    }

    public List<SeriesModel> getResources() {
        return mResources;
    }

    @Override
    public int getCount() {
        // At most 15 tiles: 20 items give 15 tiles with the last one as the more tile, and 12
        // items give 12 normal tiles.
        return Math.min(mResources.size(), 15);
    }

    @Override
    public SeriesModel getItem(int position) {
        return mResources.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With two view types, recycled views are only handed back for their own kind, so the tag
        // cast matches the inflated layout.
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_NORMAL:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.layout_letv_homepage_block, parent, false);
                    ViewHolderNormal holder = new ViewHolderNormal(convertView);
                    convertView.setTag(holder);
                }
                ViewHolderNormal holder = (ViewHolderNormal) convertView.getTag();
                holder.setData(position);
                break;
            case ITEM_VIEW_TYPE_MORE:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_letv_detail_part_more, parent, false);
                    ViewHolderMore holderMore = new ViewHolderMore(convertView);
                    convertView.setTag(holderMore);
                }
                ViewHolderMore holderMore = (ViewHolderMore) convertView.getTag();
                holderMore.setData(position);
                break;
            default:
                convertView = null;
        }
        return convertView;
    }

    private void gotoMorePage() {
        Logger.d("DetailRelatedAdapter", "goto more related page");
        // Needs the hosting DetailActivity and its model, or nothing starts. The full list goes
        // through a static setter rather than the intent, alongside the title, album, category and
        // page id for reporting.
        DetailActivity activity = (DetailActivity) mFragment.getActivity();
        if (activity != null) {
            DetailModel detailModel = activity.getDetailModel();
            if (detailModel != null) {
                Intent intent = new Intent(mContext, DetailMoreRelatedActivity.class);
                String name = detailModel.getName();
                DetailMoreRelatedActivity.setSeries(mResources);
                intent.putExtra("name", name);
                intent.putExtra("album_id", activity.getAlbumId());
                intent.putExtra("category_id", detailModel.getCategoryId());
                intent.putExtra("report_pre_page_id_key", mFragment.getPageId());
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Index 14 is the last tile once the count is capped, so with more than 15 items it
        // becomes the more entry; with exactly 15 items every tile is normal.
        if (mResources.size() > 15 && position >= 14) {
            return ITEM_VIEW_TYPE_MORE;
        }
        return ITEM_VIEW_TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two types returned by getItemViewType.
        return 2;
    }

    private final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Up on a first-row tile moves focus to the fragment's view above the grid. Both key
            // down and key up are consumed so the grid does not move focus itself, but focus is
            // requested only on key down.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                ViewHolder holder = (ViewHolder) v.getTag();
                if (mPageGridView.isFirstRow(holder.position)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mFragment.getFocusUpView().requestFocus();
                    }
                    return true;
                }
            }
            return false;
        }

    };

    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // Only normal tiles update their own focus look; every tile gets the scale animation.
            if (holder instanceof ViewHolderNormal) {
                holder.onFocusChange(hasFocus);
            }
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(v);
            } else {
                LargeFocusUtil.playAnimationFocusOut(v);
            }

        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewHolderNormal holder = (ViewHolderNormal) view.getTag();
            SeriesModel model = getItem(holder.position);
            DetailActivity activity = (DetailActivity) mFragment.getActivity();
            if (activity != null) {
                // Report indices assume 5 columns: x is the row, y the column, and ydex counts
                // tiles column by column with three per column. For example, position 7 gives x 1,
                // y 2 and ydex 8. pageIndex is position/15+1, which is 1 for each shown tile
                // because positions stay below 15.
                int x = (holder.position) / 5;
                int y = (holder.position) % 5;
                int ydex = y * 3 + x + 1;
                int pageIndex = holder.position / 15 + 1;
                // Items without a video id of their own take the activity's current one before the
                // click is reported.
                if (StringUtils.isBlank(model.getVideoId())) {
                    model.setVideoId(activity.getVideoId());
                }
                DetailDataReporter.reportClickAction(model, "17", mFragment.getPageId(),
                        Integer.toString(pageIndex), null, Integer.toString(ydex));
            }
            // Navigation runs even when the activity is gone; only the report needs it.
            DetailActivity.onRelatedClicked(mContext, model, mFragment.getPageId());
        }
    };

    /**
     * Base holder that wires the key and focus listeners once per view and keeps the bound
     * position, which the listeners reach through the view tag.
     */
    private class ViewHolder extends HomepageBlockViewHolder {
        int position;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnKeyListener(mOnKeyListener);
            itemView.setOnFocusChangeListener(mOnFocusChangeListener);
        }

    }

    private class ViewHolderNormal extends ViewHolder {
        public ViewHolderNormal(View convertView) {
            super(convertView);
            convertView.setOnClickListener(mOnClickListener);
        }

        /**
         * The stored position is refreshed along with the card because recycled views are rebound
         * to new positions.
         */
        public void setData(int position) {
            this.position = position;
            SeriesModel model = getItem(position);
            setData(model.getName(), model.getSubName(), model.getImg(), model.getDataType());
        }
    }

    private class ViewHolderMore extends ViewHolder {
        final TextView titleView;

        /**
         * The title is fixed text, so setData only has to record the position.
         */
        public ViewHolderMore(View convertView) {
            super(convertView);

            titleView = (TextView) convertView.findViewById(R.id.tv_title);
            titleView.setText(R.string.more_related);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DetailActivity activity = (DetailActivity) mFragment.getActivity();
                    if (activity != null) {
                        DetailDataReporter.reportClickMore(activity.getDetailModel(), mFragment.getPageId(),
                                "1000214", activity.getVideoId());
                    }
                    gotoMorePage();
                }
            });
        }

        public void setData(int position) {
            this.position = position;
        }
    }

}
