/*
 * Seek bar that resizes its progress drawables on every draw, so each layer is stretched to the
 * filled width instead of clipped. onDraw recomputes the bounds from progress, secondary progress
 * and view size before the normal drawing runs.
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class StretchDrawableSeekBar extends SeekBar {

	public StretchDrawableSeekBar(Context context) {
		super(context);
	}

	public StretchDrawableSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StretchDrawableSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Must run before super.onDraw so that the drawing uses the new bounds.
		updateDrawablesBounds();
		super.onDraw(canvas);
	}

	private void updateDrawablesBounds() {
		final int availableWidth = this.getWidth() - this.getPaddingRight() - this.getPaddingLeft();
		final int availableHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
		// Example: a width of 220 with 10 px padding on each side gives 200; progress 30 of max
		// 100 gives a ratio of 0.3 and a width of 60. If getMax() is 0, the division gives NaN or
		// infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
		float ratio = (float) this.getProgress() / (float) this.getMax();
		float ratio2 = (float) this.getSecondaryProgress() / (float) this.getMax();
		final int currentWidth = (int) ((float) availableWidth * ratio);
		final int currentWidth2 = (int) ((float) availableWidth * ratio2);

		Drawable tmpDrawable = this.getProgressDrawable();

		if (tmpDrawable instanceof LayerDrawable) {
			LayerDrawable tmpLayerDrawable = (LayerDrawable) tmpDrawable;
			final int drawableCount = tmpLayerDrawable.getNumberOfLayers();
			for (int i = 0; i < drawableCount; i++) {
				Drawable itemDrawable = tmpLayerDrawable.getDrawable(i);
				// Layers with other ids, such as a background, keep their existing bounds.
				if (tmpLayerDrawable.getId(i) == android.R.id.progress) {
					itemDrawable.setBounds(0, 0, currentWidth, availableHeight);
				} else if (tmpLayerDrawable.getId(i) == android.R.id.secondaryProgress) {
					itemDrawable.setBounds(0, 0, currentWidth2, availableHeight);
				}
			}
		} else {
			// A single drawable that is not layered follows primary progress only.
			tmpDrawable.setBounds(0, 0, currentWidth, availableHeight);
		}

	}

}
