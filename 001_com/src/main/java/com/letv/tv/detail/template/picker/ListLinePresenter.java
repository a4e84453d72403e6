/*
 * Presents a HorizontalListRow as a titled horizontal list. Each holder wraps a LeListRowView
 * whose grid shows the row's own adapter. Binding swaps in that adapter, copies the row
 * description onto the grid and picks the title. Unbinding detaches and clears the adapter. The
 * holder also maps the grid's selected position back to the item's presenter holder and item.
 */
package com.letv.tv.detail.template.picker;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.detail.template.card.HorizontalListAdapter;
import com.letv.tv.detail.template.row.HorizontalListRow;
import com.letv.tv.uidesign.model.RowHeaderItem;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.view.LeListRowView;
import com.letv.tv.uidesign.widget.XRecyclerView;

public class ListLinePresenter extends LinePresenter {

    /**
     * Zero means unset, and createViewHolder then keeps the view's own row height.
     */
    private int mRowHeight;

    public void setRowHeight(int height) {
        mRowHeight = height;
    }

    public int getRowHeight() {
        return mRowHeight;
    }

    @Override
    protected LinePresenter.ViewHolder createViewHolder(ViewGroup parent) {
        LeListRowView listView = new LeListRowView(parent.getContext());
        if (mRowHeight != 0) {
            listView.getGridView().setRowHeight(mRowHeight);
        }
        return new ViewHolder(listView, listView.getGridView(), listView.getTitleVew(), this);
    }

    @Override
    protected void initViewHolder(LinePresenter.ViewHolder holder) {
        super.initViewHolder(holder);
    }

    @Override
    protected void bindItem(LinePresenter.ViewHolder holder, Object item, int position) {
        super.bindItem(holder, item, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast throws ClassCastException for any item that is not a HorizontalListRow.
        HorizontalListRow row = (HorizontalListRow) item;
        viewHolder.listAdapter = row.getAdapter();
        viewHolder.gridView.setAdapter(viewHolder.listAdapter);
        // The row description becomes the grid's content description, which accessibility services
        // read.
        viewHolder.gridView.setContentDescription(row.getRowDescription());
        RowHeaderItem rowHeaderItem = row.getHeaderItem();
        // A header item's title takes precedence. Failing that, the title set on the holder is
        // used. With neither, the title view is emptied and set to GONE, so it takes no space.
        if (rowHeaderItem != null) {
            //优先级：RowData > initData
            if (viewHolder.titleView != null) {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(rowHeaderItem.getRowTitle());
            }
        } else {
            if (viewHolder.titleView != null) {
                if (!TextUtils.isEmpty(viewHolder.getTitle())) {
                    viewHolder.titleView.setVisibility(View.VISIBLE);
                    viewHolder.titleView.setText(viewHolder.getTitle());
                } else {
                    viewHolder.titleView.setText(null);
                    viewHolder.titleView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void clearHolder(LinePresenter.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The grid drops the adapter before the adapter is cleared, and the base clears the row
        // and object references last.
        viewHolder.gridView.setAdapter(null);
        viewHolder.listAdapter.clear();
        super.clearHolder(viewHolder);
    }


    public static class ViewHolder extends LinePresenter.ViewHolder {
        final XRecyclerView gridView;
        final TextView titleView;
        HorizontalListAdapter listAdapter;
        String title;
        final ListLinePresenter listLinePresenter;

        /**
         * The grid's padding as it was when the holder was built.
         */
        final int paddingTop;
        final int paddingBottom;
        final int paddingLeft;
        final int paddingRight;

        public ViewHolder(View view, XRecyclerView listView, TextView titleView, ListLinePresenter listLinePresenter) {
            super(view);
            gridView = listView;
            this.titleView = titleView;
            this.listLinePresenter = listLinePresenter;
            paddingTop = gridView.getPaddingTop();
            paddingBottom = gridView.getPaddingBottom();
            paddingLeft = gridView.getPaddingLeft();
            paddingRight = gridView.getPaddingRight();
        }

        public final ListLinePresenter getListLinePresenter() {
            return listLinePresenter;
        }

        public final XRecyclerView getGridView() {
            return gridView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        /**
         * A fallback title, used only when the bound row has no header item.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public final HorizontalListAdapter getListAdapter() {
            return listAdapter;
        }

        public int getSelectedPosition() {
            return gridView.getSelectedPosition();
        }

        public Presenter.ViewHolder getItemViewHolder(int position) {
            // Null when no holder is laid out at that position, for example one scrolled off;
            // otherwise the wrapped presenter holder.
            HorizontalListAdapter.ViewHolder ibvh = (HorizontalListAdapter.ViewHolder) gridView
                    .findViewHolderForAdapterPosition(position);
            return ibvh == null ? null : ibvh.getViewHolder();
        }

        @Override
        public Presenter.ViewHolder getSelectedItemViewHolder() {
            return getItemViewHolder(getSelectedPosition());
        }

        @Override
        public Object getSelectedItem() {
            // Looks up the holder at the grid's selected position and returns its item, or null if
            // no holder is laid out there.
            HorizontalListAdapter.ViewHolder ibvh = (HorizontalListAdapter.ViewHolder) gridView
                    .findViewHolderForAdapterPosition(getSelectedPosition());
            return ibvh == null ? null : ibvh.getItem();
        }
    }
}
