/*
 * Image view that draws its content with anti-aliasing and bitmap filtering forced on, and drops
 * its image when it is detached from the window.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NoAntiImageView extends ImageView {

	private Context mContext;

	public NoAntiImageView(Context context) {
		super(context);
		this.mContext = context;
	}

	public NoAntiImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public NoAntiImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A view that is attached again shows nothing until a new image is set.
		this.setImageBitmap(null);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The filter clears no flags and sets both, so every paint used in the image draw smooths
		// edges and scaled bitmaps.
		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.setDrawFilter(pfd);

		super.onDraw(canvas);
	}

}
