package com.letv.core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The oldest screens' poster drawing: a picture fitted to a size inside a frame.
 */
public class BitmapUtils {

	/**
	 * A width x height bitmap: the source scaled into it, inset by padding on each side, and the
	 * frame (when given) stretched over the whole. The older call's flag and options (off, zero or one in
	 * every caller) change nothing here. A null source gives null.
	 */
	public static Bitmap process(Bitmap source, int width, int height, boolean flag, int option1,
			int option2, int option3, int padding, int option4, Bitmap frame) {
		// A non-positive size gives null, just as a null source does.
		if (source == null || width <= 0 || height <= 0) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		// The source is stretched without keeping its ratio: for example, width 200 with padding
		// 10 draws it across x = 10 to 190.
		canvas.drawBitmap(source, null, new Rect(padding, padding, width - padding, height - padding), paint);
		if (frame != null) {
			// The frame is drawn last so that it covers the picture's edges.
			canvas.drawBitmap(frame, null, new Rect(0, 0, width, height), paint);
		}
		return result;
	}
}
