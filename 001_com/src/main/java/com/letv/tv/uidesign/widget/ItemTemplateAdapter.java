/*
 * Adapts a data adapter to a RecyclerView: items come from an AbstractDataAdapter, each item's
 * Presenter is chosen by a PresenterSelector, and each distinct Presenter gets a view type equal
 * to its index in the presenter list. A DataObserver registered on the data adapter turns its
 * change events into RecyclerView notifications. Each RecyclerView holder wraps the Presenter's
 * own holder, and create, bind, recycle, attach and detach calls are passed to that Presenter, to
 * protected hooks and to an optional AdapterListener. Carousel mode repeats the data by folding
 * positions modulo the data size, and a focus wrapper marks item views selected and applies a
 * focus highlight.
 */
package com.letv.tv.uidesign.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.letv.core.log.Logger;
import com.letv.tv.uidesign.adapter.AbstractDataAdapter;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.presenter.PresenterSelector;

import java.util.ArrayList;

/**
 * 和主项对应的adapter<br/>
 */
public class ItemTemplateAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ItemTemplateAdapter";
    /**
     * Source of items, ids and the fallback PresenterSelector; mDataObserver stays registered on
     * it while it is set.
     */
    private AbstractDataAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * When set, takes precedence over the data adapter's own selector in getItemViewType.
     */
    private PresenterSelector mPresenterSelector;
    /**
     * View type table: a Presenter's index here is the view type RecyclerView uses, and
     * onCreateViewHolder looks the Presenter up by that index, so reordering entries would make an
     * existing type create a different Presenter's view.
     */
    private ArrayList<Presenter> mPresenters = new ArrayList<>();
    /**
     * Read by every item's focus wrapper at event time; null skips the highlight step.
     */
    private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;
    //是否循环
    public boolean carousel = false;
    private String mTag;
    private AdapterListener mAdapterListener;
    /**
     * Relays each data adapter change event one-to-one to the matching RecyclerView notify call,
     * passing the data adapter's positions through as they are.
     */
    private final AbstractDataAdapter.DataObserver mDataObserver = new AbstractDataAdapter.DataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    /**
     * Stores the RecyclerView so setAdapter can detach and reattach it when stable ids change and
     * onRelease can detach it, then installs this adapter on it.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mRecyclerView.setAdapter(this);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getId(position);
    }

    /**
     * Callbacks with no-op defaults, so a subclass overrides only the events it needs. Each runs
     * after the matching protected hook; on attach the Presenter is told last, on detach it is
     * told first.
     */
    public static class AdapterListener {

        /**
         * Called when a new Presenter is added to this adapter's presenter list.
         */
        public void onAddPresenter(Presenter presenter, int type) {
        }

        /**
         * Called when the {@link Presenter.ViewHolder ViewHolder} of this adapter
         * creates a view.
         */
        public void onCreate(ViewHolder viewHolder) {
        }

        /**
         * Called when the {@link Presenter.ViewHolder ViewHolder} of this adapter
         * binds a view.
         */
        public void onBind(ViewHolder viewHolder) {
        }

        /**
         * Called when the {@link Presenter.ViewHolder ViewHolder} of this adapter
         * unbinds a view.
         */
        public void onUnbind(ViewHolder viewHolder) {
        }

        /**
         * Called when the view for the {@link Presenter.ViewHolder ViewHolder} of this adapter
         * is attached to a window.
         */
        public void onAttachedToWindow(ViewHolder viewHolder) {
        }

        /**
         * Called when the view for the {@link Presenter.ViewHolder ViewHolder} of this adapter
         * is detached from a window.
         */
        public void onDetachedFromWindow(ViewHolder viewHolder) {
        }
    }

    /**
     * Constructor for an adapter with no Presenter. It is the responsibility
     * of the caller to register a PresenterSelector with {@link #setPresenter(PresenterSelector)}.
     */
    public ItemTemplateAdapter() {
    }

    /**
     * Constructor.
     *
     * @param adapter Adapter that contains the data.
     */
    public ItemTemplateAdapter(AbstractDataAdapter adapter) {
        // No selector is given, so getItemViewType falls back to the data adapter's selector until
        // setPresenter is called.
        this(adapter, null, false);
    }

    /**
     * Constructor.
     *
     * @param adapter Adapter that contains the data.
     * @param carousel Carousel is possible if true.
     */
    public ItemTemplateAdapter(AbstractDataAdapter adapter, PresenterSelector presenterSelector, boolean carousel) {
        if (adapter != null) {
            setAdapter(adapter);
        }
        this.mPresenterSelector = presenterSelector;
        this.carousel = carousel;
        // The field is always null at this point, so every instance starts with a default
        // highlight that setFocusHighlight can replace.
        if (mViewFocusHighlight == null) {
            mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
        }
    }

    /**
     * Sets the adapter data.
     */
    public void setAdapter(AbstractDataAdapter adapter) {
        // Passing the current adapter again does nothing, which also keeps the observer from being
        // registered twice.
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                // Detach from the old data adapter so its later changes stop reaching this
                // adapter.
                mAdapter.unregisterObserver(mDataObserver);
            }
            mAdapter = adapter;
            if (mAdapter == null) {
                // With no data adapter getItemCount reports 0, so the list empties.
                notifyDataSetChanged();
            } else {
                mAdapter.registerObserver(mDataObserver);
                // Stable ids follow the data adapter. RecyclerView only allows setHasStableIds
                // while no observers are registered, so the bound RecyclerView is detached around
                // the call.
                if (hasStableIds() != mAdapter.hasStableIds()) {
                    if (mRecyclerView != null) {
                        mRecyclerView.setAdapter(null);
                    }
                    setHasStableIds(mAdapter.hasStableIds());
                    if (mRecyclerView != null) {
                        mRecyclerView.setAdapter(this);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * PresenterSelector  对数据对象生成Presenter
     */
    public void setPresenter(PresenterSelector presenter) {
        this.mPresenterSelector = presenter;
        // View types already in mPresenters are kept; the refresh re-queries items, so Presenters
        // the new selector returns are appended as new types.
        notifyDataSetChanged();
    }

    /**
     * Removes all items.
     */
    public void clear() {
        // Drops the data adapter rather than emptying it; presenters and their view types remain.
        setAdapter(null);
    }

    /**
     * 响应聚焦事件
     */
    public void setFocusHighlight(FocusProcessor.ViewFocusHighlight viewFocusHighlight) {
        showLog("setFocusHighlight  :" + viewFocusHighlight);
        // Holders already created pick up the new value too, because their focus wrappers read
        // this field on each event.
        this.mViewFocusHighlight = viewFocusHighlight;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.mAdapterListener = adapterListener;
    }

    /**
     * 自定义Presenter 按需创建VIEW
     */
    public void setPresenterMapper(ArrayList<Presenter> presenterMapper) {
        // Stores the list itself, not a copy: getItemViewType appends to it and onRelease empties
        // it, so the caller's list sees those changes. Preloading it fixes each Presenter's view
        // type by its index.
        this.mPresenters = presenterMapper;
    }

    public ArrayList<Presenter> getPresenterMapper() {
        return mPresenters;
    }


    /**
     * Inner class so it can create the adapter's inner focus wrapper; mItem is set on bind and
     * cleared on recycle.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements
            FacetProvider {

        public final Presenter.ViewHolder mHolder;
        public final Presenter mPresenter;
        public Object mItem;
        public final OnFocusChangeListener mFocusChangeListener = new
                OnFocusChangeListener();

        ViewHolder(Presenter presenter, Presenter.ViewHolder holder) {
            super(holder.view);
            mPresenter = presenter;
            mHolder = holder;
        }

        public final Presenter.ViewHolder getViewHolder() {
            return mHolder;
        }

        public final Object getItem() {
            return mItem;
        }

        /**
         * Provides no facets: every class query returns null.
         */
        @Override
        public Object getFacet(Class<?> facetClass) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // With carousel on, the count is Integer.MAX_VALUE and every position is folded back with
        // position % size, so the list appears to repeat without end. An adapter of size zero
        // reports no items instead.
        return mAdapter != null && mAdapter.size() > 0 ? (carousel ? Integer.MAX_VALUE : mAdapter.size()) : 0;
    }

    /**
     * Assigns view types on demand. Example: items whose Presenters are A, B, A give types 0, 1,
     * 0; A is appended at index 0 on first sight, B at 1, and the third lookup finds A already
     * there. indexOf decides duplicates through equals. Needs a non-empty data adapter and a
     * selector from one of the two sources.
     */
    @Override
    public int getItemViewType(int position) {
        PresenterSelector presenterSelector = (mPresenterSelector != null) ? mPresenterSelector :
                mAdapter.getPresenterSelector();
        // Folds the position so carousel positions beyond the data size map back onto real items.
        Object item = mAdapter.get(position % mAdapter.size());
        Presenter presenter = presenterSelector.getPresenter(item);
        int type = mPresenters.indexOf(presenter);
        if (type < 0) {
            mPresenters.add(presenter);
            type = mPresenters.indexOf(presenter);
            onPresenterAdded(presenter, type);
            if (mAdapterListener != null) {
                mAdapterListener.onAddPresenter(presenter, type);
            }
        }
        return type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an index produced by getItemViewType, which RecyclerView calls before
        // creating a holder, so the Presenter is already in the list.
        Presenter presenter = mPresenters.get(viewType);
        if (presenter == null) {
            throw new NullPointerException("well done presenter must be null,viewType is  '%s'" + viewType);
        }
        Presenter.ViewHolder presenterVh = presenter.onCreateViewHolder(parent);
        final ViewHolder vh = new ViewHolder(presenter, presenterVh);
        onViewHolderCreated(vh);
        if (mAdapterListener != null) {
            mAdapterListener.onCreate(vh);
        }
        // Wrap any focus listener the Presenter put on the view: the wrapper selects and
        // highlights the view, then calls the old listener so the Presenter's own handling still
        // runs.
        View view = vh.mHolder.view;
        if (view != null) {
            vh.mFocusChangeListener.chainedListener = view.getOnFocusChangeListener();
            view.setOnFocusChangeListener(vh.mFocusChangeListener);
        }
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While Fresco's image pipeline is paused the bind is skipped and the holder keeps
        // whatever item and content it had before.
        if (Fresco.getImagePipeline().isPaused()) {
            Logger.d("---------不绑定数据--------");
            return;
        }
        Logger.d("---------绑定数据--------");
        final ViewHolder vh = (ViewHolder) holder;
        vh.mItem = mAdapter.get(position % mAdapter.size());
        // The Presenter gets the folded data position: with carousel on and 5 items, adapter
        // position 12 binds item 2 as position 2.
        vh.mPresenter.onBindViewHolder(vh.mHolder, vh.mItem, position % mAdapter.size());
        // Records the holder's adapter position, which is not folded, so in carousel mode it can
        // exceed the data size.
        vh.mPresenter.getReportInfo().spm3 = vh.getAdapterPosition();
        onViewBound(vh, position % mAdapter.size());
        if (mAdapterListener != null) {
            mAdapterListener.onBind(vh);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        final ViewHolder vh = (ViewHolder) holder;
        // Unbind through the Presenter first, then clear mItem so the recycled holder keeps no
        // reference to the old item.
        vh.mPresenter.onUnbindViewHolder(vh.mHolder);
        onViewUnbound(vh);
        if (mAdapterListener != null) {
            mAdapterListener.onUnbind(vh);
        }
        vh.mItem = null;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        final ViewHolder vh = (ViewHolder) holder;
        onViewAttached(vh);
        if (mAdapterListener != null) {
            mAdapterListener.onAttachedToWindow(vh);
        }
        vh.mPresenter.onViewAttachedToWindow(vh.mHolder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        final ViewHolder vh = (ViewHolder) holder;
        vh.mPresenter.onViewDetachedFromWindow(vh.mHolder);
        onViewDetached(vh);
        if (mAdapterListener != null) {
            mAdapterListener.onDetachedFromWindow(vh);
        }
    }

    protected void onPresenterAdded(Presenter presenter, int type) {
        showLog("onAddPresenter  type :" + type + " , presenter :" + presenter);
    }

    protected void onViewHolderCreated(ViewHolder viewHolder) {
        showLog("onCreate  viewHolder :" + viewHolder);
    }

    protected void onViewBound(ViewHolder viewHolder, int i) {
        showLog("onBind  viewHolder :" + viewHolder);

    }

    protected void onViewUnbound(ViewHolder viewHolder) {
        showLog("onUnbind  viewHolder :" + viewHolder);

    }

    protected void onViewAttached(ViewHolder viewHolder) {
    }

    protected void onViewDetached(ViewHolder viewHolder) {
    }

    /**
     * Detaching from the RecyclerView first lets it drop its views while the Presenters are not
     * yet released. Afterwards mPresenters is empty, so view types restart from 0 if the adapter
     * is reused; the data adapter and its observer stay registered.
     */
    public void onRelease() {
        showLog("onRelease");
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
        //释放本地资源
        for (Presenter presenter : mPresenters) {
            presenter.onRelease();
        }
        mPresenters.clear();
    }

    /**
     * Selection and highlight happen before the chained listener runs, so that listener sees the
     * view already selected.
     */
    final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener chainedListener;

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            showLog("onFocusChange view :" + view + " , hasFocus :" + hasFocus + " , mChainedListener :" + chainedListener);
            view.setSelected(hasFocus);
            if (mViewFocusHighlight != null) {
                mViewFocusHighlight.onItemFocused(view, hasFocus);
            }
            if (chainedListener != null) {
                chainedListener.onFocusChange(view, hasFocus);
            }

        }
    }

    /**
     * Logs under the fixed TAG; mTag is only built on the first call.
     */
    private void showLog(String message) {
        if (mTag == null) {
            mTag = "LeAdapter-" + this;
        }
        Logger.i(TAG, message);
    }
}
