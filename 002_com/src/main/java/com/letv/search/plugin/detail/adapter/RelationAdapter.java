/*
 * Builds uncapped cells for related resources, each with a title, subtitle, 400x300 image and an
 * album flag. getView stores a RelationViewHolder in the view's plain tag and records on it
 * whether the resource is an album. RelationFocusListener later reads that flag to keep the play
 * icon hidden for albums.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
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
import com.letv.search.plugin.detail.model.RelationModel.Resource;
import com.letv.search.plugin.voice.VoiceCommands;

import java.util.ArrayList;
import java.util.List;

public final class RelationAdapter extends BaseAdapter {
	/**
	 * Live list of resources returned by getResources(). Every entry becomes one cell.
	 */
	private final List<Resource> resources = new ArrayList<Resource>();

	private final LayoutInflater inflater;
	/**
	 * One focus listener is shared by all cells. It reads each cell's holder and album flag from
	 * the view tag.
	 */
	private final OnFocusChangeListener focusListener = new RelationFocusListener(this);

	private OnClickListener clickListener;
	private OnKeyListener keyListener;

	public RelationAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public Resource getResource(int position) {
		return resources.get(position);
	}

	public List<Resource> getResources() {
		return resources;
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setKeyListener(OnKeyListener keyListener) {
		this.keyListener = keyListener;
	}

	@Override
	public int getCount() {
		return resources.size();
	}

	@Override
	public Object getItem(int position) {
		return getResource(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		RelationViewHolder holder;
		// A null convertView needs a new view and holder. A recycled view already carries its
		// RelationViewHolder in the plain tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_homepage_block, container, false);
			holder = new RelationViewHolder(this, convertView);
			convertView.setTag(holder);
			ScreenAdapter.getInstance();
		} else {
			holder = (RelationViewHolder) convertView.getTag();
		}

		Resource resource = holder.adapter.getResource(position);
		String title = resource.getTitle();
		String subTitle = resource.getSubTitle();

		holder.titleView.setText(title);
		holder.subTitleView.setText(subTitle);
		// When both texts are empty, only the mask is hidden. Otherwise both text views are made
		// visible first, because a recycled view may still have one set to GONE from an earlier
		// item.
		if (StringUtils2.isEmpty(title) && StringUtils2.isEmpty(subTitle)) {
			holder.maskView.setVisibility(View.INVISIBLE);
		} else {
			holder.maskView.setVisibility(View.VISIBLE);
			holder.subTitleView.setVisibility(View.VISIBLE);
			holder.titleView.setVisibility(View.VISIBLE);
			// At most one text view is removed. An empty title hides the title, and otherwise an
			// empty subtitle hides the subtitle. For example, title "" with subtitle "A" shows
			// only the subtitle.
			if (StringUtils2.isEmpty(title)) {
				holder.titleView.setVisibility(View.GONE);
			} else if (StringUtils2.isEmpty(subTitle)) {
				holder.subTitleView.setVisibility(View.GONE);
			}
		}

		if (holder.imageView != null) {
			// Only the 400x300 image URL is used here, with no fallback to other sizes.
			holder.imageView.displayUrl(resource.getImg400x300(), (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
		}
		// An isAlbum value of 1 marks an album. The flag is kept on the holder for the focus
		// listener.
		holder.isAlbum = resource.getIsAlbum() == 1;

		convertView.setOnKeyListener(keyListener);
		convertView.setOnFocusChangeListener(focusListener);
		convertView.setOnClickListener(clickListener);
		// The position is stored under a keyed tag so the plain tag keeps the holder that the
		// focus listener casts.
		convertView.setTag(R.id.position_index, position);
		VoiceCommands.setVoiceCommand(convertView, resource.getTitle());
		return convertView;
	}
}
