/*
 * Image view that shows a placeholder drawable and waits for its first layout before starting a
 * Universal Image Loader request. Each displayUrl call resets the view to the placeholder and
 * builds an ImageLoadTask. If the view has already been laid out, that task is posted to the main
 * handler at once. Otherwise it is kept as the pending task and layout posts it later. Before
 * layout, each call with a non-empty url overwrites the pending task, so the latest such request
 * is the one that runs.
 */
package com.letv.search.plugin.ux.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.core.log.Logger2;
import com.letv.core.util.HandlerUtils2;
import com.letv.search.plugin.PluginStyleables;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Image view that loads an image from a given url. Loading starts only after
 * the view has been laid out.
 */
public class ControllableImageView extends ImageView {

	public static void prepare() {
	}

	/**
	 * Placeholder shown while loading and on failure. ImageLoadTask reads this field when it runs,
	 * so a change made before a posted task executes is picked up by that task.
	 */
	Drawable drawable = null;

	public ControllableImageView(Context context) {
		this(context, null);
	}

	public ControllableImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ControllableImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				PluginStyleables.controllableImageView);
		// Index 0 of the styleable holds the placeholder. When the attribute is absent,
		// getDrawable yields null and no placeholder is shown.
		drawable = a.getDrawable(0);
		a.recycle();
		setImageDrawable(drawable);
	}

	private void loadImage(String url, BitmapProcessor postprocessor,
			BitmapDisplayer bitmapDisplayer) {
		// The view is reset to the placeholder before the url is checked. An empty url therefore
		// leaves only the placeholder, or nothing when the placeholder is null.
		setImageDrawable(drawable);
		if (!TextUtils.isEmpty(url)) {
			pendingTask = new ImageLoadTask(this, url, postprocessor,
					bitmapDisplayer);
			if (laidOut) {
				HandlerUtils2.getMainHandler().post(pendingTask);
				pendingTask = null;
			}
		}
	}

	public final void setPlaceholderResource(int resId) {
		drawable = getResources().getDrawable(resId);
		// The new placeholder is shown right away only when no image is currently set. Otherwise
		// it takes effect on the next load.
		if (this.getDrawable() == null) {
			this.setImageDrawable(drawable);
		}
	}

	/**
	 * Unlike setPlaceholderResource, this only stores the rounded placeholder. It appears on
	 * screen at the next displayUrl call.
	 */
	public final void setRoundedPlaceholder(int resId, int radius) {
		RoundedBitmapDrawable placeHolder = RoundedBitmapDrawableFactory.create(
				getResources(), BitmapFactory.decodeResource(getResources(), resId));
		placeHolder.getPaint();
		placeHolder.getBitmap();
		placeHolder.setCornerRadius(radius);
		drawable = placeHolder;
	}

	/**
	 * Display image from specified url.
	 */
	public final void displayUrl(String url) {
		loadImage(url, null, null);
	}

	/**
	 * Display image from specified url with the given postprocessor.
	 */
	public final void displayUrl(String url, BitmapProcessor listener) {
		loadImage(url, listener, null);
	}

	public final void displayUrl(String url,
			BitmapDisplayer bitmapDisplayer) {
		loadImage(url, null, bitmapDisplayer);
	}

	/**
	 * Set on the first layout and never reset. It decides whether a load is posted at once or kept
	 * in pendingTask.
	 */
	private boolean laidOut = false;
	private Runnable pendingTask;

	@Override
	public void layout(int l, int t, int r, int b) {
		super.layout(l, t, r, b);
		this.laidOut = true;
		if (pendingTask != null) {
			HandlerUtils2.getMainHandler().post(pendingTask);
			pendingTask = null;
		}
	}

	/**
	 * Shared listener that every ImageLoadTask falls back to; it writes failed loads to the
	 * critical-path log.
	 */
	static SimpleImageLoadingListener defaultLoadListener = new LoadFailureLogger();

	private Logger2 logger = new Logger2("ControllableImageView");
}
