/*
 * Click handler for the star brief on StarDetailActivity: it opens VideoBriefActivity with the
 * full description text and the isFromStar flag set, then reports a brief-click event through
 * BigDataReporter with the current query, a fresh pano session id and, when present, the event id.
 */
package com.letv.search.plugin.detail.activity;

import android.content.Intent;
import android.view.View;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.StarBriefClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;

final class StarDescriptionClickListener implements View.OnClickListener {
    final StarDetailActivity activity;
    final String description;

    StarDescriptionClickListener(StarDetailActivity activity, String description) {
        super();
        this.activity = activity;
        this.description = description;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, VideoBriefActivity.class);
        intent.putExtra("description", description);
        intent.putExtra("isFromStar", true);
        activity.startActivity(intent);

        StarBriefClickModel starBriefClickModel = new StarBriefClickModel();
        starBriefClickModel.query = BigDataReporter.getInstance().getQuery();
        // serverExt exists only when the starting intent had hasServerExt set, so otherwise eid is
        // left unset.
        if (activity.serverExt != null) {
            starBriefClickModel.eid = activity.serverExt.getEid();
        }
        starBriefClickModel.pano_session_id = IDCreator.createPanoSessionId();
        BigDataReporter.getInstance().reportStarBriefClick(starBriefClickModel);
    }
}
