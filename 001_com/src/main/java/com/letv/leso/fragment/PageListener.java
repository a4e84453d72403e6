package com.letv.leso.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.model.StarVideoInfoModel;
import com.letv.leso.view.StarWorkVideoView;

/**
 * The grid of the player page's videos tab: the videos after the six the profile tab shows, each
 * a work card carrying its video (tag) and position (IdRes.tag_position) for the tab's key and
 * click handling.
 */
final class PageListener extends BaseAdapter {

    /** The profile tab shows the first six videos. */
    private static final int FIRST = 6;

    private final PlayerVideosFragment fragment;

    PageListener(PlayerVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Without an activity or a list the count is 0, so the grid builds no views.
        if (fragment.getActivity() == null || fragment.videosModel.getVideo_list() == null) {
            return 0;
        }
        // Example: 10 videos give a count of 4. Six or fewer give 0.
        return Math.max(0, fragment.videosModel.getVideo_list().size() - FIRST);
    }

    @Override
    public StarVideoInfoModel getItem(int position) {
        // Grid position 0 is list index 6, the first video the profile tab leaves out.
        return fragment.videosModel.getVideo_list().get(position + FIRST);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.star_work_video, parent, false);
            // Only a new view is made focusable. A recycled one keeps its state.
            view.setFocusable(true);
        }
        StarVideoInfoModel video = getItem(position);
        ((StarWorkVideoView) view).bindModel(video);
        view.setTag(video);
        // This is the grid index. Add FIRST to reach the list index.
        view.setTag(IdRes.tag_position, Integer.valueOf(position));
        view.setOnKeyListener(fragment);
        view.setOnClickListener(fragment);
        return view;
    }
}
