/*
 * Abstract base that holds the state shared by a video list adapter: the backing list, context,
 * inflater, and click and key listeners. It serves the full list with no cap. Subclasses must
 * supply getView, and the final accessors keep subclasses from changing how items and listeners
 * are reached.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.BaseAdapter;

import com.letv.search.plugin.detail.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class DetailVideoBaseAdapter extends BaseAdapter {
	/**
	 * Live list that callers fill through getVideos(). BaseAdapter redraws only after
	 * notifyDataSetChanged().
	 */
	protected final List<DetailVideoInfo> videos = new ArrayList<DetailVideoInfo>();

	protected final Context context;
	protected final LayoutInflater inflater;

	protected OnClickListener clickListener;
	protected OnKeyListener keyListener;

	public DetailVideoBaseAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public final DetailVideoInfo getVideo(int position) {
		return videos.get(position);
	}

	public final List<DetailVideoInfo> getVideos() {
		return videos;
	}

	public final void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void setKeyListener(OnKeyListener keyListener) {
		this.keyListener = keyListener;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return getVideo(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
	}
}
