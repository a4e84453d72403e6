/*
 * Adapts a list of rows to a RecyclerView and hands view creation and binding to presenters that a
 * PresenterSelector picks per item. View types are indexes into a presenter list filled lazily in
 * getItemViewType. RecyclerView calls that before onCreateViewHolder, so the type passed there
 * resolves to a registered presenter. Each AdapterViewHolder pairs the RecyclerView holder with
 * its presenter's holder and the bound item. An optional AdapterListener hears each lifecycle
 * step, and onRelease detaches from the view and releases the presenters.
 */
package com.letv.tv.detail.template.picker;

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

    private RecyclerView mRecyclerView;


    private final PresenterSelector mPresenterSelector;

    /**
     * Installs this adapter on the given view and keeps the reference so onRelease can detach it
     * later.
     */
    public void bindRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerView.setAdapter(this);
    }

    public ItemNativeAdapter(PresenterSelector presenterSelector) {
        mPresenterSelector = presenterSelector;
    }

    /**
     * Registered presenters, where a presenter's index is its view type. Entries are only appended
     * until onRelease clears them.
     */
    private final ArrayList<Presenter> mPresenters = new ArrayList<Presenter>();

    /**
     * Rows shown by the adapter, with list positions equal to adapter positions. Each insert is
     * therefore followed by the matching notify call.
     */
    private final List<Row> mItems = new ArrayList<>();

    public static class AdapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Installed as the view's focus listener in onCreateViewHolder, and it forwards to
         * whatever listener the view had before.
         */
        final OnFocusChangeListener focusListener = new OnFocusChangeListener();
        final Presenter presenter;
        final Presenter.ViewHolder presenterHolder;
        Object item;

        AdapterViewHolder(Presenter presenter, View itemView, Presenter.ViewHolder holder) {
            super(itemView);
            this.presenter = presenter;
            presenterHolder = holder;
        }
    }

    /**
     * Forwards focus changes to the wrapped listener; with none wrapped it does nothing.
     */
    static final class OnFocusChangeListener implements View.OnFocusChangeListener {

        View.OnFocusChangeListener wrappedListener;

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (wrappedListener != null) {
                wrappedListener.onFocusChange(v, hasFocus);
            }
        }
    }

    private AdapterListener mAdapterListener;


    public void setAdapterListener(AdapterListener listener) {
        mAdapterListener = listener;
    }

    /**
     * Inserts all items at position and sends one range-insert notice. An empty collection changes
     * nothing and sends no notice, and a position outside 0..size makes ArrayList throw.
     */
    public void addAll(int position, Collection items) {
        int itemCount = items.size();
        if (itemCount != 0) {
            mItems.addAll(position, items);
            notifyItemRangeInserted(position, itemCount);
        }
    }

    public void add(int position, Row item) {
        mItems.add(position, item);
        notifyItemRangeInserted(position, 1);
    }

    public void add(Row item) {
        // Appends at the end; for example, with 3 rows the new one goes to position 3.
        add(mItems.size(), item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = mItems.get(position);
        Presenter presenter = mPresenterSelector.getPresenter(item);
        // indexOf compares by equals. A presenter seen for the first time is appended and
        // reported, so with two already registered a new one gets type 2.
        int type = mPresenters.indexOf(presenter);
        if (type < 0) {
            mPresenters.add(presenter);
            type = mPresenters.indexOf(presenter);
            logAddPresenter(presenter, type);
            if (mAdapterListener != null) {
                mAdapterListener.onAddPresenter(presenter, type);
            }
        }
        return type;
    }

    @Override
    public long getItemId(int position) {
        // Always -1, the same value as RecyclerView.NO_ID, so items carry no ids.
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
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is an index that getItemViewType registered.
        final Presenter presenter = mPresenters.get(viewType);
        Presenter.ViewHolder presenterHolder = presenter.onCreateViewHolder(parent);
        View view = presenterHolder.view;
        final AdapterViewHolder viewHolder = new AdapterViewHolder(presenter, view, presenterHolder);
        logCreate(viewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onCreate(viewHolder);
        }
        // The listener is captured after the presenter and AdapterListener have had the view, so a
        // focus listener either of them set still runs through the wrapper.
        viewHolder.focusListener.wrappedListener = view.getOnFocusChangeListener();
        view.setOnFocusChangeListener(viewHolder.focusListener);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AdapterViewHolder viewHolder = (AdapterViewHolder) holder;
        // The item is stored on the holder before the presenter and listener run, so both can read
        // it there.
        viewHolder.item = mItems.get(position);
        viewHolder.presenter.onBindViewHolder(viewHolder.presenterHolder, viewHolder.item, position);
        logBind(viewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onBind(viewHolder);
        }
    }

    @Override
    public final void onViewRecycled(final RecyclerView.ViewHolder holder) {
        AdapterViewHolder viewHolder = (AdapterViewHolder) holder;
        // The presenter unbinds and the listener is told before item is cleared, so both still see
        // the bound item.
        viewHolder.presenter.onUnbindViewHolder(viewHolder.presenterHolder);
        logUnbind(viewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onUnbind(viewHolder);
        }
        viewHolder.item = null;
    }

    @Override
    public final void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        final AdapterViewHolder viewHolder = (AdapterViewHolder) holder;
        // Attach runs the hook, then the listener, then the presenter; detach runs the presenter
        // first.
        attachHolder(viewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onAttachedToWindow(viewHolder);
        }
        viewHolder.presenter.onViewAttachedToWindow(viewHolder.presenterHolder);
    }

    @Override
    public final void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        AdapterViewHolder viewHolder = (AdapterViewHolder) holder;
        viewHolder.presenter.onViewDetachedFromWindow(viewHolder.presenterHolder);
        detachHolder(viewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onDetachedFromWindow(viewHolder);
        }
    }

    protected void logAddPresenter(Presenter presenter, int type) {
        showLog("onAddPresenter " + " type :" + type + " , presenter :" + presenter + " , size :" + mPresenters.size());
    }

    protected void logCreate(AdapterViewHolder holder) {
        showLog("onCreate " + " viewHolder :" + holder);
    }

    protected void logBind(AdapterViewHolder holder) {
        showLog("onBind " + " viewHolder :" + holder);
    }

    protected void logUnbind(AdapterViewHolder holder) {
        showLog("onUnbind " + " viewHolder :" + holder);
    }

    /**
     * Empty hooks that subclasses can fill; they run when a holder's view attaches to or detaches
     * from the window.
     */
    protected void attachHolder(AdapterViewHolder holder) {

    }

    protected void detachHolder(AdapterViewHolder holder) {

    }

    /**
     * Callbacks with empty defaults, so a caller overrides only the steps it needs. The payload
     * variant forwards to the plain onBind.
     */
    public static class AdapterListener {
        public void onAddPresenter(Presenter presenter, int type) {
        }

        public void onCreate(AdapterViewHolder vh) {
        }

        public void onBind(AdapterViewHolder vh) {
        }

        public void onBind(AdapterViewHolder vh, List payloads) {
            onBind(vh);
        }

        public void onUnbind(AdapterViewHolder vh) {
        }

        public void onAttachedToWindow(AdapterViewHolder vh) {
        }

        public void onDetachedFromWindow(AdapterViewHolder vh) {
        }
    }

    /**
     * Detaches from the view first, then releases each presenter and empties both lists. On reuse,
     * type indexes restart from 0.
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

    private String mTag;

    /**
     * The tag is built once, on first use, from this adapter's toString.
     */
    private void showLog(String message) {
        if (mTag == null) {
            mTag = "LeAdapter-" + this;
        }
        Logger.i(mTag, message);
    }
}
