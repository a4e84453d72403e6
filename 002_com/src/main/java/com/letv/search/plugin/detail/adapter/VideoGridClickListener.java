/*
 * Handles a click on a related-video cell. It first sends an analytics record with the query,
 * video id, entry id, data type, position and a new session id. If the network is connected, it
 * opens the album page for the clicked video; otherwise it shows a request-failed toast. The video
 * and position come from the VideoGridViewHolder that VideoGridAdapter stores as the cell's tag.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.Toast;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.NetworkUtils;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.ExternalSearchByResultModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.jump.model.AlbumJumpModel;
import com.letv.search.core.view.LetvToast;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.SearchVideoByVideoModel;
import com.letv.search.plugin.jump2.PluginJumpRouter;

final class VideoGridClickListener
  implements View.OnClickListener
{
  final VideoGridAdapter adapter;
  
  VideoGridClickListener(VideoGridAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onClick(View view)
  {
    VideoGridViewHolder holder = (VideoGridViewHolder)view.getTag();
    // The report is built and sent before the network check, so it goes out even when offline.
    ExternalSearchByResultModel reportModel = new ExternalSearchByResultModel();
    reportModel.query = BigDataReporter.getInstance().getQuery();
    // holder.video is used here without a null check, so the cell must hold a video; the null
    // check further down only guards the jump.
    reportModel.aid = ("" + holder.video.getId());
    reportModel.eid = this.adapter.entryId;
    reportModel.dt = ("" + this.adapter.dataType);
    // Positions are sent one-based, so the first cell (position 0) reports "1".
    reportModel.pos = ("" + (holder.position + 1));
    reportModel.pano_session_id = IDCreator.createPanoSessionId();
    BigDataReporter.getInstance().reportExternalSerarchByResult(reportModel);
    if (NetworkUtils.getInstance().isConnected())
    {
      SearchVideoByVideoModel video = holder.video;
      if (video != null) {
        // Any exception while building or routing the jump is printed and then dropped, so a
        // failed jump leaves the screen unchanged.
        try
        {
          AlbumJumpModel jumpModel = new AlbumJumpModel();
          jumpModel.setAlbumId(String.valueOf(video.getId()));
          jumpModel.setSrc(video.getSrc());
          jumpModel.setPushFlags("420007");
          PluginJumpRouter.jumpToAlbum(jumpModel);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    else
    {
      // The toast uses the global context holder, not the view's context.
      LetvToast.makeText(ContextHolder.getContext(), R.string.search_result_request_failed, Toast.LENGTH_SHORT).show();
    }
  }
}
