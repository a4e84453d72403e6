package com.letv.leso.fragment;

import android.view.View;

import com.letv.leso.R;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.model.AlbumNewDataBean.ActorInfo;

/**
 * Opens the clicked actor's star page.
 */
final class ActorClickListener implements View.OnClickListener {

    private final DetailActorsFragment fragment;

    ActorClickListener(DetailActorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A missing tag becomes the string "null", fails to parse and falls back to 0.
        int position = 0;
        try {
            // A view without a numeric position tag counts as the first item.
            position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        } catch (NumberFormatException e) {
            position = 0;
        }
        ActorInfo actor = fragment.adapter.getItem(position);
        // A null actor opens nothing.
        if (actor != null) {
            LesoCommonJumpUtils.jumpToStarDetailPage(1, actor.id);
        }
    }
}
