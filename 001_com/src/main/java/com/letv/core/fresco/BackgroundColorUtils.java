package com.letv.core.fresco;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Tints a page's background after a picture: the picture is fetched small through Fresco and the
 * average colours of its left and right halves, darkened so that white text stays readable,
 * become a left-to-right gradient.
 */
public class BackgroundColorUtils {

    public interface IBackgroundColorCallback {
        void onGetColor(int[] colors);

        /**
         * True once the page is gone; no colours are handed on then.
         */
        boolean isExit();
    }

    public void getBackgroundBitmapWithFresco(String url, final IBackgroundColorCallback callback) {
        // 32x18 keeps the decode tiny, at most 576 pixels, in a 16:9 shape. ARGB_8888 gives
        // getPixel full colour.
        FrescoCacheUtil.getBitmap(url, "background", 32, 18, new ICommonGetBitmap() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                // Nothing is delivered for a failed fetch or for a page that is already gone.
                if (bitmap == null || callback.isExit()) {
                    return;
                }
                // At least 1, so a 1-pixel-wide bitmap still has two halves. Width 32 gives x 0-15
                // and 16-31. Width 31 gives 0-14 and 16-30, skipping the middle column.
                int half = Math.max(1, bitmap.getWidth() / 2);
                callback.onGetColor(new int[]{darkAverage(bitmap, 0, half), darkAverage(bitmap, bitmap.getWidth() - half, bitmap.getWidth())});
            }
        }, Bitmap.Config.ARGB_8888);
    }

    private static int darkAverage(Bitmap bitmap, int fromX, int toX) {
        long r = 0, g = 0, b = 0, n = 0;
        for (int x = fromX; x < toX; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
                n++;
            }
        }
        // Guards the division when the bitmap has zero height.
        if (n == 0) {
            return Color.BLACK;
        }
        // Scales each channel to 40%: an average red of 200 becomes 80.
        return Color.rgb((int) (r * 2 / 5 / n), (int) (g * 2 / 5 / n), (int) (b * 2 / 5 / n));
    }

    public void updateBackground(View view, int[] colors) {
        // A gradient needs at least two colours. Otherwise the background is left as it is.
        if (view != null && colors != null && colors.length >= 2) {
            view.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
    }
}
