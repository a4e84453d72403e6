/*
 * A RecyclerView adapter over a list of Row items, where each row is drawn by the Presenter that
 * the PresenterSelector picks for it. View types are indexes into a presenter list that grows as
 * new presenters are met in getItemViewType. onCreateViewHolder then finds the presenter by that
 * index, so RecyclerView's usual order (type lookup before holder creation) is required. Each
 * lifecycle callback is passed to the presenter, to a protected hook and to an optional
 * AdapterListener. onRelease detaches the adapter from its RecyclerView, releases every presenter
 * and empties both lists.
 */
package com.letv.tv.uidesign.template.picker;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.presenter.PresenterSelector;
import com.letv.tv.uidesign.row.Row;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ItemNativeAdapter extends RecyclerView.Adapter {

    public static final int NO_ID = -1;
    private final PresenterSelector mPresenterSelector;
    /**
     * Position in this list is the view type: presenters are appended once and never reordered
     * until onRelease clears the list.
     */
    private final ArrayList<Presenter> mPresenters = new ArrayList<>();
    private final List<Row> mItems = new ArrayList<>();
    private AdapterListener mAdapterListener;

    private RecyclerView mRecyclerView;

    public ItemNativeAdapter(PresenterSelector presenterSelector) {
        mPresenterSelector = presenterSelector;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mRecyclerView.setAdapter(this);
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        mAdapterListener = adapterListener;
    }

    /**
     * Position must lie between 0 and the current size, or List.addAll throws; an empty collection
     * changes nothing and sends no notification.
     */
    public void addAll(int position, Collection items) {
        final int N = items.size();
        if (N != 0) {
            mItems.addAll(position, items);
            notifyItemRangeInserted(position, N);
        }
    }

    public void add(int position, Row item) {
        mItems.add(position, item);
        notifyItemRangeInserted(position, 1);
    }

    public void add(Row item) {
        add(mItems.size(), item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The selector is asked again on every call, and the returned presenter is matched by
        // equals against those already seen. Example: rows drawn by A, B, A get types 0, 1, 0, and
        // only the first sight of A and of B triggers onPresenterAdded and onAddPresenter.
        Row row = mItems.get(position);
        Presenter presenter = mPresenterSelector.getPresenter(row);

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

    public Presenter getPresenter(int position) {
        Row row = mItems.get(position);
        return mPresenterSelector.getPresenter(row);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports -1, so item ids never tell rows apart.
        return NO_ID;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull @NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        showLog("onAttachedToRecyclerView");
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull @NotNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        showLog("onDetachedFromRecyclerView");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType came from getItemViewType, so the index is valid only while mPresenters
        // still holds that presenter.
        Presenter presenter = mPresenters.get(viewType);
        Presenter.ViewHolder presenterVh = presenter.onCreateViewHolder(parent);
        final View view = presenterVh.view;
        AdapterViewHolder viewHolder = new AdapterViewHolder(presenter, view, presenterVh);
        onViewHolderCreated(viewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onCreate(viewHolder);
        }

        // Any focus listener the presenter put on its view is kept as the delegate, and the view's
        // listener becomes the holder's wrapper, which forwards each change to it.
        viewHolder.focusListener.delegate = view.getOnFocusChangeListener();
        view.setOnFocusChangeListener(viewHolder.focusListener);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterViewHolder vh = (AdapterViewHolder) holder;
        // The row is stored on the holder before the presenter binds, so the hook and the listener
        // can read it afterwards.
        vh.item = mItems.get(position);
        vh.presenter.onBindViewHolder(vh.presenterViewHolder, vh.item, position);
        onViewHolderBound(vh);
        if (mAdapterListener != null) {
            mAdapterListener.onBind(vh);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        AdapterViewHolder vh = (AdapterViewHolder) holder;
        vh.presenter.onUnbindViewHolder(vh.presenterViewHolder);
        onViewHolderUnbound(vh);
        if (mAdapterListener != null) {
            mAdapterListener.onUnbind(vh);
        }
        // The item is cleared only after the presenter, hook and listener have seen the unbind, so
        // each of them can still read it.
        vh.item = null;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        AdapterViewHolder vh = (AdapterViewHolder) holder;
        onViewHolderAttached(vh);
        if (mAdapterListener != null) {
            mAdapterListener.onAttachedToWindow(vh);
        }
        // On attach the presenter is told last; on detach it is told first, so the two orders
        // mirror each other.
        vh.presenter.onViewAttachedToWindow(vh.presenterViewHolder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        AdapterViewHolder vh = (AdapterViewHolder) holder;
        vh.presenter.onViewDetachedFromWindow(vh.presenterViewHolder);
        onViewHolderDetached(vh);
        if (mAdapterListener != null) {
            mAdapterListener.onDetachedFromWindow(vh);
        }
    }

    protected void onPresenterAdded(Presenter presenter, int index) {
        showLog("onAddPresenter  type :" + index + " , presenter :" + presenter + " , size :" + mPresenters.size());
    }

    protected void onViewHolderCreated(AdapterViewHolder viewHolder) {
        showLog("onCreate  viewHolder :" + viewHolder);
    }

    protected void onViewHolderBound(AdapterViewHolder viewHolder) {
        showLog("onBind  viewHolder :" + viewHolder);
    }

    protected void onViewHolderUnbound(AdapterViewHolder viewHolder) {
        showLog("onUnbind  viewHolder :" + viewHolder);
    }

    protected void onViewHolderAttached(AdapterViewHolder viewHolder) {
    }

    protected void onViewHolderDetached(AdapterViewHolder viewHolder) {
    }

    /**
     * After this the adapter has no presenters or items; it can be filled again, but it must be
     * bound to a RecyclerView again before it is shown.
     */
    public void onRelease() {
        showLog("onRelease");

        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
        for (Presenter presenter : mPresenters) {
            presenter.onRelease();
        }
        mPresenters.clear();
        mItems.clear();
    }

    public static class AdapterViewHolder extends RecyclerView.ViewHolder {
        final Presenter presenter;
        final Presenter.ViewHolder presenterViewHolder;
        final OnFocusChangeListener focusListener = new OnFocusChangeListener();
        Object item;

        AdapterViewHolder(Presenter presenter, View view, Presenter.ViewHolder presenterViewHolder) {
            super(view);
            this.presenter = presenter;
            this.presenterViewHolder = presenterViewHolder;
        }
    }

    /**
     * Forwards each focus change to the listener that was on the view before the adapter replaced
     * it; with no delegate it does nothing.
     */
    static final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener delegate;

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (delegate != null) delegate.onFocusChange(view, hasFocus);
        }
    }

    /**
     * Every method is an empty default, so a subclass overrides only the events it needs; the
     * payload form of onBind forwards to the plain form.
     */
    public static class AdapterListener {

        public void onAddPresenter(Presenter presenter, int type) {
        }

        public void onCreate(AdapterViewHolder viewHolder) {
        }

        public void onBind(AdapterViewHolder viewHolder) {
        }

        public void onBind(AdapterViewHolder viewHolder, List payloads) {
            onBind(viewHolder);
        }

        public void onUnbind(AdapterViewHolder viewHolder) {
        }

        public void onAttachedToWindow(AdapterViewHolder viewHolder) {
        }

        public void onDetachedFromWindow(AdapterViewHolder viewHolder) {
        }

    }

    private String mTag;

    /**
     * The tag is built once from this adapter's toString, so all log lines from one instance share
     * a tag that tells it apart from other adapters.
     */
    private void showLog(String msg) {
        if (mTag == null) {
            mTag = "LeAdapter-" + this;
        }
        Logger.i(mTag, msg);
    }
}
