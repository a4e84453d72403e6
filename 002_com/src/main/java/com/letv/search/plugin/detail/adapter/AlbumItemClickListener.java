/*
 * Handles a click on an album row of StarWorkAdapter: it opens the album's detail screen, then
 * sends a click report describing the query, tab, row and item. The album comes from the row's
 * star_work_item_value tag, and the tab data and event id are read from the owning adapter at
 * click time.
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

final class AlbumItemClickListener implements View.OnClickListener {
    /**
     * Zero-based row index captured when the listener was attached; it is reported one-based.
     */
    final int position;
    final StarWorkAdapter owner;

    AlbumItemClickListener(StarWorkAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The cast requires the tag to hold an AlbumResult; album-mode getView sets that tag just
        // before attaching this listener.
        BaseResult albumResult = (AlbumResult) v.getTag(R.id.star_work_item_value);
        ((AlbumResult) albumResult).setWebsiteId(((AlbumResult) albumResult).getWebsiteIds());
        SearchResultJumper.jumpToAlbumDetail((AlbumResult) albumResult);

        BaseResult baseResult = albumResult;
        StarDetailItemClickModel model = new StarDetailItemClickModel();
        model.query = BigDataReporter.getInstance().getQuery();
        // categoryModel must be set on the adapter before any click, or this dereference throws.
        model.tab_name = owner.categoryModel.getName();
        // The tab position was stored one-based by StarCategoryTabAdapter when the tab was bound.
        model.tab_position = "" + owner.categoryModel.getPositon();
        model.dt = "" + baseResult.getDataType();
        model.content = baseResult.getName();
        model.pos = "" + (position + 1);
        model.src = baseResult.getSrc();
        // Built by appending the string that ReportUtils derives from the virtual sub-source to
        // the plain sub-source.
        model.subSrc = baseResult.getSubSrc() + ReportUtils.getVirtuSubSrc(baseResult.getVirtualSubSrc());
        model.eid = owner.eventId;

        if (baseResult instanceof AlbumResult) {
            model.aid = ((AlbumResult) baseResult).getAlbumId();
        } else if (baseResult instanceof VideoResult) {
            model.aid = ((VideoResult) baseResult).getVideoId();
        }

        model.pano_session_id = IDCreator.createPanoSessionId();
        BigDataReporter.getInstance().reportStarItemClick(model);
    }
}
