/*
 * An abstract presenter for rows, built around a fixed creation step. A subclass supplies the
 * holder, and initializeRowViewHolder must reach the base version, which sets a flag; otherwise
 * creation fails. Binding stores the item on the holder, with a typed Row copy when it is one, and
 * unbinding clears both. The holder also carries key, selection and click listeners for whoever
 * drives the row, and its selected-item getters return null unless a subclass overrides them.
 */
package com.letv.tv.uidesign.template.picker;

import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.row.Row;
import com.letv.tv.uidesign.template.listener.BaseOnItemViewClickedListener;
import com.letv.tv.uidesign.template.listener.BaseOnItemViewSelectedListener;

public abstract class LinePresenter extends Presenter {

    protected abstract ViewHolder createRowViewHolder(ViewGroup parent);

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewgroup) {
        LinePresenter.ViewHolder rowviewholder = createRowViewHolder(viewgroup);
        // The flag is reset right after the holder is made, so only this initialize call can set
        // it.
        rowviewholder.initialized = false;
        initializeRowViewHolder(rowviewholder);
        // An override of initializeRowViewHolder that skips super leaves the flag false, which
        // ends in this exception.
        if (!rowviewholder.initialized) {
            throw new RuntimeException("super.initializeRowViewHolder() must be called");
        } else {
            return rowviewholder;
        }
    }

    public void onBindViewHolder(Presenter.ViewHolder viewholder, Object obj, int position) {
        bindRow((LinePresenter.ViewHolder) viewholder, obj, position);
    }

    protected void bindRow(LinePresenter.ViewHolder viewholder, Object item, int position) {
        viewholder.rowObject = item;
        // A non-Row item is still kept as rowObject, but getRow then returns null.
        viewholder.row = ((item instanceof Row) ? (Row) item : null);
    }

    public final void onUnbindViewHolder(Presenter.ViewHolder viewholder) {
        unbindRow((LinePresenter.ViewHolder) viewholder);
    }

    protected void unbindRow(LinePresenter.ViewHolder viewholder) {
        viewholder.row = null;
        viewholder.rowObject = null;
    }

    protected void initializeRowViewHolder(LinePresenter.ViewHolder holder) {
        holder.initialized = true;
        // Because shouldClipChildren returns false by default, a row view that is a ViewGroup lets
        // its children draw outside its bounds; subclasses return true to keep clipping.
        if (!shouldClipChildren() && (holder.view instanceof ViewGroup)) {
            ((ViewGroup) holder.view).setClipChildren(false);
        }
    }

    protected boolean shouldClipChildren() {
        return false;
    }

    public static class ViewHolder extends Presenter.ViewHolder {
        Row row;
        BaseOnItemViewSelectedListener itemViewSelectedListener;
        Object rowObject;
        boolean initialized;
        private View.OnKeyListener mOnKeyListener;
        private BaseOnItemViewClickedListener mOnItemViewClickedListener;

        public ViewHolder(View view) {
            super(view);
        }

        public final Row getRow() {
            return this.row;
        }

        public final Object getRowObject() {
            return this.rowObject;
        }

        public void setOnKeyListener(View.OnKeyListener onKeyListener) {
            mOnKeyListener = onKeyListener;
        }

        public View.OnKeyListener getOnKeyListener() {
            return mOnKeyListener;
        }

        public final void setOnItemViewSelectedListener(BaseOnItemViewSelectedListener listener) {
            this.itemViewSelectedListener = listener;
        }

        public final BaseOnItemViewSelectedListener getOnItemViewSelectedListener() {
            return this.itemViewSelectedListener;
        }


        public final void setOnItemViewClickedListener(BaseOnItemViewClickedListener listener) {
            this.mOnItemViewClickedListener = listener;
        }

        public final BaseOnItemViewClickedListener getOnItemViewClickedListener() {
            return this.mOnItemViewClickedListener;
        }

        /**
         * Returns null by default; subclasses that track a selection override these two getters.
         */
        public Presenter.ViewHolder getSelectedItemViewHolder() {
            return null;
        }

        public Object getSelectedItem() {
            return null;
        }
    }
}
