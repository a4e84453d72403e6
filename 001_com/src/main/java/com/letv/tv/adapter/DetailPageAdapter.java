/*
 * Builds the detail page's vertical list of sections from a DetailModel and a
 * DetailRecommendModel. Each time RecyclerView asks for the count, itemCount rebuilds mDataIndex,
 * and getItemViewType and onBindViewHolder then read that list by position, so they depend on a
 * count taken from the current models. Each section constant is used directly as the view type,
 * and it picks the layout, the holder class and the model to bind. The header and episode-picker
 * holders are cached so that resume, refresh and release calls from the activity can reach them
 * after binding.
 */
package com.letv.tv.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.model.DetailModel;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.adapter.holder.DetailPageActorHolder;
import com.letv.tv.adapter.holder.DetailPageHeaderHolder;
import com.letv.tv.adapter.holder.DetailPageHolder;
import com.letv.tv.adapter.holder.DetailPagePreseriesHolder;
import com.letv.tv.adapter.holder.DetailPageRelationAddHolder;
import com.letv.tv.adapter.holder.DetailPageRelationHolder;
import com.letv.tv.adapter.holder.DetailPageSeriesHolder;
import com.letv.core.constants.Category;
import com.letv.tv.http.model.DetailRecommendModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class DetailPageAdapter extends RecyclerView.Adapter<DetailPageHolder> {
    /**
     * Section type of each row in display order, so row i is mDataIndex.get(i); itemCount clears
     * and refills it on every call.
     */
    private final List<Integer>    mDataIndex               = new ArrayList<>();
    /**
     * These constants are returned as view types by getItemViewType and switched on by
     * getLayoutId, getHolder and onBindViewHolder.
     */
    public static final int        ITEM_INDEX_HEADER        = 1;
    public static final int        ITEM_INDEX_POSITIVESERIES = 2;//正片
    public static final int        ITEM_INDEX_PRESERIES     = 3;//预告片
    public static final int        ITEM_INDEX_ACTORS        = 4;
    public static final int        ITEM_INDEX_RELATIONADD   = 5;
    public static final int        ITEM_INDEX_RELATION      = 6;
    private final String           TAG                      = DetailPageAdapter.class.getSimpleName();
    private final DetailActivity   mDetailActivity;
    private DetailRecommendModel   mDetailRecommendModel;
    private IRecyclerStateChangeListener mRecyclerStateChangeListener;
    private DetailModel            mDetailModel;
    /**
     * Kept after creation so resume, refreshCollect, refreshBuyVipView and release can reach the
     * bound header and series rows.
     */
    private DetailPageHeaderHolder mHeaderHolder;
    private DetailPageHolder       mSeriesHolder;

    public DetailPageAdapter(DetailActivity detailActivity, IRecyclerStateChangeListener stateChangeListener) {
        mDetailActivity = detailActivity;
        mRecyclerStateChangeListener = stateChangeListener;
    }

    /**
     * Replaces both models; notifyDataSetChanged makes RecyclerView ask getItemCount again, which
     * rebuilds the section list from the new data.
     */
    public void setDetailPageData(DetailModel detailModel, DetailRecommendModel detailRecommendModel) {
        mDetailModel = detailModel;
        mDetailRecommendModel = detailRecommendModel;
        notifyDataSetChanged();
    }

    /**
     * Has no effect until a header row has been created.
     */
    public void resume() {
        if (mHeaderHolder != null) {
            mHeaderHolder.flushByPageState();
        }
    }

    /**
     * Clearing the models and the section list makes later counts return 0; the series holder gets
     * its own release call, while the header holder is only dereferenced.
     */
    public void release() {
        mDetailModel = null;
        mDetailRecommendModel = null;
        mRecyclerStateChangeListener = null;
        mDataIndex.clear();
        mHeaderHolder = null;

        if (mSeriesHolder != null) {
            mSeriesHolder.release();
        }
    }

    /**
     * Rows appear in the order they are added here: header, episode picker, actors, related
     * albums, recommendations, then trailers. With both models null the list stays empty and the
     * count is 0.
     */
    private int itemCount() {
        mDataIndex.clear();
        int posSeriesSize = 0;//正片列表
        int itemCount = 0;
        if (mDetailModel != null) {
            if (!TextUtils.isEmpty(mDetailModel.getName())) {
                mDataIndex.add(ITEM_INDEX_HEADER);
            }

            // For TV series the added episodes join the total, e.g. 10 positive plus 2 added gives
            // 12.
            if (mDetailModel.getPositiveSeries() != null) {
                posSeriesSize = mDetailModel.getPositiveSeries().size() ;
            }
            if (TextUtils.equals(mDetailModel.getCategoryId(), Category.TV_SERIES.getCategoryId())) {
                if (mDetailModel.getPositiveAddSeries() != null) {
                    posSeriesSize += mDetailModel.getPositiveAddSeries().size();
                }
            }
            // Movies get the picker row only when not in positive state and trailers exist; other
            // categories need more than one episode, so a single-episode title gets no picker.
            if (TextUtils.equals(mDetailModel.getCategoryId(), Category.MOVIE.getCategoryId())) {
                if (!mDetailModel.isPositive() && mDetailModel.getPreSeries().size() > 0) {  //非正片状态下才展示预告片集数
                    mDataIndex.add(ITEM_INDEX_POSITIVESERIES);
                }
            } else {
                if (posSeriesSize > 1) {  //正片集数大于1才打开正片选集UI
                    mDataIndex.add(ITEM_INDEX_POSITIVESERIES);
                }
            }

            //主演列表
            if (mDetailModel.getActorInfo() != null && mDetailModel.getActorInfo().size() > 0) {
                mDataIndex.add(ITEM_INDEX_ACTORS);
            }
        }

        if (mDetailRecommendModel != null) {
            //关联专辑
            if (mDetailRecommendModel.getRelationAdd() != null && mDetailRecommendModel.getRelationAdd().size() > 0) {
                mDataIndex.add(ITEM_INDEX_RELATIONADD);
            }

            //相关推荐列表
            if (mDetailRecommendModel.getRelation() != null && mDetailRecommendModel.getRelation().size() > 0) {
                mDataIndex.add(ITEM_INDEX_RELATION);
            }
        }

        // For non-movie titles the trailer row is placed last, after the recommendation rows, and
        // only in positive state.
        if (mDetailModel != null) {
            //预告片列表
            if (!TextUtils.equals(mDetailModel.getCategoryId(), Category.MOVIE.getCategoryId())) {
                if (mDetailModel.isPositive() && mDetailModel.getPreSeries().size() > 0) {
                    mDataIndex.add(ITEM_INDEX_PRESERIES);
                }
            }
        }
        itemCount = mDataIndex.size();
        return itemCount;
    }

    @Override
    public DetailPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the section constant from getItemViewType, so it chooses both the inflated
        // layout and the holder class.
        View v = LayoutInflater.from(mDetailActivity).inflate(getLayoutId(viewType), parent, false);
        DetailPageHolder holder = getHolder(v, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailPageHolder holder, int position) {
        // Sections taken from DetailModel bind that model; related-album and recommendation rows
        // bind the recommend model instead.
        int viewType = mDataIndex.get(position);
        switch (viewType) {
            case ITEM_INDEX_HEADER:
            case ITEM_INDEX_POSITIVESERIES:
            case ITEM_INDEX_PRESERIES:
            case ITEM_INDEX_ACTORS:
                holder.bindHolder(mDetailModel, position);
                break;
            case ITEM_INDEX_RELATIONADD:
            case ITEM_INDEX_RELATION:
                holder.bindHolder(mDetailRecommendModel, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mDataIndex.get(position);
    }

    @Override
    public int getItemCount() {
        return itemCount();
    }

    /**
     * Only the header and the episode picker have layouts of their own; every other section shares
     * the list layout.
     */
    private int getLayoutId(int type) {
        int layoutId = R.layout.layout_detailpage_list;
        switch (type) {
            case ITEM_INDEX_HEADER:
                layoutId = R.layout.layout_detail_header;
                break;
            case ITEM_INDEX_POSITIVESERIES:
                layoutId = R.layout.layout_detail_teleplay_selections;
                break;
            default:
                break;
        }

        return layoutId;

    }

    private DetailPageHolder getHolder(View converView, int type) {
        DetailPageHolder holder;
        switch (type) {

            case ITEM_INDEX_ACTORS:
                holder = new DetailPageActorHolder(converView, mDetailActivity, mRecyclerStateChangeListener);
                break;
            case ITEM_INDEX_RELATION:
                holder = new DetailPageRelationHolder(converView, mDetailActivity, mRecyclerStateChangeListener);
                break;
            case ITEM_INDEX_RELATIONADD:
                holder = new DetailPageRelationAddHolder(converView, mDetailActivity, mRecyclerStateChangeListener);
                break;
            case ITEM_INDEX_POSITIVESERIES:
                // Built once, so later creations for this type return the same instance; it copies
                // the activity's episode-to-play only at that first creation.
                if (mSeriesHolder == null) {
                    mSeriesHolder = new DetailPageSeriesHolder(converView, mDetailActivity, mRecyclerStateChangeListener);
                    mSeriesHolder.mSeriesToPlay = mDetailActivity.getmSeriesToPlay();
                }
                holder = mSeriesHolder;
                break;
            case ITEM_INDEX_PRESERIES:
                holder = new DetailPagePreseriesHolder(converView, mDetailActivity, mRecyclerStateChangeListener);
                break;
            case ITEM_INDEX_HEADER:
                // Cached the same way, so refreshCollect and refreshBuyVipView reach the header
                // that is on screen.
                if (mHeaderHolder == null) {
                    mHeaderHolder = new DetailPageHeaderHolder(converView, mDetailActivity, mRecyclerStateChangeListener);
                }
                holder = mHeaderHolder;
                break;
            // Any other type falls back to the trailer holder, so a holder is returned for every
            // view type.
            default:
                holder = new DetailPagePreseriesHolder(converView, mDetailActivity, mRecyclerStateChangeListener);
                break;
        }
        return holder;
    }

    /**
     * Forwards the collect state to the header; does nothing while no header row exists.
     */
    public void refreshCollect(boolean isCollected) {
        if (mHeaderHolder != null) {
            mHeaderHolder.refreshCollectBtn(isCollected);
        }
    }

    public void refreshBuyVipView() {
        if (mHeaderHolder != null) {
            mHeaderHolder.refreshBuyVipView();
        }
    }

    /**
     * Defers to the base class, so rows get no ids of their own.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
