/*
 * Shows a single 80.7dp row of cards in which focusing a card replaces the row below with a
 * sub-row built from that card's PosterCard. initHolder registers a global focus listener that
 * does this replacement and keeps the last focused card marked selected after focus leaves the
 * row. That card's position lives in old2109CardPosition, a presenter field shared by all holders.
 * A bind listener reapplies the selected look whenever the card at that position is bound again.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.model.PosterCard;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.card.T322109BaseCardView;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.row.Row;
import com.letv.tv.uidesign.template.RowFactory;
import com.letv.tv.uidesign.template.row.EmptyRow;
import com.letv.tv.uidesign.widget.ItemTemplateAdapter;

public class T322109LayoutPresenter extends CommonListRowLayoutPresenter {

    private static final String TAG = "T322109LayoutPresenter";
    private int old2109CardPosition = 0;
    private boolean newFocusIs2109 = false;
    boolean focusListenerAdded = false;

    @Override
    protected void initHolder(Presenter.ViewHolder viewHolder) {
        super.initHolder(viewHolder);
        ListRowLayoutPresenter.ListRowViewHolder vh = (ListRowLayoutPresenter.ListRowViewHolder) viewHolder;
        vh.getGridView().setNumRows(1);
        vh.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_80_7dp));
        vh.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));

        // Each holder adds its own global focus listener, which handles only cards of its own grid,
        // and the vh it captures is that holder.
        {
            focusListenerAdded = true;
            vh.getGridView().getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
                boolean oldFocusIs2109 = false;
                boolean hasFocus = true;
                // Only a card whose parent is this holder's grid counts. Its position is recorded
                // before the comparison below, so moving from card 2 to card 3 sets it to 2.
                if (oldFocus instanceof T322109BaseCardView && oldFocus.getParent() == vh.getGridView()) {
                    oldFocusIs2109 = true;
                    old2109CardPosition = vh.getGridView().getChildAdapterPosition(oldFocus);
                }
                if (newFocus instanceof T322109BaseCardView && newFocus.getParent() == vh.getGridView()) {
                    T322109BaseCardView focusCard = (T322109BaseCardView) newFocus;
                    newFocusIs2109 = true;
                    int position = vh.getGridView().getChildAdapterPosition(focusCard);
                    Logger.d(TAG, "焦点移动: view[" + newFocus.hashCode() + "],position[" + position + "]");
                    // Returns early when the row is unbound or the focused item is not a
                    // PosterCard; these returns also skip the selection updates below.
                    if (vh.listRow == null || !(vh.listRow.getAdapter().get(position) instanceof PosterCard)) {
                        return;
                    }
                    PosterCard posterData = (PosterCard) vh.listRow.getAdapter().get(position);
                    Row row = RowFactory.buildSubRow(viewHolder.getContext(), posterData, 32210911);
                    // There must be a following row to replace: with this row at position 4,
                    // dataAdapter needs at least 6 rows.
                    if (row instanceof EmptyRow || dataAdapter == null || dataAdapter.size() <= vh.getRowPosition() + 1) {
                        return;
                    }
                    final Row subRow = row;
                    Logger.d(TAG, "old2109CardPosition:" + old2109CardPosition + "---position:" + position);
                    // Replaces only when focus moved to a different card. Returning from the
                    // sub-row to card 3, when card 3 was the last one focused, leaves the sub-row
                    // in place.
                    if (old2109CardPosition != position) {
                        // Posting runs the replace on the main thread after this focus callback
                        // returns.
                        HandlerUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                dataAdapter.replace(vh.getRowPosition() + 1, subRow);
                            }
                        });
                    }
                } else {
                    newFocusIs2109 = false;
                }
                // A card losing focus stays selected only if focus left the row, and is cleared
                // when focus moves to another card of the row; either way it is redrawn unfocused.
                if (oldFocusIs2109) {
                    T322109BaseCardView oldFocusView = (T322109BaseCardView) oldFocus;
                    oldFocusView.setSelected(newFocusIs2109 ? false : true);
                    oldFocusView.onFocusChange(oldFocusView, false);
                } else if (vh.getGridView().getLayoutManager() != null) {
                    T322109BaseCardView old2109CardView = (T322109BaseCardView) vh.getGridView().getLayoutManager().findViewByPosition(old2109CardPosition);
                    Logger.d(TAG, "old2109CardPosition[" + old2109CardPosition + "],old2109CardView[" + old2109CardView + "],newFocusIs2109[" + newFocusIs2109 + "]");
                    if (old2109CardView != null && newFocusIs2109) {
                        old2109CardView.setSelected(newFocusIs2109 ? false : true);
                        // hasFocus is always true, so the card is drawn focused only when it is
                        // the newly focused view.
                        old2109CardView.onFocusChange(old2109CardView, old2109CardView != newFocus ? false : hasFocus);
                    }
                }
            });
        }
        vh.itemAdapter.setAdapterListener(new ItemTemplateAdapter.AdapterListener() {
            @Override
            public void onBind(ItemTemplateAdapter.ViewHolder vh) {
                // Restores the selected, unfocused look when the last focused card's view is bound
                // again, for example after scrolling back into view; itemView must be a
                // T322109BaseCardView.
                if (vh.getAdapterPosition() == old2109CardPosition) {
                    T322109BaseCardView card2109 = (T322109BaseCardView) vh.itemView;
                    card2109.setSelected(true);
                    card2109.onFocusChange(card2109, false);
                }
            }
        });
    }

}
