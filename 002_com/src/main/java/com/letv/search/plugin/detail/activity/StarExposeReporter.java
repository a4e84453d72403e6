/*
 * Exposure reporter run one second after a work item is selected in StarDetailActivity. It gathers
 * the work picker's views tagged with a StarItemModel, keeps only positions not yet reported, and
 * sends their content, positions and aids as one item-expose event for the current tab. The
 * activity's reportedTabs and reportedPositions sets carry the deduplication state between runs.
 */
package com.letv.search.plugin.detail.activity;

import android.view.View;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.StarItemExposeModel;
import com.letv.search.core.bigdata.model.StarItemModel;
import com.letv.search.core.bigdata.utils.ArrayFormatUtil;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.TaggedViewCollector;
import com.letv.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

final class StarExposeReporter implements Runnable {
    final StarDetailActivity activity;

    StarExposeReporter(StarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reads activity.category without a null check, so it must run after a tab is chosen;
        // positions are cleared only the first time a tab name is seen, not on every tab switch.
        if (!activity.reportedTabs.contains(activity.category.getName())) {
            activity.reportedTabs.add(activity.category.getName());
            activity.reportedPositions.clear();
        }

        List<View> views = new ArrayList<View>();
        TaggedViewCollector.collectTaggedViews(views, activity.workPicker, R.id.tag_report_module);
        activity.logger.info("reportViews size = " + views.size());
        ArrayList<String> contents = new ArrayList<String>();
        ArrayList<String> positions = new ArrayList<String>();
        ArrayList<String> aids = new ArrayList<String>();
        for (View v : views) {
            StarItemModel item = (StarItemModel) v.getTag(R.id.tag_report_module);
            if (item != null) {
                // The three lists stay parallel, index i in each belonging to the same item, and a
                // position is marked reported as soon as it is collected.
                if (!activity.reportedPositions.contains(item.pos)) {
                    contents.add(item.content);
                    positions.add(item.pos);
                    aids.add(item.aid);

                    activity.reportedPositions.add(item.pos);
                }
            }
        }
        activity.logger.info("find report content size = " + contents.size());
        String contentStr = ArrayFormatUtil.parseToArray(contents);
        String posStr = ArrayFormatUtil.parseToArray(positions);
        String aidStr = ArrayFormatUtil.parseToArray(aids);
        activity.logger.info("report content = " + contentStr + " pos = " + posStr + " aid = " + aidStr);

        // Nothing is sent when any of the three formatted strings is empty.
        if (StringUtils2.isEmpty(contentStr) || StringUtils2.isEmpty(posStr) || StringUtils2.isEmpty(aidStr)) {
            activity.logger.info("it has reported,so not report");
            return;
        }
        StarItemExposeModel model = new StarItemExposeModel();
        model.query = BigDataReporter.getInstance().getQuery();
        model.dt = activity.category.getDt();
        model.tab_name = activity.category.getName();
        model.tab_position = "" + activity.category.getPositon();
        model.content = contentStr;
        model.pos = posStr;
        model.aid = aidStr;
        if (activity.serverExt != null) {
            model.eid = activity.serverExt.getEid();
        }
        model.pano_session_id = IDCreator.createPanoSessionId();
        BigDataReporter.getInstance().reportStarItemExpose(model);
    }
}
