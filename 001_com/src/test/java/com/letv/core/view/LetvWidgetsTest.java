package com.letv.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.letv.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LetvWidgetsTest {

    /**
     * True when the custom warning state is in the button's current drawable state.
     */
    private static boolean hasWarningState(LetvButton button) {
        for (int state : button.getDrawableState()) {
            if (state == R.attr.state_warning) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void warningButtonCarriesTheWarningDrawableState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LetvButton button = new LetvButton(activity);
        assertFalse(hasWarningState(button));
        button.setWarning(true);
        assertTrue(hasWarningState(button));
    }

    @Test
    public void progressLayersAreCutToTheRoundedShareOfTheTrack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LetvProgressBar bar = new LetvProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        GradientDrawable primary = new GradientDrawable();
        GradientDrawable secondary = new GradientDrawable();
        // Index 0 is the track background. The progress layers are found by id, so both ids are
        // needed.
        LayerDrawable layers = new LayerDrawable(new Drawable[] {new ColorDrawable(0xFF333333), secondary, primary});
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        bar.setProgressDrawable(layers);
        // With no padding the track is the full 200 px.
        bar.setPadding(0, 0, 0, 0);
        bar.setMax(3);
        bar.setProgress(1);
        bar.setSecondaryProgress(0);
        // Laid out by hand with no parent, at the same 200 × 10 as the bitmap below.
        bar.layout(0, 0, 200, 10);

        bar.draw(new Canvas(Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888)));
        // 1/3 of 200 is 66.67, rounded to 67 rather than cut to 66. A secondary progress of 0
        // leaves a right edge of 0.
        assertEquals(67, primary.getBounds().right);
        assertEquals(0, secondary.getBounds().right);
    }
}
