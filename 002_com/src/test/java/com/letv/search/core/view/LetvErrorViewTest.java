package com.letv.search.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.listener.FocusListener;
import com.letv.search.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The error page of the plugin: the network error offers settings and retry, a click reports the
 * error, and a key that finds no next button is handed to the page's focus listener.
 */
@RunWith(RobolectricTestRunner.class)
public class LetvErrorViewTest {

    @Test
    public void networkErrorOffersSettingsAndRetryAndHandsOnFocusAtItsEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextHolder.setContext(activity.getApplicationContext());
        LetvErrorView view = new LetvErrorView(activity, null);
        // The view is built in code rather than inflated, so this is called by hand to set up the
        // buttons that findViewById reads below.
        view.onFinishInflate();
        // Attached to an activity so that focus and key dispatch work.
        activity.setContentView(view);
        view.setErrorCode(LetvErrorView.NET_ERROR);
        // Text and visibility updates are applied through the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        TextView left = (TextView) view.findViewById(R.id.btn_left);
        TextView right = (TextView) view.findViewById(R.id.btn_right);
        assertEquals("设置网络", left.getText().toString());
        assertEquals("重试", right.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());

        final List<Integer> clicked = new ArrayList<Integer>();
        view.setOnRightClickListener(new LetvErrorView.OnRetryClickListener() {
            @Override
            public void onBtnClick(int errorCode) {
                clicked.add(errorCode);
            }
        });
        right.performClick();
        // The click reports the error code that is currently shown.
        assertEquals(LetvErrorView.NET_ERROR, (int) clicked.get(0));

        final List<Integer> failed = new ArrayList<Integer>();
        view.setFocusListener(new FocusListener() {
            @Override
            public boolean onFocusSearchFail(View focused, int direction) {
                failed.add(direction);
                // Returning true marks the key as handled, which dispatchKeyEvent then returns
                // below.
                return true;
            }
        });
        assertTrue(left.requestFocus());
        // Right from the left button finds the right button, so the listener is not called.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(failed.isEmpty());
        // Up finds no button, so the listener gets FOCUS_UP and its true result comes back from
        // dispatchKeyEvent.
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        assertEquals(View.FOCUS_UP, (int) failed.get(0));
    }
}
