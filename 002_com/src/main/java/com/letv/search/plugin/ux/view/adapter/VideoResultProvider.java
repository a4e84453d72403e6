/*
 * Builds search result cells for a span-based list, each three columns wide and two rows tall.
 * Each cell inflates the shared result layout and picks its holder class from the result's runtime
 * class, using the same mapping as SearchResultAdapter. The inflater, item listener and resources
 * all come from the parent reached through the LetvColumnHolder.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.LiveCarouselResult;
import com.letv.search.plugin.http.model.search.LiveMusicResult;
import com.letv.search.plugin.http.model.search.LiveSportResult;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.ux.view.holder.AlbumItemViewHolder;
import com.letv.search.plugin.ux.view.holder.LiveProgramHolder;
import com.letv.search.plugin.ux.view.holder.ResultHolder;
import com.letv.search.plugin.ux.view.holder.StarHolder;
import com.letv.search.plugin.ux.view.holder.SubjectHolder;
import com.letv.search.plugin.ux.view.holder.VideoHolder;

import java.util.List;

/**
 * 视频结果绑定者
 */
final class VideoResultProvider extends ResultProvider {
    final LetvColumnHolder listener;
    /**
     * Raw list indexed by createView; the count reported by getCount comes from the inherited
     * results list instead.
     */
    final List results2;

    VideoResultProvider(LetvColumnHolder listener, List results2) {
        super(3, 2);
        this.listener = listener;
        this.results2 = results2;
    }

    @Override
    public final View createView(int i) {
        // No parent is given, so the view is not attached and the layout root's parameters are not
        // applied.
        View inflate = listener.parent.inflater.inflate(R.layout.search_result_video_view,
                null);
        ResultHolder holder = null;
        // The cast assumes every entry is a BaseResult; a result of any other subclass leaves
        // holder null, and the view is returned unbound.
        BaseResult baseResult = (BaseResult) results2.get(i);
        if (baseResult instanceof AlbumResult) {
            holder = new AlbumItemViewHolder(inflate);
        } else if (baseResult instanceof VideoResult) {
            holder = new VideoHolder(inflate);
        } else if (baseResult instanceof StarResult) {
            holder = new StarHolder(inflate);
        } else if (baseResult instanceof SubjectResult) {
            holder = new SubjectHolder(inflate);
        } else if ((baseResult instanceof LiveSportResult) || (baseResult instanceof LiveMusicResult) || (baseResult instanceof LiveCarouselResult)) {
            holder = new LiveProgramHolder(inflate);
        }
        if (holder != null) {
            holder.setListener(listener.parent.itemListener);
            holder.bind(baseResult, i);
        }
        return inflate;
    }

    @Override
    public final int getWidth() {
        // The fixed cell width and height come from dimension resources, which are read again on
        // each call.
        return (int) listener.parent.resources.getDimension(R.dimen.dp_180);
    }

    @Override
    public final int getHeight() {
        return (int) listener.parent.resources.getDimension(R.dimen.dp_490);
    }
}
