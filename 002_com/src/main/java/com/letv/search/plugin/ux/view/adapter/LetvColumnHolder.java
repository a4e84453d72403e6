/*
 * Builds the video row of the results. bindData wraps the list in a VideoResultProvider and
 * installs it on the row's list through setAdapter, then attaches a SearchRstModuleModel under
 * tag_report_module so reporting code can find what this row showed.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.view.View;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchRstModuleModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.report.ReportUtils;

import java.util.List;

public final class LetvColumnHolder extends ColumnViewHolder {

    /**
     * Typed reference to the owning adapter, used here for its context.
     */
    final ResultListAdapter adapter;

    public LetvColumnHolder(ResultListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        titleView.setText(adapter.context.getString(R.string.column_title_letv));
    }

    @Override
    public void bindData(List results) {
        ResultProvider provider = new VideoResultProvider(this, results);
        // The list is handed over twice, through the constructor and through results, and both
        // must be the same list.
        provider.results = results;
        setAdapter(provider);
        SearchRstModuleModel model = new SearchRstModuleModel();
        model.query = BigDataReporter.getInstance().getQuery();
        model.type = ReportUtils.isLocalDataType(false);
        model.content = adapter.context.getString(R.string.column_title_letv);
        // Each report field taken from the list reads element 0, which must exist and be a
        // BaseResult with a server ext model.
        model.dt = String.valueOf(((BaseResult) results.get(0)).getDataType());
        model.eid = ((BaseResult) results.get(0)).getServerExtModel().getEid();
        model.leMobileAppId = ReportUtils.convertLeMobileAppId(((BaseResult) results.get(0)).getDataType());
        model.packageName = HostConfigManager.getHostPackageName();
        // Each bind creates a new session id, so rebinding a recycled row gives it a different id.
        model.panoSessionId = IDCreator.createPanoSessionId();
        itemView.setTag(R.id.tag_report_module, model);
    }
}
