/*
 * Drives the vertical detail page with one row per section model, picking each row's layout and
 * holder by a view type converted from the model's template id. It keeps the header holder and the
 * series holder it creates, so outside callers can refresh the collect button, tips, VIP view, ad
 * and exposure reports through the header. The page load listener is told about each header,
 * series and list view as it is built. Common-list rows share one view pool. setData replaces all
 * rows, and release stops the header timer and clears state.
 */
package com.letv.tv.verticaldetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.listener.IRecyclerLoadListener;
import com.letv.tv.verticaldetail.helper.OnActorItemClickListener;
import com.letv.tv.verticaldetail.model.BaseVerticalDetailModel;
import com.letv.tv.verticaldetail.model.DataUtils;
import com.letv.tv.verticaldetail.viewholder.OnRecycleVerticalItemClickListener;
import com.letv.tv.verticaldetail.viewholder.VerticalDetailPageActorHolder;
import com.letv.tv.verticaldetail.viewholder.VerticalDetailPageAroundHolder;
import com.letv.tv.verticaldetail.viewholder.VerticalDetailPageHandpickHolder;
import com.letv.tv.verticaldetail.viewholder.VerticalDetailPageHeaderHolder;
import com.letv.tv.verticaldetail.viewholder.VerticalDetailPageHolder;
import com.letv.tv.verticaldetail.viewholder.VerticalDetailPageSeriesHolder;
import com.letv.tv.verticaldetail.viewholder.VerticalPageCommonListHolder;

import java.util.ArrayList;
import java.util.List;

public class VerticalDetailAdapter extends RecyclerView.Adapter<VerticalDetailPageHolder> {

    /**
     * setData copies the entries into this list, so later changes to the caller's list do not show
     * until setData is called again.
     */
    private final List<BaseVerticalDetailModel> mDataList = new ArrayList<>();
    /**
     * Built once: after the first series row, later type-11 creations return this same holder.
     */
    private VerticalDetailPageHolder mSeriesHolder;
    private VerticalDetailPageHeaderHolder mPageHeaderHolder;
    private IRecyclerLoadListener mPageLoadListener;
    private OnRecycleVerticalItemClickListener mVerticalItemClickListener;
    private OnActorItemClickListener mOnActorItemClickListener;
    /**
     * This one pool is passed to each common-list holder this adapter creates.
     */
    private final RecyclerView.RecycledViewPool viewPool;

    public VerticalDetailAdapter(OnRecycleVerticalItemClickListener clickListener) {
        mVerticalItemClickListener = clickListener;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    public void setData(List<BaseVerticalDetailModel> modelList) {
        mDataList.clear();
        mDataList.addAll(modelList);
        // Makes RecyclerView rebind every visible row without item animations.
        notifyDataSetChanged();
    }

    public void setPageLoadListener(IRecyclerLoadListener loadListener) {
        this.mPageLoadListener = loadListener;
    }

    public void setActorItemClickListener(OnActorItemClickListener clickListener) {
        this.mOnActorItemClickListener = clickListener;
    }

    @Override
    public void onViewAttachedToWindow(VerticalDetailPageHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The model is looked up by the holder's mPosition, so that field must hold a valid index
        // into mDataList; each model is marked only the first time its row attaches.
        if (!mDataList.get(holder.mPosition).getIsHasReport()) {
            mDataList.get(holder.mPosition).setIsHasReport(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(VerticalDetailPageHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * A header row being recycled stops the timer on that header holder.
     */
    @Override
    public void onViewRecycled(VerticalDetailPageHolder holder) {
        if (holder instanceof VerticalDetailPageHeaderHolder) {
            ((VerticalDetailPageHeaderHolder) holder).stargazerStopTimer();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public VerticalDetailPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is picked first, then the holder is built around the inflated view. The
        // context must be a DetailActivity for header and series rows, because createViewHolder
        // casts it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent.getContext(), itemView, viewType);
    }

    // view types: 10 header, 11 series, 12 common list, 13 actor, 14 around, 15 handpick
    private int getLayoutId(int viewType) {
        // Only 10 and 11 have their own layouts; 12 to 15 and any other type share the common list
        // layout.
        if (viewType == 10) {
            return R.layout.item_verticla_detail_template_header;
        } else if (viewType == 11) {
            return R.layout.item_vertical_detail_template_series_layout;
        } else {
            return R.layout.item_vertical_detail_common_list;
        }
    }

    private VerticalDetailPageHolder createViewHolder(Context context, View view, int viewType) {
        VerticalDetailPageHolder holder;
        switch (viewType) {
            case 10:
                // Each new header holder replaces the stored one, so the refresh and report
                // methods always reach the latest header created.
                mPageHeaderHolder = new VerticalDetailPageHeaderHolder(view, (DetailActivity) context, mVerticalItemClickListener);
                if (mPageLoadListener != null) {
                    mPageLoadListener.onLoaded((ViewGroup) view, 10);
                }
                holder = mPageHeaderHolder;
                break;
            case 11:
                // After the first series row, the stored holder is returned, and its itemView is
                // the first inflated view; the newly inflated view goes unused.
                if (mSeriesHolder == null) {
                    mSeriesHolder = new VerticalDetailPageSeriesHolder(view, context, mVerticalItemClickListener, ((DetailActivity) context).getVideoId());
                    // Unlike the header case, the load listener is not null-checked here, so it
                    // must be set before any series, common-list or default row is created.
                    mPageLoadListener.onLoaded(((VerticalDetailPageSeriesHolder) mSeriesHolder).getRvTops(), 11);
                }
                holder = mSeriesHolder;
                break;
            case 12: {
                VerticalPageCommonListHolder commonListHolder = new VerticalPageCommonListHolder(viewPool, view, context, mVerticalItemClickListener);
                holder = commonListHolder;
                // The common list's inner list view is reported with type 12.
                mPageLoadListener.onLoaded(commonListHolder.getListView(), 12);
                break;
            }
            case 13:
                holder = new VerticalDetailPageActorHolder(view, context, mVerticalItemClickListener, mOnActorItemClickListener);
                break;
            case 14:
                holder = new VerticalDetailPageAroundHolder(view, context, mVerticalItemClickListener);
                break;
            case 15:
                holder = new VerticalDetailPageHandpickHolder(view, context, mVerticalItemClickListener);
                break;
            default:
                // Unknown types report the series holder's top list as type 12, so a series row
                // must already exist before any row of an unknown type is created.
                mPageLoadListener.onLoaded(((VerticalDetailPageSeriesHolder) mSeriesHolder).getRvTops(), 12);
                holder = new VerticalPageCommonListHolder(viewPool, view, context, mVerticalItemClickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VerticalDetailPageHolder holder, int position) {
        holder.bindHolder(mDataList.get(position), position);
    }

    private int getItemViewType(String type) {
        return DataUtils.convertTemplateId(type);
    }

    @Override
    public int getItemViewType(int position) {
        // The template id goes through the data utility's conversion; results outside 10 to 15
        // take the default case in createViewHolder.
        return getItemViewType(mDataList.get(position).getTemplateId());
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void refreshCollect(boolean isCollected) {
        if (mPageHeaderHolder != null) {
            mPageHeaderHolder.refreshCollectBtn(isCollected);
        }
    }

    public void refreshTips(String message) {
        if (mPageHeaderHolder != null) {
            mPageHeaderHolder.refreshTips(message);
        }
    }

    public void showAdvertisementPageC(String adId, String imageUrl, String clickUrl) {
        if (mPageHeaderHolder != null) {
            mPageHeaderHolder.showAdvertisementPageC(adId, imageUrl, clickUrl);
            // After the ad is shown, an exposure report with code 1 is sent through the same
            // header.
            mPageHeaderHolder.reportExposeHeaderComponent(1);
        }
    }

    public void reportSmallIntercept(boolean isFullScreen) {
        if (mPageHeaderHolder != null) {
            // Sends code 4 when not full screen and code 8 when full screen; nothing happens until
            // a header holder exists.
            if (!isFullScreen) {
                mPageHeaderHolder.reportExposeHeaderComponent(4);
            } else {
                mPageHeaderHolder.reportExposeHeaderComponent(8);
            }
        }
    }

    public void reportSmallScreenPlayerPvg() {
        if (mPageHeaderHolder != null) {
            mPageHeaderHolder.reportExposeHeaderComponent(2);
        }
    }

    public void refreshBuyVipView() {
        if (mPageHeaderHolder != null) {
            mPageHeaderHolder.refreshBuyVipView();
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so row 3 has id 3; stable ids are not switched on in
        // this adapter.
        return position;
    }

    /**
     * Stops the header timer before dropping the header reference, then empties the rows, drops
     * the click listener and releases the series holder.
     */
    public void release() {
        if (mPageHeaderHolder != null) {
            mPageHeaderHolder.stargazerStopTimer();
        }
        mPageHeaderHolder = null;
        mDataList.clear();
        mVerticalItemClickListener = null;
        if (mSeriesHolder != null) {
            mSeriesHolder.release();
        }
    }
}
