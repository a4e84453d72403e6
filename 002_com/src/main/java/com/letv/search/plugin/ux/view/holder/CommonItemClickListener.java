/*
 * Handles a click on a recommendation card item bound through CommonItemHolder. With no item bound
 * it only shows a network-error toast. Otherwise it opens the item's jump URL through
 * JumpLauncher.jumpWithVipCheck, and then sends two click reports, but only if report data was
 * bound. It reads item, report, position and the position tag straight from the shared holder, so
 * CommonItemHolder.bind must have run for a click to open anything.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchNoRstLikeClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.report.RecommendReportUtils;
import com.letv.search.plugin.util2.ToastUtils;
import com.letv.search.report.recommend.RecommendReporter;
import com.letv.search.report.recommend.model.RecommendReportModel;

final class CommonItemClickListener implements View.OnClickListener {

    final CommonItemHolder holder;

    CommonItemClickListener(CommonItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        if (holder.item == null) {
            ToastUtils.showNetworkError();
            return;
        }

        String jumpUrl = holder.item.getJump();
        JumpLauncher.jumpWithVipCheck(ContextHolder.getContext(), jumpUrl, holder.item.getName(), null);

        // The jump has already been started at this point, so a missing report only suppresses the
        // reports and never the navigation.
        if (holder.report == null) {
            return;
        }

        SearchNoRstLikeClickModel bigDataClickModel = new SearchNoRstLikeClickModel();
        bigDataClickModel.query = BigDataReporter.getInstance().getQuery();
        bigDataClickModel.gid = holder.item.getGlobalId();
        // The tag is the zero-based position stored by bind, and it is sent one-based, so tag 0
        // becomes "1".
        bigDataClickModel.pos = "" + ((Integer)holder.itemView.getTag(R.id.position_index) + 1);
        bigDataClickModel.panoSessionId = IDCreator.createPanoSessionId();
        bigDataClickModel.sub_src = holder.item.getSource();

        BigDataReporter.getInstance().reportSearchNoRstLikeClick(bigDataClickModel);

        RecommendReportModel reportModel = RecommendReportUtils.parseClickReportData(holder.item, holder.report, holder.position);
        RecommendReporter.getInstance().report(reportModel);
    }
}
