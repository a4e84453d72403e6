/*
 * Handles a click on a music result tile by opening the result through BaseResultJumper. Then,
 * only when the result carries a server extension model, it sends two click reports: one through
 * SearchReporter built from a SearchResultCoverModel, and one through BigDataReporter built from a
 * SearchRstClickModel. All state is read from the MusicHolder it was created with, so the holder's
 * bind must have run first to set the result and the position tag.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchRstClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump.BaseResultJumper;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.searchpage.SearchResultCoverModel;
import com.letv.search.report.reporter.SearchReporter;

final class MusicClickListener implements View.OnClickListener{

    /**
     * The holder whose current result and item view are read on every click; it is the same object
     * the holder passed in.
     */
    final MusicHolder h;

    MusicClickListener(MusicHolder hh){
        h = hh;
    }


    @Override
    public final void onClick(View v) {
        // The jump happens on every click, even when the reporting below is skipped because the
        // server extension model is null.
        BaseResultJumper.jumpByResult(h.result);
        if (h.result.getServerExtModel() != null) {
            // The stored adapter position is zero-based, so 1 is added for the reported rank; for
            // example, position 0 is sent as "1". The tag must hold an Integer, which
            // MusicHolder.bind sets.
            SearchResultCoverModel searchResultCoverModel = new SearchResultCoverModel(h.result.getGlobalId(), (((Integer) h.itemView.getTag(R.id.position_index)) + 1) + "");

            searchResultCoverModel.setQuery(SearchReporter.getInstance().getQuery());
            searchResultCoverModel.setEid(h.result.getServerExtModel().getEid());
            searchResultCoverModel.setExperiment_id(h.result.getServerExtModel().getExperimentId());
            searchResultCoverModel.setIs_trigger(h.result.getServerExtModel().getIsTrigger());
            SearchReporter.getInstance().report(searchResultCoverModel.combineParams());

            SearchRstClickModel clickModel = new SearchRstClickModel();
            // The rank is worked out again the same way as above, so both reports carry the same
            // one-based position.
            clickModel.pos = ((Integer) h.itemView.getTag(R.id.position_index)) + 1 + "";
            clickModel.src = h.result.getSrc();
            clickModel.subSrc = h.result.getSubSrc();
            clickModel.query = BigDataReporter.getInstance().getQuery();
            clickModel.content = h.result.getName();
            clickModel.dt = h.result.getDataType() + "";
            clickModel.gid = h.result.getGlobalId();
            clickModel.packageName = HostConfigManager.getHostPackageName();
            clickModel.eid = h.result.getServerExtModel().getEid();
            clickModel.type = ReportUtils.isLocalDataType(false);
            clickModel.leMobileAppId = ReportUtils.convertLeMobileAppId(h.result.getDataType());
            clickModel.panoSessionId = IDCreator.createPanoSessionId();
            BigDataReporter.getInstance().reportSearchRstClick(clickModel);
        }
    }
}
