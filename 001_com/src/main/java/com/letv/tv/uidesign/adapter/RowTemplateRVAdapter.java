/*
 * Connects a data adapter, which holds the items and names a Presenter for each one, to a
 * RecyclerView. A private observer passes each data change on to RecyclerView with the same
 * arguments, so positions in the data adapter and in the list are the same. Each distinct
 * presenter gets a view type equal to its index in a list that only grows. Holders wrap the
 * presenter's own holder and pass bind, recycle, attach and detach on to it, and the overridable
 * hooks and an optional RowAdapterListener get the same events. Set up with bindRecyclerView and
 * setDataAdapter, and tear down with onRelease.
 */
package com.letv.tv.uidesign.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.widget.FacetProvider;

import java.util.ArrayList;

public class RowTemplateRVAdapter extends RecyclerView.Adapter implements RowAdapterListener {
    private static final String TAG = "RowTemplateRVAdapter";
    /**
     * A presenter's index here is its view type; entries are only appended until onRelease clears
     * the list, so types already handed out stay valid.
     */
    private final ArrayList<Presenter> mPresenters = new ArrayList<>();
    private RowAdapterListener mAdapterListener;
    private RecyclerView mRecyclerView;

    /**
     * Passes every change from the data adapter to the matching RecyclerView notification,
     * unchanged; setDataAdapter and onRelease unregister it, so it is registered on at most one
     * data adapter at a time.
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
    private AbstractDataAdapter mDataAdapter;

    /**
     * Throws if a RecyclerView is already bound; binding again is possible only after onRelease
     * clears mRecyclerView.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView != null) {
            throw new RuntimeException("Don't bind twice");
        }
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
    }

    public void setAdapterListener(RowAdapterListener listener) {
        mAdapterListener = listener;
    }

    public void setDataAdapter(AbstractDataAdapter dataAdapter) {
        // Passing the current adapter again does nothing, so the observer is never registered
        // twice on it.
        if (dataAdapter != mDataAdapter) {
            if (mDataAdapter != null) {
                mDataAdapter.unregisterObserver(mDataObserver);
            }
            mDataAdapter = dataAdapter;
            if (mDataAdapter == null) {
                // With no data adapter getItemCount reports 0, so this empties the list.
                notifyDataSetChanged();
            } else {
                mDataAdapter.registerObserver(mDataObserver);
                // Stable ids follow the data adapter; setHasStableIds throws if observers are
                // already registered, so it is only called when the value actually changes and
                // the bound RecyclerView is detached around the call.
                if (hasStableIds() != mDataAdapter.hasStableIds()) {
                    if (mRecyclerView != null) {
                        mRecyclerView.setAdapter(null);
                    }
                    setHasStableIds(mDataAdapter.hasStableIds());
                    if (mRecyclerView != null) {
                        mRecyclerView.setAdapter(this);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The observer is removed first, so any change that clear() below reports no longer reaches
     * this adapter; then RecyclerView is detached, every presenter is released and forgotten, and
     * the data adapter is emptied and dropped.
     */
    public void onRelease() {
        if (mDataAdapter != null) {
            mDataAdapter.unregisterObserver(mDataObserver);
        }

        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        for (Presenter presenter : mPresenters) {
            presenter.onRelease();
        }

        mPresenters.clear();

        if (mDataAdapter != null) {
            mDataAdapter.clear();
            mDataAdapter = null;
        }
    }

    /**
     * Pairs a Presenter with the holder it created; the RecyclerView item view is that inner
     * holder's view, and each lifecycle call is passed to the presenter together with the inner
     * holder.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder implements FacetProvider {
        public final Presenter itemPresenter;
        public final Presenter.ViewHolder mHolder;
        /**
         * Item currently bound: set by bindItemData and set back to null when the holder is
         * recycled.
         */
        public Object itemData;

        RowViewHolder(Presenter itemPresenter, Presenter.ViewHolder mHolder, View view) {
            super(view);
            this.itemPresenter = itemPresenter;
            this.mHolder = mHolder;
        }

        public final void bindItemData(Object object, int postion) {
            itemData = object;
            // spm3 in the presenter's report info is set from the position before the presenter
            // binds; position 3 gives 7003.
            itemPresenter.getReportInfo().spm3 = postion + 7000;
            Logger.i(TAG, "spm3:" + itemPresenter.getReportInfo().spm3 + " postion：" + postion);
            itemPresenter.onBindViewHolder(mHolder, itemData, postion);
        }

        public final void unbindItemData() {
            itemPresenter.onUnbindViewHolder(mHolder);
        }

        public final void attachedToWindow() {
            itemPresenter.onViewAttachedToWindow(mHolder);
        }

        public final void detachedFromWindow() {
            itemPresenter.onViewDetachedFromWindow(mHolder);
        }

        public final Presenter.ViewHolder getViewHolder() {
            return mHolder;
        }

        public final Object getItem() {
            return itemData;
        }

        public Presenter getPresenter() {
            return itemPresenter;
        }

        @Override
        public Object getFacet(Class<?> facetCls) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return mDataAdapter.getId(position);
    }

    @Override
    public int getItemCount() {
        return mDataAdapter != null ? mDataAdapter.size() : 0;
    }

    public AbstractDataAdapter getDataAdapter() {
        return mDataAdapter;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mDataAdapter.get(position);
        Presenter presenter = mDataAdapter.getPresenter(item);
        int index = mPresenters.indexOf(presenter);
        if (index < 0) {
            mPresenters.add(presenter);
            index = mPresenters.indexOf(presenter);
            onAddPresenter(presenter, index);
            if (mAdapterListener != null) {
                mAdapterListener.onAddPresenter(presenter, index);
            }
        }
        return index;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType was produced by getItemViewType, so it indexes a presenter already in
        // mPresenters.
        Presenter presenter = mPresenters.get(viewType);
        if (presenter == null) {
            throw new NullPointerException("well done presenter must be null,viewType is  '%s'" + viewType);
        } else {
            // Presenters are given a reference to the data adapter only when it is an
            // ArrayListDataAdapter.
            if (mDataAdapter instanceof ArrayListDataAdapter) {
                presenter.dataAdapter = (ArrayListDataAdapter) mDataAdapter;
            }
        }
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(parent);
        RowViewHolder rowViewHolder = new RowViewHolder(presenter, holder, holder.view);
        onCreate(rowViewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onCreate(rowViewHolder);
        }
        return rowViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RowViewHolder rowViewHolder = (RowViewHolder) viewHolder;
        Object object = mDataAdapter.get(position);
        // The presenter binds first, so the hook and the listener then see a holder that is
        // already bound.
        rowViewHolder.bindItemData(object, position);
        onBind(rowViewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onBind(rowViewHolder);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        RowViewHolder rowViewHolder = (RowViewHolder) viewHolder;
        rowViewHolder.unbindItemData();
        onUnbind(rowViewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onUnbind(rowViewHolder);
        }
        // Cleared last, so the hook and the listener can still read the item through getItem.
        rowViewHolder.itemData = null;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        RowViewHolder rowViewHolder = (RowViewHolder) viewHolder;
        // On attach the hook and the listener run before the presenter; onViewDetachedFromWindow
        // runs them in the reverse order.
        onAttachedToWindow(rowViewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onAttachedToWindow(rowViewHolder);
        }
        rowViewHolder.attachedToWindow();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        RowViewHolder rowViewHolder = (RowViewHolder) viewHolder;
        rowViewHolder.detachedFromWindow();
        onDetachedFromWindow(rowViewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onDetachedFromWindow(rowViewHolder);
        }
    }

    /**
     * The default hooks only log. Subclasses may override them, and each one is followed by the
     * same call on mAdapterListener when a listener is set.
     */
    @Override
    public void onAddPresenter(Presenter presenter, int viewType) {
        Logger.d("onAddPresenter  type :" + viewType + " , presenter :" + presenter);
    }

    @Override
    public void onCreate(RecyclerView.ViewHolder viewHolder) {
        Logger.d("onCreate  viewHolder :" + viewHolder);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder) {
        Logger.d("onBind  viewHolder :" + viewHolder);
    }

    @Override
    public void onUnbind(RecyclerView.ViewHolder viewHolder) {
        Logger.d("onUnbind  viewHolder :" + viewHolder);
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        Logger.d("onAttachedToWindow  viewHolder :" + viewHolder);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        Logger.d("onDetachedFromWindow  viewHolder :" + viewHolder);
    }
}
