/*
 * Click handler for items in the more-related grid. It reads the item's position from its
 * position_index tag and fetches that resource from the activity's adapter. Albums open the album
 * play page, other resources open the video page with the shared pending stream info, and then the
 * click is reported.
 */
package com.letv.search.plugin.detail.activity;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.RelationModel;
import com.letv.search.plugin.jump.DetailJumper;

final class RelatedClickListener implements View.OnClickListener {

    final DetailMoreRelatedActivity activity;

    RelatedClickListener(final DetailMoreRelatedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        int index = 0;
        try {
            // A missing or non-numeric tag leaves index at 0, so the first resource is used.
            index = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        final RelationModel.Resource resource = activity.adapter.getResource(index);
        if (null != resource) {
            if (1 == resource.getIsAlbum()) {
                DetailJumper.jumpAlbumPlayPage(resource);
            } else {
                DetailJumper.jumpRelationVideoPlayPage(resource, DetailMoreRelatedActivity.pendingStreamInfo);
            }
            activity.reportResourceClick(index, resource);
        }

    }

}
