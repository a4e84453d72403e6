package com.letv.core.view.rounded;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.letv.search.plugin.R;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundedImageViewTest {

    @Test
    public void oneCornerGivenLeavesTheOthersSquare() {
        // Both the general radius (8px) and corner 1 (4px) are given; corner 0 is expected to be
        // 0, not 8, so once any single corner is set the general radius does not fill the other
        // corners.
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.roundedCornerRadius, "8px")
                        .addAttribute(R.attr.roundedCornerRadius1, "4px").build());
        view.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));

        RoundedDrawable drawable = (RoundedDrawable) view.getDrawable();
        assertEquals(0f, drawable.getCornerRadius(0), 0f);
        assertEquals(4f, drawable.getCornerRadius(1), 0f);
    }
}
