/*
 * Builds the music row. Its title is fixed at construction, and bindData puts a MusicItemProvider
 * over the list into the row's horizontal list and records a reporting model on the row view under
 * tag_report_module.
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

public final class MusicColumnHolder extends ColumnViewHolder {

    /**
     * Same object as the base class's parent field, used here for its context and in
     * MusicItemProvider for its inflater and resources.
     */
    final ResultListAdapter adapter;

    public MusicColumnHolder(ResultListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        titleView.setText(adapter.context.getString(R.string.column_title_music));
    }

    @Override
    public void bindData(List results) {
        ResultProvider provider = new MusicItemProvider(this, results);
        provider.results = results;
        setAdapter(provider);
        SearchRstModuleModel model = new SearchRstModuleModel();
        model.query = BigDataReporter.getInstance().getQuery();
        model.type = ReportUtils.isLocalDataType(false);
        model.content = adapter.context.getString(R.string.column_title_music);
        // The fields taken from results.get(0) need a non-empty list whose first entry is a
        // BaseResult.
        model.dt = String.valueOf(((BaseResult) results.get(0)).getDataType());
        model.eid = ((BaseResult) results.get(0)).getServerExtModel().getEid();
        model.leMobileAppId = ReportUtils.convertLeMobileAppId(((BaseResult) results.get(0)).getDataType());
        model.packageName = HostConfigManager.getHostPackageName();
        model.panoSessionId = IDCreator.createPanoSessionId();
        // The model is stored on the row view, not sent, and it replaces any model from an earlier
        // bind.
        itemView.setTag(R.id.tag_report_module, model);
    }
}
