package com.letv.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.letv.core.R;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.scaleview.ScaleView;
import com.letv.core.view.AbsFocusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FocusScaleTest {

    private Activity activity;

    @Before
    public void setUp() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void enlargedPosterKeepsTheFrameOfAContainerOnItsScaledBounds() {
        FrameLayout container = new FrameLayout(activity);
        ScaleView poster = new ScaleView(activity);
        poster.setFocusable(true);
        poster.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_POSTER);
        // A 200 × 100 poster centered in the container. The frame sizes below follow from these
        // numbers.
        container.addView(poster, new FrameLayout.LayoutParams(200, 100, Gravity.CENTER));
        activity.setContentView(container);
        // The frame is child 0 of the returned focus view.
        AbsFocusView focusView = FocusViewUtil.bindFocusView(activity, container);
        assertSame(focusView, FocusViewUtil.findFocusViewOfContainer(poster));

        poster.requestFocus();
        // Idling runs the posted work of the focus change before the frame is read.
        shadowOf(Looper.getMainLooper()).idle();
        View frame = focusView.getChildAt(0);
        assertEquals(R.drawable.focus_poster_highlight_icon, shadowOf(frame.getBackground()).getCreatedFromResId());
        assertEquals(200, frame.getWidth());

        // A scale of 1.5 takes the frame from 200 × 100 to 300 × 150.
        LargeFocusUtil.playAnimationFocusIn(poster, 1.5f);
        assertEquals(300, frame.getWidth());
        assertEquals(150, frame.getHeight());

        try {
            // A LinearLayout cannot hold the frame, so binding to one throws.
            FocusViewUtil.bindFocusView(activity, new LinearLayout(activity));
            fail("a LinearLayout cannot hold the frame");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void focusedTitleThatDoesNotFitIsLeftAligned() {
        ScaleTextView title = new ScaleTextView(activity);
        title.setLayoutParams(new LinearLayout.LayoutParams(60, 40));
        title.setText("a title much too long for a narrow poster caption");
        // Measured at a fixed 60 × 40, so whether the text fits is judged from that width.
        title.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));

        title.setGravityOnFocusChange(true);
        // Only the horizontal part of the gravity turns LEFT. Losing focus sets it back to CENTER.
        assertEquals(Gravity.LEFT, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        title.setGravityOnFocusChange(false);
        assertEquals(Gravity.CENTER, title.getGravity());

        title.setText("ok");
        title.setGravityOnFocusChange(true);
        // Short text fits, so it stays centered even when focused.
        assertEquals(Gravity.CENTER, title.getGravity());
    }
}
