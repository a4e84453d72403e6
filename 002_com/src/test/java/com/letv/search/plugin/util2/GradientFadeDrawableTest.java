package com.letv.search.plugin.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the canvas really paint the bitmap, so getPixel reads the drawn
 * alpha.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradientFadeDrawableTest {

    @Test
    public void fadesFromClearToBlackAndClampsBelowTheBound() {
        Bitmap bitmap = Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888);
        new GradientFadeDrawable(50, 10, 100).draw(new Canvas(bitmap));
        assertTrue(Color.alpha(bitmap.getPixel(5, 0)) < 10);
        // Row 25 lies between clear and opaque; the range 100 to 155 brackets 128, half of 255.
        assertTrue(Color.alpha(bitmap.getPixel(5, 25)) > 100 && Color.alpha(bitmap.getPixel(5, 25)) < 155);
        assertEquals(255, Color.alpha(bitmap.getPixel(5, 80)));
        assertEquals(Color.BLACK, bitmap.getPixel(5, 99));
    }
}
