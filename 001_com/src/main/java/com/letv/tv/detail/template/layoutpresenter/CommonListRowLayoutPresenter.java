/*
 * Base list-row presenter for detail rows of PosterCard items. initHolder runs the configureRow
 * hook, then installs one click listener per row. On each click the listener sends an item-click
 * report, sends an action report, and opens the card's jump target. Subclasses override
 * configureRow to size the grid and inherit the click handling unchanged.
 */
package com.letv.tv.detail.template.layoutpresenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.constants.Category;
import com.letv.tv.common.jump.LePageJump;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;
import com.letv.tv.uidesign.presenter.Presenter;

public class CommonListRowLayoutPresenter extends ListRowLayoutPresenter {
    @Override
    protected void initHolder(Presenter.ViewHolder viewHolder) {
        // Holders reaching initHolder are expected to be ListRowViewHolder; other holder types
        // would throw ClassCastException.
        final ListRowViewHolder listRowVH = (ListRowViewHolder) viewHolder;
        // Runs before the listener is set, so subclass layout settings apply to the grid first.
        configureRow(listRowVH);
        listRowVH.setItemViewClickListener(
                new OnListRowItemViewClickListener() {
                    @Override
                    public void onItemClicked(View view, ListRowViewHolder listRowVH, ViewHolder itemVH, Object item, int position) {
                        final PosterCard card = (PosterCard) item;

                        // Row positions are offset by 7000 for the click report. For example, row
                        // 2 gives spm2 7002 and spm3 2, and item position 2 gives spm4 3.
                        int spm2 = listRowVH.getRowPosition() + 7000;
                        int spm3 = listRowVH.getRowPosition();
                        int spm4 = position + 1;
                        Logger.i("detailreport"," spm2:600000 spm3:"+spm3+" spm4："+ position+ "1");

                        HomeDataProvider.get().getHomeReportTools().onItemDetailClick("600000",spm2,spm4, card.reportConfig);

                        // spm3 is passed minus one and reportHttpAction adds one back. Row 2 gives
                        // "600000_3_2" for movies, and "600000_5" (1 + 4) for other categories.
                        reportHttpAction(card,spm3 - 1,spm4);

                        // Reporting happens first, so both reports are sent even if the jump
                        // fails.
                        openCardPage(view.getContext(), card);
                    }
                }
        );
    }

    /**
     * Empty hook; subclasses override it to set row height, spacing or row count.
     */
    protected void configureRow(ListRowViewHolder listRowVH) {
    }

    protected void openCardPage(Context context, PosterCard card) {
        // A null context falls back to the application context so the jump still runs.
        if (context == null) {
            context = ContextProvider.getAppContext();
        }
        LePageJump.doInnerPageJump(context, card.jump, "");
    }

    private void reportHttpAction(PosterCard card,int spm3,int spm4){
        String cur_url = "";
        // Only the movie category uses the "600000_3_" form; every other category, including a
        // null categoryId, takes the else branch.
        if (TextUtils.equals(card.categoryId, Category.MOVIE.getCategoryId())) {
            cur_url = "600000_3_" + String.valueOf(spm3 + 1);
        } else {
            cur_url = "600000_" + String.valueOf(spm3 + 4);
        }
        ActionDataModel dataModel = ActionDataModel.getBuilder().cid(card.categoryId).pid(card.iptvAlbumId).ar("0")
                .acode("0").cur_url(cur_url).targetUrl("").build();
        // The rank is the one-based item position (spm4).
        dataModel.setRank(String.valueOf(spm4));
        ReportTools.reportAction(dataModel);
    }
}
