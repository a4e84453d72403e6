/*
 * Loads an album's clips into the adapter. On each load it clears the adapter's items, adds every
 * video whose type is not "1", and notifies the adapter so the list redraws.
 */
package com.letv.leso.fragment;

import android.content.Context;

import com.letv.leso.StringRes;
import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class DetailVideoClipsFragment extends DetailForeshowFragment {

	@Override
	public final String getTitle(Context context) {
		return context.getString(StringRes.video_clips_title);
	}
	
	@Override
	protected final void loadVideos() {
		adapter.getItems().clear();
		List<DetailVideoInfo> list = new ArrayList<DetailVideoInfo>();
		for (DetailVideoInfo video : album.getVideoList()) {
			if (!"1".equals(video.getVideoType())) {
				list.add(video);
			}
		}
		adapter.getItems().addAll(list);
		adapter.notifyDataSetChanged();
	}
}
