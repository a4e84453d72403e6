/*
 * Base presenter for a whole row. The final onCreateViewHolder makes the subclass create the
 * holder, then checks that initRowViewHolder reached the base implementation by looking at a flag.
 * Binding stores the item as rowObject, and also as row when it is a Row. Unbinding clears both.
 * The nested ViewHolder holds this row state, the row's key, select and click listeners, and
 * selection lookups that return null unless overridden.
 */
package com.letv.tv.home.template.picker;

import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.home.template.listener.BaseOnItemViewClickedListener;
import com.letv.tv.home.template.listener.BaseOnItemViewSelectedListener;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.row.Row;

/**
 * base line presenter
 */


public abstract class LinePresenter extends Presenter {

  @Override
  public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    final ViewHolder vh = createRowViewHolder(parent);
    // The flag is reset so that only this base initRowViewHolder can set it. An override that
    // skips super makes the check below throw.
    vh.initialized = false;
    initRowViewHolder(vh);
    if (!vh.initialized) {
      throw new RuntimeException("super.initializeRowViewHolder() must be called");
    }
    return vh;
  }

  @Override
  public void onBindViewHolder(Presenter.ViewHolder holder, Object item, int position) {
    bindRowData((ViewHolder) holder, item, position);
  }

  protected void bindRowData(ViewHolder vh, Object item, int position) {
    vh.rowObject = item;
    // An item that is not a Row keeps rowObject but leaves row null.
    vh.row = item instanceof Row ? (Row) item : null;
  }

  @Override
  public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
    unbindRowData((ViewHolder) holder);
  }

  protected void unbindRowData(ViewHolder holder) {
    holder.row = null;
    holder.rowObject = null;
  }

  protected abstract ViewHolder createRowViewHolder(ViewGroup parent);

  /**
   * This sets the flag checked by onCreateViewHolder and turns off child clipping on a ViewGroup
   * root unless shouldSkipClipChildren returns true.
   */
  protected void initRowViewHolder(ViewHolder holder) {
    holder.initialized = true;

    if (!shouldSkipClipChildren() && holder.view instanceof ViewGroup) {
      ((ViewGroup) holder.view).setClipChildren(false);
    }
  }

  protected boolean shouldSkipClipChildren() {
    return false;
  }


  public static class ViewHolder extends Presenter.ViewHolder {

    Row row;
    Object rowObject;
    BaseOnItemViewSelectedListener selectedListener;
    private View.OnKeyListener mOnKeyListener;
    private BaseOnItemViewClickedListener mOnItemViewClickedListener;
    boolean selected;
    boolean initialized;

    public ViewHolder(View view) {
      super(view);
    }

    public final Row getRow() {
      return row;
    }


    public final Object getRowObject() {
      return rowObject;
    }


    public final boolean isSelected() {
      return selected;
    }

    public void setOnKeyListener(View.OnKeyListener listener) {
      mOnKeyListener = listener;
    }

    public View.OnKeyListener getOnKeyListener() {
      return mOnKeyListener;
    }


    public final void setOnItemViewSelectedListener(BaseOnItemViewSelectedListener listener) {
      this.selectedListener = listener;
    }


    public final BaseOnItemViewSelectedListener getOnItemViewSelectedListener() {
      return selectedListener;
    }


    public final void setOnItemViewClickedListener(BaseOnItemViewClickedListener listener) {
      mOnItemViewClickedListener = listener;
    }

    public final BaseOnItemViewClickedListener getOnItemViewClickedListener() {
      return mOnItemViewClickedListener;
    }


    /**
     * Both lookups return null in this base holder. Row types that track a selection override
     * them.
     */
    public Presenter.ViewHolder getSelectedItemViewHolder() {
      return null;
    }


    public Object getSelectedItem() {
      return null;
    }

  }
}
