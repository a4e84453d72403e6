/*
 * Backs a grid of album search results, each item a poster with a title.
 * notifyDataSetChanged(ArrayList) replaces the list and refreshes the grid. addAlbums and
 * clearAlbums change the list in place and do not refresh it, so a later notifyDataSetChanged() is
 * needed before the grid shows the change. Posters load through ImageUtils with defaultBitmap and
 * this adapter as clip listener, and destroy recycles both bitmaps.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.log.Logger;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvSetting;
import com.letv.tv.R;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.utils.DimensUtils;

import java.util.ArrayList;

public class ChannelSearchAlbumAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener,
		LetvSetting {

	private final Logger logger = new Logger(getClass().getSimpleName());
	private static class ViewHolder {
		RelativeLayout channel_album_item_layout;
		ImageView imgUrl;
		TextView title;
	}

	/**
	 * Can be replaced, or set to null, through notifyDataSetChanged(ArrayList), which is why
	 * getCount checks for null.
	 */
	private ArrayList<AlbumInfo> albums = new ArrayList<AlbumInfo>();
	private final LayoutInflater mLayoutInflater;
	private final Context mContext;
	private Bitmap defaultBitmap = null;
	private Bitmap hightlight = null;
	/**
	 * Focus padding values read from a resource array; each item layout carries them under the
	 * focus_tag key.
	 */
	private final int[] padding;

	public ChannelSearchAlbumAdapter(Context context) {
		mContext = context;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		padding = mContext.getResources().getIntArray(R.array.wheel_search_grid_view_item_focus_padding);

		defaultBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.galleryflow_vertical);
		hightlight = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.galleryflow_vertical_highlight);
	}
	
	public void destroy() {
		defaultBitmap.recycle();
		defaultBitmap = null;
		hightlight.recycle();
		hightlight = null;
	}
	

	@Override
	public int getCount() {
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// New item views are inflated only when there is nothing to recycle; the holder stored
			// as the tag saves repeated findViewById calls.
			convertView = mLayoutInflater.inflate(R.layout.channel_search_album_item, null);
			viewHolder.channel_album_item_layout = (RelativeLayout) convertView.findViewById(R.id.channel_search_album_item_layout);
			viewHolder.channel_album_item_layout.setTag(com.letv.tv.plugin.R.id.focus_tag, padding);
			viewHolder.imgUrl = (ImageView) convertView.findViewById(R.id.channel_search_album_img);
			viewHolder.title = (TextView) convertView.findViewById(R.id.channel_search_album_title);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A position past the end of the list leaves the recycled view showing its earlier
		// content.
		if (position <= (albums.size() - 1)) {
			AlbumInfo aAlbum = albums.get(position);
			viewHolder.title.setText(aAlbum.getName());

			// Prefers the 300x400 vertical poster and falls back to the small image when that URL
			// is null or empty.
			String imgUrl = TextUtils.isEmpty(aAlbum.getImg_vertical_300x400()) ? aAlbum.getSmallImage() : aAlbum.getImg_vertical_300x400();
			ImageUtils.showImageForSingleView(imgUrl, viewHolder.imgUrl, defaultBitmap, this, new int[0]);
		}
		return convertView;
	}

	/**
	 * Keeps the caller's list itself, so later changes the caller makes to it show up here too.
	 */
	public void notifyDataSetChanged(ArrayList<AlbumInfo> array) {
		this.albums = array;
		notifyDataSetChanged();
	}

	public void addAlbums(ArrayList<AlbumInfo> albumArray) {
		this.albums.addAll(albumArray);
	}

	// 清空
	public void clearAlbums() {
		this.albums.clear();
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<AlbumInfo> getAlbums() {
		return this.albums;
	}

	@Override
	public Bitmap onClipBitmap(Bitmap originalImage) {
		// Uses the same clip routine as ChannelGalleryWallAdapter, but with the DimensUtils
		// gallery flow sizes.
		return ClipImageUtiles.createMirrorImage(originalImage, DimensUtils.GALLERYFLOW_WIDTH, DimensUtils.GALLERYFLOW_HEIGHT,
				false, 0, 0, 0, DimensUtils.CORNER_WIDTH, 1, hightlight);
	}

}
