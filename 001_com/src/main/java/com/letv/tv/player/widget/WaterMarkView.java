/*
 * Shows a watermark image loaded from a URL and places it with layout margins. showWatermark reads
 * the URL, duration and corner code from a WaterMarkImage set beforehand; showImage and
 * showImageWithListener take the URL and position directly. Every path clears the current bitmap
 * and queues a CacheTask whose WatermarkLoadListener gets the position, animation, callback and
 * duration. applyMargins writes margins and size into the layout params of this view or of a given
 * group.
 */
package com.letv.tv.player.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.letv.core.common.CacheTask;
import com.letv.core.common.TPManager;
import com.letv.core.http.bean.WaterMarkImage;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.tv.player.DimenIds;

public class WaterMarkView extends ImageView {

	private final Context context;

	public WaterMarkView(Context context) {
		this(context, null);
	}

	public WaterMarkView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WaterMarkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		// Screen size is read into static fields, so the last view built sets it for all;
		// 1920x1080 holds only until then.
		displayWidth = (int) context.getResources().getDimension(DimenIds.screen_width);
		displayHeight = (int) context.getResources().getDimension(DimenIds.screen_height);

		// 3% of each side, truncated: 1920 gives 57 and 1080 gives 32.
		marginX = displayWidth * 3 / 100;
		marginY = displayHeight * 3 / 100;
	}

	protected Logger logger = new Logger(getClass().getSimpleName());

	private static int defaultLeftMargin = 0;
	private static int defaultTopMargin = 0;
	private static int defaultRightMargin = 0;
	private static int defaultBottomMargin = 0;
	private static int defaultWidth = 0;
	private static int defaultHeight = 0;
	static int displayWidth = 1920;
	static int displayHeight = 1080;

	private int leftOffset;
	private int topOffset;
	private int rightOffset;

	/**
	 * Horizontal and vertical margins, 3% of the screen by default; maxWidth and maxHeight start
	 * at 0.
	 */
	int marginX = 0, marginY = 0;
	int maxWidth = 0, maxHeight = 0;
	private WaterMarkImage waterMarkImage;

	private void loadImage(final String imageUrl, final WatermarkPosition position, final Animation animation,
			final long lasttime, final WatermarkCallback listener) {
		// Clearing first keeps the old image from showing while the new one loads.
		setImageBitmap(null);
		TPManager.getInstance(getContext()).addTask(new CacheTask(imageUrl, null, this, new WatermarkLoadListener(this,
				position, animation, listener, lasttime), (TPManager.OnBitmapNeedClipListener) null));
	}

	public final int getMaxImageWidth() {
		return maxWidth;
	}

	public final void showWatermark(Animation animation, WatermarkCallback listener) {
		// Does nothing until setWaterMarkImage has supplied an image.
		if (waterMarkImage != null) {
			String imageUrl100 = waterMarkImage.getUrl100();
			long lasttime = 0;
			// Both numbers are parsed before the URL check, so a non-numeric lasttime or position
			// throws NumberFormatException even with no URL; empty lasttime means 0 and empty
			// position means 1.
			if (!StringUtils.isEmpty(waterMarkImage.getLasttime())) {
				lasttime = Long.parseLong(waterMarkImage.getLasttime());
			}
			int position = StringUtils.isEmpty(waterMarkImage.getPosition()) ? 1 : Integer.parseInt(waterMarkImage
					.getPosition());
			if (StringUtils.isEmpty(imageUrl100)) {
				return;
			}

			WatermarkPosition watermarkPosition = WatermarkPosition.ltOpt;
			// Codes 1 to 4 pick ltOpt, rtOpt, lbOpt and rbOpt; any other code keeps ltOpt.
			switch (position) {
			case 1:
				watermarkPosition = WatermarkPosition.ltOpt;
				break;
			case 2:
				watermarkPosition = WatermarkPosition.rtOpt;
				break;
			case 3:
				watermarkPosition = WatermarkPosition.lbOpt;
				break;
			case 4:
				watermarkPosition = WatermarkPosition.rbOpt;
				break;
			default:
				break;
			}
			loadImage(imageUrl100, watermarkPosition, animation, lasttime, listener);
		}
	}

	public final void setWaterMarkImage(WaterMarkImage image) {
		this.waterMarkImage = image;
	}

	public final void showImage(final String imageUrl, final WatermarkPosition position) {
		showImageWithListener(imageUrl, position, null);
	}

	public final void showImageWithListener(final String url, WatermarkPosition position, WatermarkCallback listener) {
		// Images shown this way get no animation and a duration of 0.
		loadImage(url, position, null, 0, listener);
	}

	final Handler handler = new WatermarkHandler(this);

	public final int getLeftOffset() {
		return leftOffset;
	}

	public final void setLeftOffset(int leftOffset) {
		this.leftOffset = leftOffset;
	}

	public final int getTopOffset() {
		return topOffset;
	}

	public final void setTopOffset(int topOffset) {
		this.topOffset = topOffset;
	}

	public final int getRightOffset() {
		return rightOffset;
	}

	public final void setRightOffset(int rightOffset) {
		this.rightOffset = rightOffset;
	}

	public final void applyMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int width,
			int height, ViewGroup target) {
		logger.d("waterview:left=" + leftMargin + "=top=" + topMargin + "=right=" + rightMargin + "=bottom="
				+ bottomMargin);
		ViewGroup.LayoutParams params;
		// Params come from target when one is given, otherwise from this view, and are written
		// back to that same view so the change is laid out.
		if (target != null) {
			params = target.getLayoutParams();
		} else {
			params = getLayoutParams();
		}
		// Margins are set only for RelativeLayout or FrameLayout params; other kinds keep their
		// margins but still take the size.
		if (params instanceof android.widget.RelativeLayout.LayoutParams
				|| params instanceof android.widget.FrameLayout.LayoutParams) {
			if (params instanceof android.widget.RelativeLayout.LayoutParams) {
				((android.widget.RelativeLayout.LayoutParams) params).leftMargin = leftMargin;
				((android.widget.RelativeLayout.LayoutParams) params).topMargin = topMargin;
				((android.widget.RelativeLayout.LayoutParams) params).rightMargin = rightMargin;
				((android.widget.RelativeLayout.LayoutParams) params).bottomMargin = bottomMargin;
			} else if (params instanceof android.widget.FrameLayout.LayoutParams) {
				((android.widget.FrameLayout.LayoutParams) params).leftMargin = leftMargin;
				((android.widget.FrameLayout.LayoutParams) params).topMargin = topMargin;
				((android.widget.FrameLayout.LayoutParams) params).rightMargin = rightMargin;
				((android.widget.FrameLayout.LayoutParams) params).bottomMargin = bottomMargin;
			}
		}
		// Only positive sizes overwrite, so 0 keeps the current size, and MATCH_PARENT (-1) or
		// WRAP_CONTENT (-2) cannot be set here.
		if (width > 0) {
			params.width = width;
		}
		if (height > 0) {
			params.height = height;
		}
		if (target != null) {
			target.setLayoutParams(params);
		} else {
			setLayoutParams(params);
		}
	}

	public final int getMarginX() {
		return marginX;
	}

	public final void setMarginX(int marginX) {
		this.marginX = marginX;
	}

	public final int getMarginY() {
		return marginY;
	}

	public final void setMarginY(int marginY) {
		this.marginY = marginY;
	}
}
