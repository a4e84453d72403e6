/*
 * Base presenter for one line of a list. It creates a holder, insists that subclass initialization
 * reaches this class, and records the bound object and, when that object is a Row, the row.
 * Subclasses supply createViewHolder and can extend bindItem, clearHolder and initViewHolder. The
 * final onCreateViewHolder and onUnbindViewHolder fix the order in which these run. The holder
 * also carries click, selection and key listeners for callers to set and read.
 */
package com.letv.tv.detail.template.picker;

import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.detail.template.listener.BaseOnItemViewClickedListener;
import com.letv.tv.detail.template.listener.BaseOnItemViewSelectedListener;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.row.Row;

public abstract class LinePresenter extends Presenter {

    /**
     * A LinePresenter.ViewHolder contains information relevant to displaying
     * an item in a {@link Row}.
     *
     */
    public static class ViewHolder extends Presenter.ViewHolder {

        /**
         * The bound object as given; row holds the same object only when it is a Row, and is null
         * otherwise.
         */
        Object rowObject;
        Row row;
        boolean selected;
        boolean initialized;
        private BaseOnItemViewClickedListener mOnItemViewClickedListener;
        private View.OnKeyListener mOnKeyListener;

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

        BaseOnItemViewSelectedListener itemViewSelectedListener;

        /**
         * Sets the item's selected listener.
         */
        public final void setOnItemViewSelectedListener(BaseOnItemViewSelectedListener listener) {
            itemViewSelectedListener = listener;
        }

        /**
         * Gets the item's selection listener.
         */
        public final BaseOnItemViewSelectedListener getOnItemViewSelectedListener() {
            return itemViewSelectedListener;
        }

        /**
         * Sets the item's clicked listener
         */
        public final void setOnItemViewClickedListener(BaseOnItemViewClickedListener listener) {
            mOnItemViewClickedListener = listener;
        }

        /**
         * Gets the item's clicked listener
         */
        public final BaseOnItemViewClickedListener getOnItemViewClickedListener() {
            return mOnItemViewClickedListener;
        }

        /**
         * Gets the ViewHolder for the selected item, or null if none exists.
         */
        public Presenter.ViewHolder getSelectedItemViewHolder() {
            // The base returns null here and in getSelectedItem; a subclass with selectable items
            // overrides both.
            return null;
        }

        /**
         * Returns the selected item, or null if no item is selected.
         */
        public Object getSelectedItem() {
            return null;
        }
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ViewHolder holder = createViewHolder(parent);
        // Reset before init, so the check below passes only when this class's initViewHolder ran.
        // An override that skips super throws.
        holder.initialized = false;
        initViewHolder(holder);
        if (!holder.initialized) {
            throw new RuntimeException("super.initializeRowViewHolder() must be called");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
        bindItem((ViewHolder) viewHolder, item, position);
    }

    protected void bindItem(ViewHolder holder, Object item, int position) {
        holder.rowObject = item;
        // Any item is accepted; an item that is not a Row leaves row null.
        holder.row = item instanceof Row ? (Row) item : null;
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Final, so unbinding always goes through clearHolder, which subclasses extend.
        clearHolder(holder);
    }

    protected void clearHolder(ViewHolder holder) {
        holder.row = null;
        holder.rowObject = null;
    }

    protected abstract ViewHolder createViewHolder(ViewGroup parent);

    protected void initViewHolder(ViewHolder holder) {
        holder.initialized = true;
        // With the default false from shouldClipChildren, a ViewGroup root stops clipping, and its
        // children can draw outside its bounds.
        if (!shouldClipChildren() && holder.view instanceof ViewGroup) {
            ((ViewGroup) holder.view).setClipChildren(false);
        }
    }

    /**
     * Override to return true to keep the root's default clipping.
     */
    protected boolean shouldClipChildren() {
        return false;
    }
}
