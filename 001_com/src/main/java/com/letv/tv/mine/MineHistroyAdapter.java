/*
 * Feeds a RecyclerView with play-history cards taken from a shared list, followed by one card that
 * opens the full history page. getItemCount and getItemViewType work together to decide the
 * layout: positions below the list size bind a LeHistoryShowModel, and later positions bind the
 * trailing card. Clicking either kind of card stores its position in FINAL_FOCUS_POS, jumps to a
 * page through LePageJump and sends a report keyed by the presenter's spm2.
 */
package com.letv.tv.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.jump.LePageJump;
import com.letv.core.module.history.LeHistoryBaseModel;
import com.letv.core.module.history.LeHistoryShowModel;
import com.letv.core.report.ReportTools;
import com.letv.tv.R;
import com.letv.tv.uidesign.card.MineHistroyCardView;
import com.letv.tv.uidesign.cardview.FocusCardView;
import com.letv.tv.uidesign.presenter.Presenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MineHistroyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of a history card. getItemViewType returns TYPE_HISTROY + 1 for the trailing card,
     * and onCreateViewHolder treats any type other than TYPE_HISTROY as that card.
     */
    private final int TYPE_HISTROY = 1000;
    private Context mContext;
    private List<LeHistoryBaseModel> showList;
    /**
     * Position of the card clicked last, read back through getFinalFocusPos; it stays -1 until a
     * click or setFinalFocusPos changes it.
     */
    private int FINAL_FOCUS_POS = -1;

    private Presenter mPresenter;

    public void setFinalFocusPos(int pos) {
        this.FINAL_FOCUS_POS = pos;
    }

    public int getFinalFocusPos() {
        return this.FINAL_FOCUS_POS;
    }

    /**
     * The list is kept by reference, so later changes to it show only after a notify. Entries
     * below its size must be LeHistoryShowModel, because onBindViewHolder casts them.
     */
    public MineHistroyAdapter(List<LeHistoryBaseModel> showList, Context context, Presenter presenter) {
        this.showList = showList;
        mContext = context;
        mPresenter = presenter;
    }

    public class AllHistroyViewHolder extends RecyclerView.ViewHolder {
        private FocusCardView cardView;

        public AllHistroyViewHolder(View itemView) {
            super(itemView);
            cardView = (FocusCardView) itemView;
        }

        public void setData(int position) {
            cardView.setOnClickListener(v -> {
                MineHistroyAdapter.this.FINAL_FOCUS_POS = position;
                // 34: full play-history page
                LePageJump.doInnerPageJump(mContext, 34);
                // The trailing card reports the action value 1, while history cards report their
                // position + 4.
                ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 4, 1);
            });
        }
    }

    public class HistroyItemViewHolder extends RecyclerView.ViewHolder {
        private MineHistroyCardView cardView;

        public HistroyItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = (MineHistroyCardView) itemView;

        }


        public void setData(LeHistoryShowModel model, int position) {
            cardView.updateUi(model, position);
            cardView.setOnClickListener(v -> {
                MineHistroyAdapter.this.FINAL_FOCUS_POS = position;
                LePageJump.doInnerPageJump(mContext, model.getJump(), "");
                // The report value is the position offset by 4, so the first card (position 0)
                // reports 4 and the third reports 6, each with its album id.
                ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 4, position + 4, String.valueOf(model.iptvAlbumId));

            });
        }
    }


    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_HISTROY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_histroy, parent, false);
            viewHolder = new HistroyItemViewHolder(view);

        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_all_histroy, parent, false);
            viewHolder = new AllHistroyViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (this.getItemViewType(position) == TYPE_HISTROY) {
            LeHistoryShowModel model = (LeHistoryShowModel) this.showList.get(position);
            ((HistroyItemViewHolder) holder).setData(model, position);
        } else {
            ((AllHistroyViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no cards at all. With 3 entries there are 4 positions: 3
        // history cards plus the trailing card. With 7 entries there are 8 positions. With 10
        // entries the count is capped at 8, and since getItemViewType compares against the full
        // size, all 8 are then history cards with no trailing card.
        return showList == null || showList.size() == 0 ? 0 : showList.size() > 7 ? 8 : showList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Reads showList.size(), so it is only safe while the list is non-null. RecyclerView asks
        // only for positions below getItemCount, and that count is 0 when the list is null.
        return position < showList.size() ? TYPE_HISTROY : TYPE_HISTROY + 1;
    }
}
