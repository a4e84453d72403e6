/*
 * Builds the row of installed apps. bindData hands the list to a LocalAppItemProvider and tags the
 * row view with a reporting model.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.view.View;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchRstModuleModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.report.ReportUtils;

import java.util.List;

public final class LocalAppColumnHolder extends ColumnViewHolder {


    /**
     * Kept so LocalAppItemProvider can reach the adapter's inflater, resources and listener.
     */
    final ResultListAdapter adapter;

    public LocalAppColumnHolder(ResultListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        titleView.setText(adapter.context.getString(R.string.column_title_local_app));
    }

    @Override
    public void bindData(List results) {
        ResultProvider provider = new LocalAppItemProvider(this, results);
        provider.results = results;
        setAdapter(provider);
        SearchRstModuleModel model = new SearchRstModuleModel();
        model.query = BigDataReporter.getInstance().getQuery();
        model.type = ReportUtils.isLocalDataType(false);
        model.content = adapter.context.getString(R.string.column_title_local_app);
        // Unlike the other rows, the data type is the fixed value 100 and no result is read, so an
        // empty list binds without throwing.
        model.dt = String.valueOf(100);
        // The eid is reported as null because no result is read.
        model.eid = null;
        model.leMobileAppId = ReportUtils.convertLeMobileAppId(100);
        model.packageName = HostConfigManager.getHostPackageName();
        model.panoSessionId = IDCreator.createPanoSessionId();
        itemView.setTag(R.id.tag_report_module, model);
    }
}
