package com.letv.letvsearch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.letvsearch.SearchDrawables;
import com.letv.letvsearch.SearchIds;
import com.letv.letvsearch.SearchLayouts;
import com.letv.letvsearch.model.LocalData;
import com.letv.letvsearch.utils.LocalSearchDataUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The local search's pictures: each one's thumbnail, made in the background, and its title. */
public class PictureGridAdapter extends BaseAdapter {
	final Context context;
	private List<LocalData> items;
	/**
	 * At most three thumbnails are made at a time. The adapter's tasks share this pool.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	public PictureGridAdapter(Context context, List<LocalData> items) {
		this.context = context;
		this.items = items;
	}

	public void updateData(List<LocalData> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(SearchLayouts.local_media_item, parent, false);
		}
		LocalData item = items.get(position);
		ImageView image = (ImageView) convertView.findViewById(SearchIds.media_item_image);
		((TextView) convertView.findViewById(SearchIds.media_item_title)).setText(item.title);
		// The placeholder goes in first, so a reused row does not keep the last file's thumbnail
		// until the new one arrives.
		image.setImageResource(SearchDrawables.default_poster);
		// onPostExecute checks this tag before setting a thumbnail.
		image.setTag(item.path);
		// A new task starts on every call, even when the same row is drawn again.
		new ThumbnailTask(image, item.path).executeOnExecutor(executor);
		return convertView;
	}

	/**
	 * This runs on a pool thread. Subclasses give their own kind of thumbnail.
	 */
	Bitmap loadThumbnail(String path, int width, int height) {
		return LocalSearchDataUtil.getInstance().getImageThumbnailFromLocal(path, width, height);
	}

	private class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
		private final ImageView image;
		private final String path;
		private final int width;
		private final int height;

		ThumbnailTask(ImageView image, String path) {
			this.image = image;
			this.path = path;
			ViewGroup.LayoutParams params = image.getLayoutParams();
			// MATCH_PARENT (-1) and WRAP_CONTENT (-2) are raised to 1, so the size is never zero
			// or negative. For example, -1 gives 1 and 180 stays 180.
			this.width = Math.max(params.width, 1);
			this.height = Math.max(params.height, 1);
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			// Any failure gives null, and the placeholder stays.
			try {
				return loadThumbnail(path, width, height);
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// the row may show another file by now
			if (bitmap != null && path.equals(image.getTag())) {
				image.setImageBitmap(bitmap);
			}
		}
	}
}
