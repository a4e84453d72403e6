/*
 * Handles a click on an actor cell: finds the actor by the cell's position tag, opens that star's
 * detail page with the fragment's serverExt, then reports the click.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.PluginJumpRouter;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;

final class DetailActorClickListener implements View.OnClickListener {
    final DetailActorsFragment fragment;

    DetailActorClickListener(DetailActorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.actorsLogger.debug("onClick");
        // The tag must print as an integer; a missing tag becomes "null" and parseInt throws.
        int position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        AlbumNewDataBean.ActorInfo actorInfo = fragment.adapter.getActor(position);
        PluginJumpRouter.jumpToStarDetail(actorInfo.id, fragment.serverExt);
        fragment.reportActorClick(position, actorInfo);
    }
}
