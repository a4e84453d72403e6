/*
 * A row presenter that builds an LeListRowView, which holds a horizontal XRecyclerView grid and a
 * title TextView. Binding expects a HorizontalListRow: it puts the row's HorizontalListAdapter on
 * the grid, copies the row description into the grid's content description, and chooses the title
 * text. Unbinding takes the adapter off the grid and clears it before the base clears the row. The
 * holder finds items and their presenter holders by adapter position, using the grid's current
 * selected position.
 */
package com.letv.tv.uidesign.template.picker;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.uidesign.model.RowHeaderItem;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.card.HorizontalListAdapter;
import com.letv.tv.uidesign.template.row.HorizontalListRow;
import com.letv.tv.uidesign.view.LeListRowView;
import com.letv.tv.uidesign.widget.XRecyclerView;

public class ListLinePresenter extends LinePresenter {
    /**
     * A height of 0 means none was set, and the grid keeps its own default row height.
     */
    private int mRowHeight;

    public ListLinePresenter() {}

    public void setRowHeight(int row_height) {
        mRowHeight = row_height;
    }

    public int getRowHeight() {
        return mRowHeight;
    }

    protected LinePresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        LeListRowView listRowView = new LeListRowView(parent.getContext());
        // Only a height set before holders are created takes effect; holders already built keep
        // their height.
        if(mRowHeight!=0) {
            listRowView.getGridView().setRowHeight(this.mRowHeight);
        }

        return new ViewHolder(listRowView, listRowView.getGridView(), listRowView.getTitleVew(), this);
    }

    protected void initializeRowViewHolder(LinePresenter.ViewHolder viewholder) {
        super.initializeRowViewHolder(viewholder);
    }

    protected void bindRow(LinePresenter.ViewHolder viewHolder, Object row, int position) {
        super.bindRow(viewHolder, row, position);
        ViewHolder gridrowviewholder = (ViewHolder) viewHolder;
        // The cast throws ClassCastException for any item that is not a HorizontalListRow.
        HorizontalListRow linerow = (HorizontalListRow) row;
        gridrowviewholder.listAdapter = linerow.getAdapter();
        gridrowviewholder.gridView.setAdapter( gridrowviewholder.listAdapter);
        gridrowviewholder.gridView.setContentDescription(linerow.getRowDescription());
        RowHeaderItem headerItem = linerow.getHeaderItem();

        // The header title wins whenever a header exists, even if its text is empty. Without a
        // header, a non-empty title set on the holder is shown; otherwise the text is cleared and
        // the view is hidden with GONE.
        if (headerItem != null) {
            if (gridrowviewholder.titleView != null) {
                gridrowviewholder.titleView.setVisibility(View.VISIBLE);
                gridrowviewholder.titleView.setText(headerItem.getRowTitle());
            }
        } else if (gridrowviewholder.titleView != null) {
            if (!TextUtils.isEmpty(gridrowviewholder.getTitle())) {
                gridrowviewholder.titleView.setVisibility(View.VISIBLE);
                gridrowviewholder.titleView.setText(gridrowviewholder.getTitle());
            } else {
                gridrowviewholder.titleView.setText(null);
                gridrowviewholder.titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void unbindRow(LinePresenter.ViewHolder viewholder) {
        ViewHolder rowviewholder = (ViewHolder) viewholder;
        // The grid is given a null adapter before the adapter is cleared, so the clear happens
        // after the grid has stopped using it.
        rowviewholder.gridView.setAdapter(null);
        rowviewholder.listAdapter.clear();
        super.unbindRow(rowviewholder);
    }

    /**
     * Holds the grid, the title and the adapter from the last bind; listAdapter is set only by
     * bindRow.
     */
    public static class ViewHolder extends LinePresenter.ViewHolder {

        final ListLinePresenter listLinePresenter;
        final XRecyclerView gridView;
        final TextView titleView;
        HorizontalListAdapter listAdapter;
        /**
         * This title is set by callers through setTitle and is shown only when the bound row has
         * no header item.
         */
        String title;

        public ViewHolder(View view, XRecyclerView gridview, TextView titleview, ListLinePresenter presenter) {
            super(view);
            gridView = gridview;
            titleView = titleview;
            listLinePresenter = presenter;
        }

        public final ListLinePresenter getListLinePresenter() {
            return this.listLinePresenter;
        }

        public final XRecyclerView getGridView() {
            return this.gridView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String s) {
            title = s;
        }

        public final HorizontalListAdapter getListAdapter() {
            return this.listAdapter;
        }

        public int getSelectedPosition() {
            return this.gridView.getSelectedPosition();
        }

        public Presenter.ViewHolder getItemViewHolder(int position) {
            // findViewHolderForAdapterPosition returns null when that position is not currently
            // laid out, and so does this method.
            HorizontalListAdapter.ViewHolder vh = (HorizontalListAdapter.ViewHolder)gridView.findViewHolderForAdapterPosition(position);
            return vh==null ? null : vh.getViewHolder();
        }

        public Presenter.ViewHolder getSelectedItemViewHolder() {
            return  getItemViewHolder(getSelectedPosition());
        }

        public Object getSelectedItem() {
            // Looks up the holder at the grid's selected position and returns the item it holds,
            // or null when that position has no laid-out holder.
            final HorizontalListAdapter.ViewHolder vh = (HorizontalListAdapter.ViewHolder)gridView.findViewHolderForAdapterPosition(getSelectedPosition());
            return vh==null ? null : vh.getItem();
        }

    }

}
