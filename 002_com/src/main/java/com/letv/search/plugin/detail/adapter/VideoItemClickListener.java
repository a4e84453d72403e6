/*
 * Handles a click on a video clip row of StarWorkAdapter: it starts playback of the clip, then
 * sends a click report with the query, tab, one-based row and item. If the row's
 * star_work_item_value tag holds something other than a VideoResult, it only logs an error.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.StarDetailItemClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump.SearchResultJumper;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.report.ReportUtils;

final class VideoItemClickListener implements View.OnClickListener {
    /**
     * Zero-based row index captured when video-mode getView attached the listener.
     */
    final int position;
    final StarWorkAdapter owner;

    VideoItemClickListener(StarWorkAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Object value = v.getTag(R.id.star_work_item_value);
        // Video-mode getView sets this tag just before attaching this listener, so a VideoResult
        // is expected.
        if (value instanceof VideoResult) {
            BaseResult videoResult = (VideoResult) v.getTag(R.id.star_work_item_value);
            SearchResultJumper.jumpToVideoPlay((VideoResult) videoResult);

            BaseResult baseResult = videoResult;
            StarDetailItemClickModel model = new StarDetailItemClickModel();
            model.query = BigDataReporter.getInstance().getQuery();
            // categoryModel must be set on the adapter before a click, or this throws
            // NullPointerException.
            model.tab_name = owner.categoryModel.getName();
            // The one-based tab position stored by StarCategoryTabAdapter while binding tabs.
            model.tab_position = "" + owner.categoryModel.getPositon();
            model.dt = "" + baseResult.getDataType();
            model.content = baseResult.getName();
            // One-based, so the first row reports "1".
            model.pos = "" + (position + 1);
            model.src = baseResult.getSrc();
            model.subSrc = baseResult.getSubSrc() + ReportUtils.getVirtuSubSrc(baseResult.getVirtualSubSrc());
            model.eid = owner.eventId;

            if (baseResult instanceof AlbumResult) {
                model.aid = ((AlbumResult) baseResult).getAlbumId();
            } else if (baseResult instanceof VideoResult) {
                model.aid = ((VideoResult) baseResult).getVideoId();
            }

            // A new session id is made for each click.
            model.pano_session_id = IDCreator.createPanoSessionId();
            BigDataReporter.getInstance().reportStarItemClick(model);
        } else {
            owner.log.error("type exception is not VideoResult");
        }
    }
}
