/*
 * Binds a list of AppInfo entries to list rows that show an icon and a title. An entry with both a
 * name and an icon string gets its icon through ImageUtils, with defaultBitmap as the placeholder.
 * Any other entry falls back to its ResolveInfo: the label is set at once, and the icon is loaded
 * from the PackageManager by an AsyncTask on a shared pool. Each row's ViewHolder keeps its
 * pending task, so a recycled row can cancel the load started for its previous position.
 * notifyAdapterSet swaps the backing list and redraws.
 */
package com.letv.letvsearch.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.utils.ImageUtils;
import com.letv.letvsearch.R;
import com.letv.letvsearch.model.AppInfo;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalSearchAdapter extends BaseAdapter {
	/**
	 * Decoded once in the constructor and shared by every row as the placeholder icon.
	 */
	private final Bitmap defaultBitmap;
	private ArrayList<AppInfo> appInfo;
	private final Context context;
	private final PackageManager packageManager;

	/**
	 * The pool is shared by all icon tasks of this adapter, so at most three icons load at once
	 * and later tasks wait in its queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	public LocalSearchAdapter(Context context, ArrayList<AppInfo> appinfos, PackageManager packageManager) {
		this.appInfo = appinfos;
		this.context = context;
		this.packageManager = packageManager;
		this.defaultBitmap = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.default_letv_store);
	}

	/**
	 * Keeps the given list reference as is; a null list makes getCount return 0.
	 */
	public void notifyAdapterSet(ArrayList<AppInfo> appinfos) {
		this.appInfo = appinfos;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return appInfo == null ? 0 : appInfo.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_localapp, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.appicon);
			viewHolder.title = (TextView) convertView.findViewById(R.id.apptitle);

			convertView.setTag(viewHolder);
		}

		viewHolder = (ViewHolder) convertView.getTag();
		// A cancelled AsyncTask gets onCancelled instead of onPostExecute. This stops a load for
		// an earlier position from painting onto this recycled ImageView, even though
		// cancel(false) lets loadIcon run to its end.
		if (viewHolder.task != null) {
			viewHolder.task.cancel(false);
			viewHolder.task = null;
		}
		if (position >= appInfo.size()) {
			return null;
		}
		AppInfo appInfoTemp = appInfo.get(position);
		if (appInfoTemp == null) {
			return convertView;
		}
		String appName = appInfoTemp.getName();
		String appIcon = appInfoTemp.getIcon();

		// Both strings must be non-empty for the ImageUtils path. For example, a name with an
		// empty icon string goes to the ResolveInfo branch, where the title comes from loadLabel
		// rather than from getName.
		if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(appIcon)) {
			ImageUtils.showImageForSingleView(appIcon, viewHolder.image, defaultBitmap, null);
			viewHolder.title.setText(appName);
		} else {
			// The placeholder is set first so the row does not keep the previous item's icon while
			// the background load runs.
			viewHolder.image.setImageBitmap(defaultBitmap);
			ResolveInfo resolveInfo = appInfoTemp.getmResolveInfo();
			// With no ResolveInfo, no task starts and the title keeps whatever text the view
			// already held.
			if (resolveInfo != null) {
				LocalAppAsyncTask task = new LocalAppAsyncTask(viewHolder.image, resolveInfo);
				viewHolder.task = task;
				task.executeOnExecutor(executor);
				// The label loads on the UI thread; only the icon load is moved off it.
				String label = resolveInfo.loadLabel(packageManager).toString();
				viewHolder.title.setText(label);
			}
		}

		return convertView;
	}

	static class ViewHolder {
		private ImageView image;
		private TextView title;
		private LocalAppAsyncTask task;
	}

	/**
	 * Loads one ResolveInfo icon off the UI thread and applies it to the ImageView it was built
	 * with; its Integer parameters are not read.
	 */
	private class LocalAppAsyncTask extends AsyncTask<Integer, Integer, Drawable> {
		private final ImageView iv;
		private final ResolveInfo rf;

		public LocalAppAsyncTask(ImageView iv, ResolveInfo rf) {
			this.iv = iv;
			this.rf = rf;
		}

		@Override
		protected Drawable doInBackground(Integer... params) {
			return (rf.loadIcon(packageManager));
		}

		@Override
		protected void onPostExecute(Drawable result) {
			if (iv != null && result != null) {
				iv.setImageDrawable(result);
			}
			super.onPostExecute(result);
		}
	}
}
