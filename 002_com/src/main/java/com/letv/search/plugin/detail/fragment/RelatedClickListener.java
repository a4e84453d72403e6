/*
 * Handles clicks in the related grid. With more than 15 resources, position 14 and beyond opens
 * DetailMoreRelatedActivity and reports the more click. Other positions play the resource, albums
 * (getIsAlbum() == 1) through the album play page and others as a relation video with the stream
 * info, then report the click.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Intent;
import android.view.View;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.activity.DetailMoreRelatedActivity;
import com.letv.search.plugin.detail.model.RelationModel;
import com.letv.search.plugin.jump.DetailJumper;

final class RelatedClickListener implements View.OnClickListener {
    final DetailRelatedFragment fragment;

    RelatedClickListener(DetailRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));

        // Example: with 20 resources, position 14 is the more cell; with 15 or fewer, every cell
        // is a real item.
        if (fragment.relationModel.getResources().size() > 15 && position >= 14) {
            // more btn
            Intent intent = new Intent(fragment.getActivity(), DetailMoreRelatedActivity.class);
            intent.putExtra("name", fragment.detailModel.getName());
            // A missing external model sends empty strings for query and eid.
            intent.putExtra("query", fragment.getExternalModel() == null ? "" : fragment.getExternalModel().query);
            intent.putExtra("eid", fragment.getExternalModel() == null ? "" : fragment.getExternalModel().eid);
            // The resource list and stream info are handed over through static fields, so they are
            // set before startActivity.
            DetailMoreRelatedActivity.pendingResources = fragment.relationModel.getResources();
            DetailMoreRelatedActivity.pendingStreamInfo = fragment.streamInfo;
            fragment.getActivity().startActivity(intent);
            BigDataReporter.getInstance().reportExternalRelationMoreClick(IDCreator.createPanoSessionId());
        } else {
            // real item
            RelationModel.Resource resource = fragment.adapter.getResource(position);
            // A null resource is ignored, with no jump and no report.
            if (resource != null) {
                if (resource.getIsAlbum() == 1) {
                    DetailJumper.jumpAlbumPlayPage(resource);
                } else {
                    DetailJumper.jumpRelationVideoPlayPage(resource, fragment.streamInfo);
                }
                fragment.reportRelationClick(position, resource);
            }
        }
    }
}
