/*
 * Adapter over the fragment's video list minus its first six entries, so adapter index i maps to
 * list index i + 6. Each view binds its video, tags itself with the adapter position and the
 * video, and sends key and click events to the fragment.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.view.StarWorkVideoView;

final class PlayerVideosAdapter extends BaseAdapter {
    final PlayerVideosFragment fragment;

    PlayerVideosAdapter(PlayerVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // With no activity the grid is reported empty.
        if (fragment.getActivity() == null) {
            return 0;
        } else {
            // Example: 10 videos give 4 cells, showing list entries 6 to 9; the fragment builds
            // the grid only when there are more than 6.
            return fragment.videosModel.getVideo_list().size() - 6;
        }
    }

    @Override
    public final Object getItem(int index) {
        return fragment.videosModel.getVideo_list().get(index + 6);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.star_work_profile_video, null);
            ScreenAdapter.getInstance();
        }

        StarWorkVideoView videoView = (StarWorkVideoView) convertView.findViewById(R.id.star_work_profile_container);
        videoView.bindVideo(fragment.videosModel.getVideo_list().get(position + 6));

        convertView.setTag(R.id.position_index, position);
        convertView.setTag(fragment.videosModel.getVideo_list().get(position + 6));

        convertView.setOnKeyListener(fragment);
        convertView.setOnClickListener(fragment);

        return convertView;
    }
}
