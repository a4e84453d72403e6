/*
 * Builds a capped row of related resources. At most fifteen cells are shown, and when there are
 * more resources, the slot at position 14 becomes a "more" cell. Resource cells pick the first
 * non-empty image of three sizes, bind the title, subtitle and album flag, and register the title
 * with VoiceCommands. RelationPartFocusListener reads the holder from each view's plain tag and
 * restyles the cell according to its holder type and album flag.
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

public final class RelationPartAdapter extends BaseAdapter {
	/**
	 * Live backing list. It may hold more entries than the fifteen that getCount() exposes.
	 */
	private final ArrayList<Resource> resources = new ArrayList<Resource>();

	private final LayoutInflater inflater;
	private final Context context;
	private final OnFocusChangeListener focusListener = new RelationPartFocusListener(this);

	private OnClickListener clickListener;
	private OnKeyListener keyListener;

	public RelationPartAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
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
		// Caps the visible cells at fifteen. For example, 30 resources show 15 cells and 4
		// resources show 4 cells.
		return Math.min(resources.size(), 15);
	}

	@Override
	public Object getItem(int position) {
		return getResource(position);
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
		// Position 14 switches to the more cell only when there are more than fifteen resources.
		// With exactly fifteen, all fifteen cells are resources. With 16, positions 0 to 13 are
		// resources and position 14 is the more cell.
		return (resources.size() > 15 && position >= 14) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		int type = getItemViewType(position);

		switch (type) {
		case 0:
			RelationPartVideoHolder videoHolder;
			// A recycled type-0 view always carries a RelationPartVideoHolder, because
			// getViewTypeCount() keeps the two cell kinds in separate recycling pools.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_homepage_block, container, false);
				videoHolder = new RelationPartVideoHolder(this, convertView);
				convertView.setTag(videoHolder);
				ScreenAdapter.getInstance();
			} else {
				videoHolder = (RelationPartVideoHolder) convertView.getTag();
			}

			Resource resource = videoHolder.adapter.getResource(position);
			String imageUrl = null;
			// Images are tried in the order 400x300, then 615x225, then 929x466, taking the first
			// non-empty URL. For example, if only 929x466 is set, that URL is used. If all three
			// are empty, null is passed to displayUrl.
			if (!StringUtils2.isEmpty(resource.getImg400x300())) {
				imageUrl = resource.getImg400x300();
			} else if (!StringUtils2.isEmpty(resource.getImg615x225())) {
				imageUrl = resource.getImg615x225();
			} else if (!StringUtils2.isEmpty(resource.getImg929x466())) {
				imageUrl = resource.getImg929x466();
			}
			if (videoHolder.imageView != null) {
				videoHolder.imageView.displayUrl(imageUrl, (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
			}
			// An isAlbum value of 1 marks an album. RelationPartFocusListener reads the flag to
			// keep the play icon hidden for albums.
			videoHolder.isAlbum = resource.getIsAlbum() == 1;
			String title = resource.getTitle();
			String subTitle = resource.getSubTitle();

			videoHolder.nameView.setText(title);
			videoHolder.descriptionView.setText(subTitle);
			// Both text views are made visible before one may be set to GONE, so a recycled view
			// does not keep GONE from an earlier item. An empty title hides the name, and
			// otherwise an empty subtitle hides the description.
			if (StringUtils2.isEmpty(title) && StringUtils2.isEmpty(subTitle)) {
				videoHolder.maskView.setVisibility(View.INVISIBLE);
			} else {
				videoHolder.maskView.setVisibility(View.VISIBLE);
				videoHolder.nameView.setVisibility(View.VISIBLE);
				videoHolder.descriptionView.setVisibility(View.VISIBLE);
				if (StringUtils2.isEmpty(title)) {
					videoHolder.nameView.setVisibility(View.GONE);
				} else if (StringUtils2.isEmpty(subTitle)) {
					videoHolder.descriptionView.setVisibility(View.GONE);
				}
			}

			VoiceCommands.setVoiceCommand(convertView, resource.getTitle());
			break;
		case 1:
			// The more cell's label is fixed in RelationPartMoreHolder, so a recycled more cell is
			// not rebound.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_detail_part_more, container, false);
				convertView.setTag(new RelationPartMoreHolder(this, convertView));
				ScreenAdapter.getInstance();
			}

			// The more cell registers the string array for related items with VoiceCommands, while
			// resource cells pass only their title.
			VoiceCommands.setVoiceCommand(convertView, context.getResources().getStringArray(R.array.leso_voice_more_related));
			break;
		}

		convertView.setOnFocusChangeListener(focusListener);
		convertView.setOnKeyListener(keyListener);
		convertView.setOnClickListener(clickListener);
		// The position goes under a keyed tag, leaving the holder in the plain tag for the focus
		// listener.
		convertView.setTag(R.id.position_index, position);
		return convertView;
	}
}
