/*
 * Builds uncapped video cells for a list of DetailVideoInfo. Each cell is bound the same way as a
 * DetailPartAdapter video cell: name, first available thumbnail, formatted duration and mask.
 * There is only one view type, so a recycled view's plain tag always holds a
 * DetailVideoViewHolder. DetailVideoFocusListener reads that holder back to toggle the play icon
 * and the duration label on focus.
 */
package com.letv.search.plugin.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.TimeFormatUtils;
import com.letv.search.plugin.detail.activity.DetailMoreSeriesActivity;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.util2.ThumbSizeUtils;

import java.util.ArrayList;
import java.util.List;

public final class DetailVideoAdapter extends BaseAdapter {
	/**
	 * Live backing list returned by getVideos(). Every item is shown, because getCount() has no
	 * cap here.
	 */
	private final List<DetailVideoInfo> videos = new ArrayList<DetailVideoInfo>();

	private final LayoutInflater inflater;
	/**
	 * One focus listener is shared by all cells. It depends on the holder that getView stores in
	 * each view's plain tag.
	 */
	private final OnFocusChangeListener focusListener = new DetailVideoFocusListener(this);

	private OnClickListener clickListener;
	private OnKeyListener keyListener;

	/**
	 * Only the inflater is kept from the activity. No other reference to the activity is stored.
	 */
	public DetailVideoAdapter(DetailMoreSeriesActivity activity) {
		inflater = LayoutInflater.from(activity);
	}

	public DetailVideoInfo getVideo(int position) {
		return videos.get(position);
	}

	public List<DetailVideoInfo> getVideos() {
		return videos;
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setKeyListener(OnKeyListener keyListener) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		DetailVideoViewHolder holder;
		// A new view gets a holder in its plain tag, and a recycled view reuses the holder already
		// there.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_detail_video_block, container, false);
			holder = new DetailVideoViewHolder(this, convertView);
			convertView.setTag(holder);
			ScreenAdapter.getInstance();
		} else {
			holder = (DetailVideoViewHolder) convertView.getTag();
		}
		DetailVideoInfo video = holder.adapter.getVideo(position);
		String name = video.getName();
		String tag = video.getTag();
		holder.nameView.setText(name);
		if (video.getImage() != null && holder.imageView != null) {
			// The first available thumbnail size is used, starting from index 0. The image is
			// skipped when the video has no image or the layout lacks iv_bg.
			holder.imageView.displayUrl(ThumbSizeUtils.getFirstAvailableSize(video.getImage(), 0), (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
		}
		// The duration is parsed as an integer; a non-numeric value counts as
		// unformattable. An empty or unformattable duration leaves the text empty, which
		// the focus listener treats as "hide".
		if (!StringUtils2.isEmpty(video.getDuration())) {
			String str;
			try {
				str = TimeFormatUtils.formatDuration(Integer.parseInt(video.getDuration()));
			} catch (NumberFormatException e) {
				str = null;
			}
			if (!StringUtils2.isEmpty(str)) {
				holder.durationView.setText(str);
			} else {
				holder.durationView.setText("");
			}
		} else {
			holder.durationView.setText("");
		}

		// The mask is hidden only when the name and the tag are both empty.
		if (TextUtils.isEmpty(name) && TextUtils.isEmpty(tag)) {
			holder.maskView.setVisibility(View.INVISIBLE);
		} else {
			holder.maskView.setVisibility(View.VISIBLE);
		}

		// Listeners are attached on every bind, so recycled views pick up the current click and
		// key handlers.
		convertView.setOnKeyListener(keyListener);
		convertView.setOnFocusChangeListener(focusListener);
		convertView.setOnClickListener(clickListener);
		// The position is stored under a keyed tag, which keeps the holder in the plain tag that
		// the focus listener reads.
		convertView.setTag(R.id.position_index, position);
		return convertView;
	}
}
