package com.letv.tv.uidesign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.uidesign.widget.VRecyclerView;

/**
 * Vertical row list of a home tab page. It tells its page when scrolling has come to rest, and
 * going back to the top (footer "back to top", or UP on the first row) hands focus to the tab bar.
 */
public class HomeVerticalRecyclerView extends VRecyclerView {

    /**
     * Told when the list stops scrolling.
     */
    public interface HomeRecyclerListener {
        void onScrollIdle();
    }

    /**
     * Public and unguarded, so it may be null; each call checks before use.
     */
    public HomeRecyclerListener listener;
    private View mTabLayout;

    public HomeVerticalRecyclerView(Context context) {
        this(context, null);
    }

    public HomeVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabLayout(View tabLayout) {
        mTabLayout = tabLayout;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && listener != null) {
            listener.onScrollIdle();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children and normal focus moves handle the key first. Only an UP left unhandled can
        // reach the tab bar.
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        // UP from the top row (nothing above it in the list): the tab bar gets the focus.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && !canScrollVertically(-1) && mTabLayout != null
                && FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_UP) == null) {
            // Returns whether the tab bar took focus. Returning false lets the key travel on.
            return mTabLayout.requestFocus();
        }
        return false;
    }

    /**
     * Jumps to the first row and gives the focus back to the tab bar.
     */
    public void back2Top() {
        // Jumps without animating, so no idle scroll state has to follow; the listener is told
        // directly below.
        scrollToPosition(0);
        if (mTabLayout != null) {
            mTabLayout.requestFocus();
        }
        if (listener != null) {
            listener.onScrollIdle();
        }
    }
}
