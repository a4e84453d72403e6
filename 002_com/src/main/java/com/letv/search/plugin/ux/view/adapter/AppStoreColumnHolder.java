/*
 * Builds the app-store row of the search results. The constructor sets the row title, and bindData
 * hands the result list to an AppStoreItemProvider for the row's horizontal list, then tags the
 * row view with a module model for reporting.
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

public final class AppStoreColumnHolder extends ColumnViewHolder {

    /**
     * Same object as the base class's parent field, kept under this type so AppStoreItemProvider
     * can reach its inflater, resources and item listener.
     */
    final ResultListAdapter adapter;

    public AppStoreColumnHolder(ResultListAdapter adapter, View itemView) {
        super(adapter ,itemView);
        this.adapter = adapter;
        titleView.setText(adapter.context.getString(R.string.column_title_app_store));
    }

    @Override
    public void bindData(List results) {
        ResultProvider provider = new AppStoreItemProvider(this, results);
        provider.results = results;
        setAdapter(provider);
        SearchRstModuleModel model = new SearchRstModuleModel();
        model.query = BigDataReporter.getInstance().getQuery();
        model.type = ReportUtils.isLocalDataType(false);
        model.content = adapter.context.getString(R.string.column_title_app_store);
        // The report fields come from the first result, so the list must hold at least one
        // BaseResult, and an empty list throws here.
        model.dt = String.valueOf(((BaseResult) results.get(0)).getDataType());
        model.eid = ((BaseResult) results.get(0)).getServerExtModel().getEid();
        model.leMobileAppId = ReportUtils.convertLeMobileAppId(((BaseResult) results.get(0)).getDataType());
        model.packageName = HostConfigManager.getHostPackageName();
        model.panoSessionId = IDCreator.createPanoSessionId();
        itemView.setTag(R.id.tag_report_module, model);
    }
}
