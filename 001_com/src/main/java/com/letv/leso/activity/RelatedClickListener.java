package com.letv.leso.activity;

import android.view.View;

import com.letv.leso.R;
import com.letv.leso.helper.PlaybackLauncher;
import com.letv.leso.model.RelationModel;

/**
 * Opens the clicked related album's detail page (a Letv album: source 1).
 */
final class RelatedClickListener implements View.OnClickListener {

    private final DetailMoreRelatedActivity activity;

    RelatedClickListener(DetailMoreRelatedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        try {
            // A view without a numeric position tag counts as the first item.
            position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        } catch (NumberFormatException e) {
            position = 0;
        }
        // A null item opens nothing.
        RelationModel.Resource resource = activity.adapter.getItem(position);
        if (resource != null) {
            // Source "1" marks a Letv album; the last argument is passed on as it stands.
            PlaybackLauncher.play(resource.getId(), "1", "420007");
        }
    }
}
