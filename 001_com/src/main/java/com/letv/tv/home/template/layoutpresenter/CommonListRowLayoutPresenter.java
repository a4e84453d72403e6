/*
 * List-row presenter for home rows whose items are PosterCard objects. initHolder runs the two
 * subclass hooks in order, initializeListRow and then setupGridView, and installs one click
 * listener per row. A click reports the item to the home report tools, jumps to the card's target
 * page, and then sends an action report.
 */
package com.letv.tv.home.template.layoutpresenter;

import android.content.Context;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.common.jump.LePageJump;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class CommonListRowLayoutPresenter extends ListRowLayoutPresenter {

    @Override
    protected void initHolder(ViewHolder viewHolder) {
        ListRowViewHolder listRowViewHolder = (ListRowViewHolder) viewHolder;
        initializeListRow(listRowViewHolder);
        setupGridView(listRowViewHolder);
        listRowViewHolder.setItemViewClickListener(new OnListRowItemViewClickListener() {
            @Override
            public void onItemClicked(View itemView, ListRowViewHolder holder, ViewHolder itemHolder, Object item, int itemPosition) {
                // Row and item positions are reported 1-based, so both add one.
                PosterCard posterCard = (PosterCard) item;
                LeReportInfo reportInfo = holder.getListRowPresenter().getReportInfo();
                HomeDataProvider.get().getHomeReportTools()
                        .onItemClick(reportInfo.spm2, holder.getRowPosition() + 1, itemPosition + 1, posterCard.reportConfig);
                Logger.d("TAG", "spm2:" + reportInfo.spm2 + "---getRowPosition:" + (holder.getRowPosition() + 1) + "=====itemPosition:" + (itemPosition + 1));

                // spm2 must parse as an integer here. For example, spm2 "10003" in row 0 gives
                // reportId 310003 and rank position 4, so cur_url is "310003_4". Any other spm2,
                // say "10001" in row 2, gives rank position 3.
                int rcode = Integer.valueOf(reportInfo.spm2);
                int reportId = 300000 + rcode;
                int itemRankPosition = reportInfo.spm2.equals("10003") ? holder.getRowPosition() + 4 : holder.getRowPosition() + 1;

                jumpToPage(itemView.getContext(), posterCard);

                reportHttpAction(posterCard, String.valueOf(reportId) + "_" + itemRankPosition, String.valueOf(itemPosition + 1));
            }
        });
    }

    private void reportHttpAction(PosterCard posterCard, String curUrl, String rank) {
        // Builds an action report with the album id as pid, fixed "0" codes and an empty target
        // URL; the rank is set separately after build.
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .pid(String.valueOf(posterCard.iptvAlbumId))
                .ar("0")
                .acode("0")
                .cur_url(curUrl)
                .targetUrl("")
                .build();
        actionDataModel.setRank(rank);
        ReportTools.reportAction(actionDataModel);
    }

    protected void initializeListRow(ListRowViewHolder viewHolder) {

    }

    /**
     * The same hook under the name most rows override; runs after initializeListRow.
     */
    protected void setupGridView(ListRowViewHolder viewHolder) {
    }

    protected void jumpToPage(Context context, PosterCard posterCard) {
        // Falls back to the application context when the item view has none.
        LePageJump.doInnerPageJump(context == null ? ContextProvider.getAppContext() : context, posterCard.jump, "");
    }
}
