/*
 * Presents a HorizontalListRow as a LeListRowView, which is a horizontal XRecyclerView with a
 * title view. Binding installs the row's own HorizontalListAdapter on the grid, sets its content
 * description and picks the title text. Unbinding detaches that adapter and clears it. An optional
 * row height is applied to each view as it is created. The nested ViewHolder reads the selected
 * item and its holder from the grid's selected position.
 */
package com.letv.tv.home.template.picker;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.home.template.card.HorizontalListAdapter;
import com.letv.tv.home.template.row.HorizontalListRow;
import com.letv.tv.uidesign.model.RowHeaderItem;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.view.LeListRowView;
import com.letv.tv.uidesign.widget.XRecyclerView;

public class ListLinePresenter extends LinePresenter {


  /**
   * The padding fields hold the grid's padding as it was when the holder was built.
   */
  public static class ViewHolder extends LinePresenter.ViewHolder {

    final int paddingTop;
    final int paddingBottom;
    final int paddingLeft;
    final int paddingRight;
    final XRecyclerView gridView;
    final TextView titleView;
    String title;

    final ListLinePresenter listLinePresenter;

    HorizontalListAdapter listAdapter;

    public ViewHolder(View rootView, XRecyclerView listView, TextView titleView,
        ListLinePresenter listLinePresenter) {
      super(rootView);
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

    /**
     * This returns null when the grid has no holder at that adapter position, for example one not
     * laid out. The cast assumes every holder in the grid is a HorizontalListAdapter.ViewHolder.
     */
    public Presenter.ViewHolder getItemViewHolder(int position) {
      final HorizontalListAdapter.ViewHolder itemViewHolder =
          (HorizontalListAdapter.ViewHolder) gridView.findViewHolderForAdapterPosition(position);
      return itemViewHolder == null ? null : itemViewHolder.getViewHolder();
    }


    @Override
    public Presenter.ViewHolder getSelectedItemViewHolder() {
      return getItemViewHolder(getSelectedPosition());
    }


    /**
     * This uses the same lookup as getSelectedItemViewHolder but returns the bound item instead of
     * the item's holder.
     */
    @Override
    public Object getSelectedItem() {
      final HorizontalListAdapter.ViewHolder itemViewHolder =
          (HorizontalListAdapter.ViewHolder) gridView.findViewHolderForAdapterPosition(getSelectedPosition());
      return itemViewHolder == null ? null : itemViewHolder.getItem();
    }


  }

  /**
   * A value of 0 leaves the grid's own row height in place.
   */
  private int mRowHeight;

  public void setRowHeight(int height) {
    mRowHeight = height;
  }

  public int getRowHeight() {
    return mRowHeight;
  }


  @Override
  protected LinePresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
    final LeListRowView view = new LeListRowView(parent.getContext());
    // The height applies only to views created from now on; existing holders keep theirs.
    if (mRowHeight != 0) {
      view.getGridView().setRowHeight(mRowHeight);
    }

    return new ViewHolder(view, view.getGridView(), view.getTitleVew(), this);
  }

  @Override
  protected void initRowViewHolder(final LinePresenter.ViewHolder holder) {
    super.initRowViewHolder(holder);
  }

  /**
   * The item must be a HorizontalListRow, or the cast throws ClassCastException.
   */
  @Override
  protected void bindRowData(LinePresenter.ViewHolder vh, Object item, int position) {
    super.bindRowData(vh, item, position);
    final ViewHolder holder = (ViewHolder) vh;
    HorizontalListRow row = (HorizontalListRow) item;
    holder.listAdapter = row.getAdapter();

    holder.gridView.setAdapter(holder.listAdapter);
    holder.gridView.setContentDescription(row.getRowDescription());
    final RowHeaderItem headerItem = row.getHeaderItem();
    // The title comes from the row header when one is present. Otherwise the holder's own title is
    // used if it is non-empty. Otherwise the text is cleared and the view hidden. For example, a
    // null header with a title of "" ends in GONE.
    if (headerItem != null) {
      if (holder.titleView != null) {
        holder.titleView.setVisibility(View.VISIBLE);
        holder.titleView.setText(headerItem.getRowTitle());
      }
    } else {
      if (holder.titleView != null) {
        if (!TextUtils.isEmpty(holder.getTitle())) {
          holder.titleView.setVisibility(View.VISIBLE);
          holder.titleView.setText(holder.getTitle());
        } else {
          holder.titleView.setText(null);
          holder.titleView.setVisibility(View.GONE);
        }
      }
    }

  }

  /**
   * The grid drops the adapter before it is cleared, and then super clears the row references.
   * listAdapter is set only by bindRowData, so a bind must come before this.
   */
  @Override
  protected void unbindRowData(LinePresenter.ViewHolder holder) {
    final ViewHolder vh = (ViewHolder) holder;
    vh.gridView.setAdapter(null);
    vh.listAdapter.clear();
    super.unbindRowData(vh);

  }


}
