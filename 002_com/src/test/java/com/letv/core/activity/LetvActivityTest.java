package com.letv.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.letv.core.app.LetvCoreApp;
import com.letv.core.view.AbsFocusView;
import com.letv.search.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LetvCoreApp.class)
public class LetvActivityTest {

    public static class Page extends LetvActivity {
        Button text;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            text = new Button(this);
            // The tag picks the text focus frame.
            text.setTag(AbsFocusView.textType);
            // 200 wide, so a frame wider than 200 shows it was drawn around the button.
            root.addView(text, new LinearLayout.LayoutParams(200, 80));
            setContentView(root);
        }
    }

    @Test
    public void focusedViewGetsTheFrameOfItsTypeAndThePageIsTracked() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        page.text.requestFocus();
        // The frame moves in queued main-looper work; idle runs it.
        shadowOf(Looper.getMainLooper()).idle();

        // The frame is the first child of the focus view.
        View frame = ((ViewGroup) page.getFocusView()).getChildAt(0);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(R.drawable.core_focus_normal, shadowOf(frame.getBackground()).getCreatedFromResId());
        assertTrue(frame.getWidth() > 200);
        // The activity registered itself as the top one.
        assertSame(page, BaseActivity.getTopActivity());
    }
}
