/*
 * Linear smooth scroller for a PanoGridLayoutManager that logs its callbacks and sets its own
 * scrolling speed.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;
import android.util.Log;

final class PanoSmoothScroller extends LinearSmoothScroller {
	final PanoGridLayoutManager layoutManager;

	PanoSmoothScroller(PanoGridLayoutManager pani, Context context) {
		super(context);
		layoutManager = pani;
	}

	@Override
	public final PointF computeScrollVectorForPosition(int targetPosition) {
		Log.i("TAG>>", "computeScrollVectorForPosition");
		// No direction vector is supplied for any target position.
		return null;
	}

	@Override
	protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		Log.i("TAG>>", "calculateSpeedPerPixel");
		// The result is milliseconds per pixel. At 320 dpi it is 150/320 ≈ 0.47 ms, so 1000 pixels
		// take about 470 ms. A higher density gives a smaller time per pixel.
		return 150F / displayMetrics.densityDpi;
	}
}
