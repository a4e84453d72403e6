/*
 * Feeds an endless, wrapping gallery of recommendation pictures. getCount reports a huge count,
 * and getPosition folds any position back into the list with a modulo, so getItem, getItemId and
 * getView all land on real entries. Item views come from a pool of five wrappers built in the
 * constructor: getView takes one from the pool when it gets no convertView, and each wrapper puts
 * itself back when it is detached from the window. Pictures are requested through ImageUtils with
 * this adapter as the clip listener, and onClipBitmap shapes them to the wall size with the
 * highlight bitmap.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.core.common.TPManager;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.RecommendResponse;
import com.letv.tv2.plugin.widget.NoAntiImageView;

import java.util.ArrayList;
import java.util.List;

public class ChannelGalleryWallAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener {

	private final Context mContext;
	private final List<RecommendResponse> mList;
	/**
	 * Fixed at construction, so entries added to the list later are never reached by the wrap in
	 * getPosition.
	 */
	private final int mCount;
	private final TPManager mTPManager;

	private Bitmap defaultBitmap = null;
	private Bitmap hightlight = null;

	/**
	 * These static sizes are read from LetvApp.LetvAppContext when the class first loads, so that
	 * context must already be set by then.
	 */
	public final static int GALLERYWALL_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.dimen_960dp);
	public final static int GALLERYWALL_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.dimen_280dp);
	private final int gallerywallWidth;
	private final int gallerywallHeight;
	public final static int MIRRORIMAGE_HEIGHT = 0;
	public final static int BORDER_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.dimen_6_67dp);
	public final static int CORNER_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.dimen_3_33dp);

	public ChannelGalleryWallAdapter(Context context, List<RecommendResponse> list) {
		mContext = context;
		mList = list;
		mCount = list.size();
		mTPManager = TPManager.getInstance(mContext);

		defaultBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.channel_recommend_default);
		hightlight = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.main_recommend_highlight);
		gallerywallWidth = GALLERYWALL_WIDTH;
		gallerywallHeight = GALLERYWALL_HEIGHT;
		// views is a field initializer, so it already exists when this runs; the loop fills the
		// pool with five ready views.
		for (int i = 0; i < 5; i++) {
			views.add(createView());
		}
	}
	
	
	/**
	 * The given width and height replace the static wall sizes in both createView and
	 * onClipBitmap.
	 */
	public ChannelGalleryWallAdapter(Context context, List<RecommendResponse> list, int width, int height) {
		mContext = context;
		mList = list;
		mCount = list.size();
		mTPManager = TPManager.getInstance(mContext);

		defaultBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.channel_recommend_default);
		hightlight = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.main_recommend_highlight);
		gallerywallWidth = width;
		gallerywallHeight = height;
		for (int i = 0; i < 5; i++) {
			views.add(createView());
		}
	}

	/**
	 * Recycles the shared bitmaps, so call this only after the last getView and clip call.
	 */
	public void destroy() {
		defaultBitmap.recycle();
		defaultBitmap = null;
		hightlight.recycle();
		hightlight = null;
	}

	public int getCount() {
		// Reported count is effectively unbounded, so the gallery never reaches an end; real
		// indexes come from getPosition. An empty list reports no items.
		return mCount != 0 ? Integer.MAX_VALUE : 0;
	}

	public Object getItem(int position) {
		// Example: with 3 entries, position 7 gives 7 % 3 = 1, the second entry.
		int realPosition = getPosition(position);
		return mList.get(realPosition);
	}

	public long getItemId(int position) {
		int realPosition = getPosition(position);
		return realPosition;
	}

	/**
	 * Spare item views: filled by the constructor and by RecycleLinearLayout on detach, and
	 * drained by getView.
	 */
	protected ArrayList<View> views = new ArrayList<View>();

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			if (views.size() > 0) {
				convertView = views.remove(0);
			} else {
				convertView = createView();
			}
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		NoAntiImageView image = holder.iv;
		int realPosition = getPosition(position);
		RecommendResponse model = mList.get(realPosition);
		// Passing this adapter as the clip listener sends the clipping of the loaded picture
		// through onClipBitmap.
		ImageUtils.showImageForSingleView(model.getBigpic(), image, defaultBitmap, this, new int[0]);
		return convertView;
	}

	class ViewHolder {
		public NoAntiImageView iv;
	}

	class RecycleLinearLayout extends LinearLayout {

		public RecycleLinearLayout(Context context) {
			super(context);
		}

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			View imageView = getChildAt(0);
			if (imageView != null) {
				((ImageView) imageView).setImageBitmap(null);
			}
			// The contains check keeps a view that is detached more than once from sitting twice
			// in the pool.
			if (!views.contains(this)) {
				views.add(this);
			}
		}
	}

	/**
	 * The image must be child 0, because onDetachedFromWindow clears getChildAt(0); FIT_XY
	 * stretches each picture to the wall size.
	 */
	private View createView() {
		NoAntiImageView image = new NoAntiImageView(mContext);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(gallerywallWidth, gallerywallHeight);
		image.setLayoutParams(lp);

		RecycleLinearLayout view = new RecycleLinearLayout(mContext);
		ViewHolder holder = new ViewHolder();
		holder.iv = image;
		view.addView(image);
		view.setTag(holder);
		return view;
	}

	private int getPosition(int pos) {
		// The zero case is only a guard, since getCount already reports 0 items for an empty list.
		return mCount != 0 ? pos % mCount : pos;
	}

	@Override
	public Bitmap onClipBitmap(Bitmap originalImage) {
		return ClipImageUtiles.createMirrorImage(originalImage, gallerywallWidth, gallerywallHeight, false, MIRRORIMAGE_HEIGHT, MIRRORIMAGE_HEIGHT, BORDER_WIDTH, CORNER_WIDTH, 1,
				hightlight);
	}
}
