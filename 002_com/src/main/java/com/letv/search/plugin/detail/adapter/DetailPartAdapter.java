/*
 * Builds the cells for a capped row of video parts. The row shows at most fifteen cells, and when
 * there are more videos than that, the last cell becomes a "more" entry instead of a fifteenth
 * video. For each position, getView picks the cell kind, inflates a new view or reuses a recycled
 * one with its holder, binds the name, thumbnail, duration and mask, and attaches the shared
 * listeners. DetailPartFocusListener reads the holder back from the view's plain tag to restyle
 * the cell on focus, so the holder that getView stores is the link between the two classes.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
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
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.util2.ThumbSizeUtils;
import com.letv.search.plugin.voice.VoiceCommands;

import java.util.ArrayList;
import java.util.List;

public final class DetailPartAdapter extends BaseAdapter {
	/**
	 * Backing list that callers fill through getVideos(). It can hold more videos than getCount()
	 * reports, because the visible count is capped.
	 */
	private final ArrayList<DetailVideoInfo> videos = new ArrayList<DetailVideoInfo>();

	private final LayoutInflater inflater;
	private final Context context;
	/**
	 * A single listener instance is shared by every cell. It reaches each cell's widgets through
	 * the view's tag, not through fields of this adapter.
	 */
	private final OnFocusChangeListener focusListener = new DetailPartFocusListener(this);

	private OnClickListener clickListener;
	private OnKeyListener keyListener;

	public DetailPartAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public DetailVideoInfo getVideo(int position) {
		return videos.get(position);
	}

	/**
	 * Returns the live list, so adding or clearing items changes what the adapter serves.
	 * BaseAdapter only redraws its views after notifyDataSetChanged() is called.
	 */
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
		// Caps the visible cells at fifteen. For example, 20 videos give 15 cells and 7 videos
		// give 7 cells.
		return Math.min(videos.size(), 15);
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The slot at position 14 becomes the "more" cell (type 1) only when there are more than
		// fifteen videos. With exactly fifteen videos, all fifteen cells are videos. With 16
		// videos, positions 0 to 13 are video cells and position 14 is the more cell.
		return (videos.size() > 15 && position >= 14) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		int type = getItemViewType(position);

		switch (type) {
		case 0:
			PartVideoHolder videoHolder;
			// A null convertView needs a new view and holder. Because getViewTypeCount() returns
			// 2, a recycled view always comes from the same type, so its tag holds a
			// PartVideoHolder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_detail_video_block, container, false);
				videoHolder = new PartVideoHolder(this, convertView);
				convertView.setTag(videoHolder);
				ScreenAdapter.getInstance();
			} else {
				videoHolder = (PartVideoHolder) convertView.getTag();
			}
			// The tag of a type-0 cell is read here only to reach the holder. Type-1 cells never
			// call getVideo, so the video at index 14 and beyond is never bound.
			DetailVideoInfo video = videoHolder.adapter.getVideo(position);
			String name = video.getName();
			String tag = video.getTag();
			videoHolder.nameView.setText(name);
			if (video.getImage() != null && videoHolder.imageView != null) {
				videoHolder.imageView.displayUrl(ThumbSizeUtils.getFirstAvailableSize(video.getImage(), 0), (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
			}
			// The duration string is parsed as a whole number before it is formatted. A blank or
			// non-numeric value leaves the text empty, and the focus listener checks for that
			// empty text to keep the duration hidden.
			if (!StringUtils2.isEmpty(video.getDuration())) {
				String str;
				try {
					str = TimeFormatUtils.formatDuration(Integer.parseInt(video.getDuration()));
				} catch (NumberFormatException e) {
					str = null;
				}
				if (!StringUtils2.isEmpty(str)) {
					videoHolder.durationView.setText(str);
				} else {
					videoHolder.durationView.setText("");
				}
			} else {
				videoHolder.durationView.setText("");
			}

			// The mask is hidden only when the name and the tag are both empty. The tag is read
			// solely for this check.
			if (TextUtils.isEmpty(name) && TextUtils.isEmpty(tag)) {
				videoHolder.maskView.setVisibility(View.INVISIBLE);
			} else {
				videoHolder.maskView.setVisibility(View.VISIBLE);
			}
			VoiceCommands.setVoiceCommand(convertView, video.getName());
			break;
		case 1:
			// The more cell carries no per-item data, so a recycled one needs no rebinding. Its
			// label is set once in PartMoreHolder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_detail_part_more, container, false);
				convertView.setTag(new PartMoreHolder(this, convertView));
				ScreenAdapter.getInstance();
			}

			// The more cell registers the whole string array from resources with VoiceCommands,
			// while a video cell passes only its name.
			VoiceCommands.setVoiceCommand(convertView, context.getResources().getStringArray(R.array.leso_voice_more_segments));
			break;
		}

		// Listeners are reattached on every bind, so a later call to setClickListener or
		// setKeyListener reaches recycled views the next time they are bound.
		convertView.setOnKeyListener(keyListener);
		convertView.setOnClickListener(clickListener);
		convertView.setOnFocusChangeListener(focusListener);
		// The position is stored under a keyed tag. This leaves the plain tag, which holds the
		// holder that the focus listener casts, untouched.
		convertView.setTag(R.id.position_index, position);
		return convertView;
	}
}
