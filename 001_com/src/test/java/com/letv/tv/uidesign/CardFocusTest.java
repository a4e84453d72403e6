package com.letv.tv.uidesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.tv.uidesign.card.CommonHoriCardView;
import com.letv.tv.uidesign.card.T322109ImageCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Focus scaling of the uidesign widget and cards.
 */
@RunWith(RobolectricTestRunner.class)
public class CardFocusTest {

    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        FrescoUtils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /**
     * Focusable and given a fixed 200×100 size, so requestFocus can succeed.
     */
    private <T extends View> T add(T view) {
        view.setFocusable(true);
        root.addView(view, new FrameLayout.LayoutParams(200, 100));
        return view;
    }

    /**
     * One second of main-looper time lets the scale animations run to their end.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A focused widget grows; it shrinks back when focus moves on, and the caller's listener still hears both. */
    @Test
    public void focusZoomsWidgetAndCard() {
        // Index 1 is set when focus is gained, index 0 when it is lost.
        final boolean[] heard = new boolean[2];
        LeConstraintLayout widget = add(new LeConstraintLayout(activity));
        widget.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                heard[hasFocus ? 1 : 0] = true;
            }
        });
        CommonHoriCardView card = add(new CommonHoriCardView(activity));

        assertTrue(widget.requestFocus());
        settle();
        // The widget grows to 1.1 on focus; the card grows only to 1.04.
        assertEquals(1.1f, widget.getScaleX(), 0.001f);
        assertEquals(1.1f, widget.getScaleY(), 0.001f);

        assertTrue(card.requestFocus());
        settle();
        assertEquals(1.0f, widget.getScaleX(), 0.001f);
        assertEquals(1.04f, card.getScaleX(), 0.001f);
        assertTrue(heard[0] && heard[1]);
    }

    /** A card that asks not to be scaled keeps its size when focused. */
    @Test
    public void cardRefusingScaleStaysPut() {
        // Of the card types here, this one refuses scaling, so its scale must stay at 1.0.
        T322109ImageCardView card = add(new T322109ImageCardView(activity));
        assertTrue(card.requestFocus());
        settle();
        assertEquals(1.0f, card.getScaleX(), 0.001f);
    }
}
