/*
 * Shows a list of Row items in a RecyclerView and hands view creation and binding to Presenters
 * that a PresenterSelector picks for each item. getItemViewType finds the presenter for a position
 * and registers it in mPresenters the first time it is seen, so a view type is that presenter's
 * index, and onCreateViewHolder maps the type back to the presenter. Each AdapterViewHolder keeps
 * its presenter, the presenter's holder and the bound item. An optional AdapterListener receives
 * create, bind, unbind, attach and detach callbacks. onRelease detaches the adapter and releases
 * every registered presenter.
 */
package com.letv.tv.home.template.picker;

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

  /**
   * getItemId returns this for every position, so items carry no per-item ID.
   */
  public static final int NO_ID = -1;
  /**
   * The index in this list is the view type. It grows lazily in getItemViewType and is emptied
   * only by onRelease, so each type keeps its presenter until then.
   */
  private final ArrayList<Presenter> mPresenters = new ArrayList<>();
  private final List<Row> mItems = new ArrayList<>();
  private final PresenterSelector mPresenterSelector;
  private AdapterListener mAdapterListener;
  private RecyclerView mRecyclerView;
  private String mTag;

  /**
   * The stored RecyclerView is what onRelease later sets to a null adapter.
   */
  public void bindRecyclerView(RecyclerView recyclerView) {
    mRecyclerView = recyclerView;
    mRecyclerView.setAdapter(this);
  }

  /**
   * Every hook does nothing by default, so a subclass overrides only the ones it needs. The
   * payload form of onBind forwards to the one-argument form.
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

  public ItemNativeAdapter(PresenterSelector presenterSelector) {
    mPresenterSelector = presenterSelector;
  }

  /**
   * onAddPresenter onCreate onBind onAttachedToWindow onDetachedFromWindow onUnbind
   */
  public void setAdapterListener(AdapterListener listener) {
    mAdapterListener = listener;
  }

  /**
   * An empty collection is skipped, so no empty range is notified. The position must lie between 0
   * and the current size, or List.addAll throws IndexOutOfBoundsException.
   */
  public void addAll(int position, Collection items) {
    final int itemCount = items.size();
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
    add(mItems.size(), item);
  }


  @Override
  public int getItemCount() {
    return mItems.size();
  }

  /**
   * For example, if the first item's presenter P gets type 0 and a different presenter Q gets type
   * 1, later items using P reuse type 0. indexOf compares with equals, so equal presenters share
   * one type.
   */
  @Override
  public int getItemViewType(int position) {
    final Object item = mItems.get(position);
    final Presenter presenter = mPresenterSelector.getPresenter(item);
    int type = mPresenters.indexOf(presenter);
    if (type < 0) {
      mPresenters.add(presenter);
      // Before the add, indexOf found no equal element, so this lookup yields the last index, size
      // - 1. onAddPresenter therefore fires once per newly seen presenter.
      type = mPresenters.indexOf(presenter);
      logPresenterAdded(presenter, type);
      if (mAdapterListener != null) {
        mAdapterListener.onAddPresenter(presenter, type);
      }
    }
    return type;
  }

  protected void logPresenterAdded(Presenter presenter, int type) {
    showLog("onAddPresenter  type :" + type + " , presenter :" + presenter + " , size :" + mPresenters.size());
  }

  @Override
  public long getItemId(int position) {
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
    showLog("onAttachedToRecyclerView");
  }

  /**
   * The type comes from getItemViewType, which has already put the presenter into mPresenters.
   */
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    final Presenter presenter;
    presenter = mPresenters.get(type);
    final Presenter.ViewHolder presenterHolder = presenter.onCreateViewHolder(parent);
    final View view = presenterHolder.view;
    final AdapterViewHolder viewHolder = new AdapterViewHolder(presenter, view, presenterHolder);
    logViewHolderCreated(viewHolder);
    if (mAdapterListener != null) {
      mAdapterListener.onCreate(viewHolder);
    }
    // The existing focus listener is captured after the presenter and onCreate have run, so any
    // listener they installed is kept and still called through the wrapper.
    viewHolder.focusListener.listener = view.getOnFocusChangeListener();
    view.setOnFocusChangeListener(viewHolder.focusListener);
    return viewHolder;
  }


  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    final AdapterViewHolder avh = (AdapterViewHolder) viewHolder;
    // The item is stored before the presenter binds, so the listener's onBind sees it.
    avh.item = mItems.get(position);
    avh.presenter.onBindViewHolder(avh.presenterHolder, avh.item, position);
    logViewHolderBound(avh);
    if (mAdapterListener != null) {
      mAdapterListener.onBind(avh);
    }
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    final AdapterViewHolder avh = (AdapterViewHolder) viewHolder;
    // The presenter unbinds first and the listener still sees the item. The item is cleared last.
    avh.presenter.onUnbindViewHolder(avh.presenterHolder);
    logViewHolderUnbound(avh);
    if (mAdapterListener != null) {
      mAdapterListener.onUnbind(avh);
    }
    avh.item = null;
  }

  protected void logViewHolderCreated(AdapterViewHolder viewHolder) {
    showLog("onCreate  viewHolder :" + viewHolder);
  }

  protected void logViewHolderBound(AdapterViewHolder viewHolder) {
    showLog("onBind  viewHolder :" + viewHolder);
  }

  protected void logViewHolderUnbound(AdapterViewHolder viewHolder) {
    showLog("onUnbind  viewHolder :" + viewHolder);
  }

  /**
   * On attach, the subclass hook and the listener run before the presenter. On detach the order is
   * reversed: the presenter goes first.
   */
  @Override
  public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
    final AdapterViewHolder avh = (AdapterViewHolder) viewHolder;
    onViewHolderAttached(avh);
    if (mAdapterListener != null) {
      mAdapterListener.onAttachedToWindow(avh);
    }
    avh.presenter.onViewAttachedToWindow(avh.presenterHolder);
  }

  @Override
  public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
    final AdapterViewHolder avh = (AdapterViewHolder) viewHolder;
    avh.presenter.onViewDetachedFromWindow(avh.presenterHolder);
    onViewHolderDetached(avh);
    if (mAdapterListener != null) {
      mAdapterListener.onDetachedFromWindow(avh);
    }
  }

  protected void onViewHolderAttached(AdapterViewHolder viewHolder) {

  }

  protected void onViewHolderDetached(AdapterViewHolder viewHolder) {

  }

  /**
   * The adapter is removed from the RecyclerView before presenters are released and the lists are
   * cleared.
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
    final Presenter.ViewHolder presenterHolder;
    Object item;
    final OnFocusChangeListener focusListener = new OnFocusChangeListener();

    AdapterViewHolder(Presenter presenter, View view, Presenter.ViewHolder holder) {
      super(view);
      this.presenter = presenter;
      this.presenterHolder = holder;
    }
  }

  /**
   * This forwards focus changes to the wrapped listener, and does nothing while that listener is
   * null.
   */
  static final class OnFocusChangeListener implements View.OnFocusChangeListener {

    OnFocusChangeListener() {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (listener != null) {
        listener.onFocusChange(v, hasFocus);
      }
    }

    View.OnFocusChangeListener listener;
  }

  private void showLog(String log) {
    // The tag is built once, on first use, from this adapter's toString.
    if (mTag == null) {
      mTag = "LeAdapter-" + this;
    }
    Logger.i(mTag, log);
  }
}
