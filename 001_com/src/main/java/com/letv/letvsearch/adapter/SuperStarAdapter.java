/*
 * Adapts a list of string-keyed maps to grid cells showing the values of aid, title and type as
 * text, plus a poster loaded from url. The adapter passes itself to ImageUtils as the clip
 * listener, so downloaded bitmaps are handed to onClipBitmap, and defaultBitmap serves as the
 * placeholder. The list is fixed when the adapter is built.
 */
package com.letv.letvsearch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.letvsearch.R;
import com.letv.letvsearch.utils.Constants;

import java.util.List;
import java.util.Map;

public class SuperStarAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener {
	/**
	 * Each map must hold non-null values for aid, title, type and url, because getView calls
	 * toString on each one; a missing key throws NullPointerException.
	 */
	private final List<? extends Map<String, ?>> mData;
	private final Context context;
	private Bitmap defaultBitmap = null;

	public SuperStarAdapter(List<? extends Map<String, ?>> data, Context context) {
		mData = data;
		this.context = context;
		this.defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.default_loading_bg);
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_superstar_album, null);
			viewHolder.aid = (TextView) convertView.findViewById(R.id.aid);
			viewHolder.title = (TextView) convertView.findViewById(R.id.griditem_title);
			viewHolder.type = (TextView) convertView.findViewById(R.id.griditem_type);
			viewHolder.pic = (ImageView) convertView.findViewById(R.id.griditem_pic);
			convertView.setTag(viewHolder);
		}

		// The holder is read from the tag whether the view is new or recycled, so all four fields
		// are rewritten for every position.
		viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.aid.setText(mData.get(position).get("aid").toString());
		viewHolder.title.setText(mData.get(position).get("title").toString());
		viewHolder.type.setText(mData.get(position).get("type").toString());
		// Passing this registers onClipBitmap as the clip callback for this poster.
		ImageUtils.showImageForSingleView(mData.get(position).get("url").toString(), viewHolder.pic,
				defaultBitmap, this);

		return convertView;
	}

	static class ViewHolder {
		private TextView aid;
		private TextView type;
		private TextView title;
		private ImageView pic;
	}

	@Override
	public Bitmap onClipBitmap(Bitmap bitmap) {
		// Clips to the search poster size in pixels, with each float cut to an int. For example,
		// 320.5f becomes 320.
		return ClipImageUtiles.createMirrorImage(bitmap, (int) Constants.WIDTH_SEARCH,
				(int) Constants.HEIGHT_SEARCH, false, 0, 0, 0, 3, 1, null);
	}
}
