package com.letv.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.letv.core.R;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseAppCompatActivityTest {

    public static class Page extends BaseAppCompatActivity {
        Button text;
        Button plain;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // An AppCompat theme has to be set before super.onCreate.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            text = new Button(this);
            // Host views tag themselves under the host table's key.
            text.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_TEXT);
            plain = new Button(this);
            // Tagged without the key, as a view that shows no focus frame.
            plain.setTag(AbsFocusView.TAG_FOCUS_NONE);
            root.addView(text, new LinearLayout.LayoutParams(200, 80));
            root.addView(plain, new LinearLayout.LayoutParams(200, 80));
            setContentView(root);
        }
    }

    @Before
    public void initApplication() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void focusFrameFollowsTheFocusedViewWithTheHostsResources() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        AbsFocusView focusView = FocusViewUtil.findFocusViewOfContainer(page.text);
        View frame = focusView.getChildAt(0);

        // The frame moves through posted work, hence the looper idle before checking it.
        page.text.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(R.drawable.focus_other_highlight_icon, shadowOf(frame.getBackground()).getCreatedFromResId());
        int textPadding = page.getResources().getDimensionPixelSize(R.dimen.dimen_12_7dp);
        // The text frame is the view plus the padding on both sides: 200 + 2 × dimen_12_7dp in
        // pixels.
        assertEquals(200 + 2 * textPadding, frame.getWidth());

        page.plain.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, frame.getVisibility());

        // Losing window focus hides the whole focus view, and regaining it shows it again.
        page.onWindowFocusChanged(false);
        assertEquals(View.INVISIBLE, focusView.getVisibility());
        page.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, focusView.getVisibility());
    }

    @Test
    public void pagesAreTrackedAndOnlyOneOfAClassIsKept() {
        // The first page is kept as a controller so it can be destroyed below.
        ActivityController<Page> first = Robolectric.buildActivity(Page.class).setup();
        Page second = Robolectric.buildActivity(Page.class).setup().get();
        // The page created last is the top living one.
        assertSame(second, ActivityLifeManager.getTopLivingActivity());

        // Finishes every Page but second. A finished page stays tracked until it is destroyed.
        ActivityLifeManager.finishActivityOutsideOwn(Page.class, second);
        assertTrue(first.get().isAbandoned());
        assertFalse(second.isAbandoned());
        first.destroy();
        assertFalse(ActivityLifeManager.getsActivities().contains(first.get()));
        assertTrue(ActivityLifeManager.getsActivities().contains(second));

        ActivityLifeManager.finishAllActivity();
        assertTrue(second.isAbandoned());
    }
}
