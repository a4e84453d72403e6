package com.letv.leso.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.model.StarAlbumInfoModel;
import com.letv.leso.model.StarVideoInfoModel;
import com.letv.leso.model.StarWorksListModel;
import com.letv.leso.view.StarWorkAlbumView;
import com.letv.leso.view.StarWorkVideoView;

/**
 * The star page's works grid: the category's albums past the four its profile shows, or, with no
 * albums, its videos past the six; each a work card carrying its work (tag) and position
 * (IdRes.positionTag) for the grid's key and click handling.
 */
final class PageScrollListener extends BaseAdapter {

    private final StarWorksGridFragment fragment;

    PageScrollListener(StarWorksGridFragment fragment) {
        this.fragment = fragment;
    }

    private StarWorksListModel works() {
        return fragment.starCategory.getDataList();
    }

    private boolean showsAlbums() {
        // A non-empty album list wins, even when videos exist too.
        return works().getAlbum_list() != null && works().getAlbum_list().size() > 0;
    }

    /** The profile shows the first four albums or six videos. */
    private int first() {
        // Example: 7 albums give a grid of 3. With no albums, 8 videos give 2.
        return showsAlbums() ? 4 : 6;
    }

    @Override
    public int getCount() {
        // Without an activity the count is 0, so no views are built.
        if (fragment.getActivity() == null) {
            return 0;
        }
        int size = showsAlbums() ? works().getAlbum_list().size()
                : works().getVideo_list() == null ? 0 : works().getVideo_list().size();
        return Math.max(0, size - first());
    }

    @Override
    public Object getItem(int position) {
        // A grid position is offset by first() into the list of the kind shown.
        return showsAlbums() ? works().getAlbum_list().get(position + first())
                : works().getVideo_list().get(position + first());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Object work = getItem(position);
        if (view == null) {
            // The card kind is chosen only when a view is made. A recycled view is bound as it is,
            // so it must match the kind of the work it gets.
            view = LayoutInflater.from(parent.getContext()).inflate(
                    showsAlbums() ? LayoutRes.star_work_album : LayoutRes.star_work_video, parent, false);
            view.setFocusable(true);
        }
        if (work instanceof StarAlbumInfoModel) {
            ((StarWorkAlbumView) view).bind((StarAlbumInfoModel) work);
        } else {
            ((StarWorkVideoView) view).bindModel((StarVideoInfoModel) work);
        }
        view.setTag(work);
        // This is the grid index. Add first() to reach the list index.
        view.setTag(IdRes.positionTag, Integer.valueOf(position));
        view.setOnKeyListener(fragment);
        view.setOnClickListener(fragment);
        return view;
    }
}
