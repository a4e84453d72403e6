/*
 * Shows the bug-submit menu page and keeps key input to itself. consumeKey claims back, menu, key
 * code 73 and the four D-pad keys, and handleKey removes the page on back, menu or 73. After
 * inflating, onCreateView posts BugSubmitInitRunnable to a main-looper handler, which focuses the
 * root and moves the focus frame onto it through pluginHelper. On destroy, the PushFragListener,
 * when one was passed in, learns whether menu was pressed.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;

public class MainPageBugSubmitFragActivity extends BaseActivity {
    private View rootView;
    private Activity attachedActivity;
    /**
     * Only ever set to true, in consumeKey; onDestroy reports it to bugSubmitCallback.
     */
    boolean menuPressed = false;

    public MainPageBugSubmitFragActivity() {
        super();
    }

    public MainPageBugSubmitFragActivity(PushFragListener bugSubmitCallback) {
        super();
        this.bugSubmitCallback = bugSubmitCallback;
    }

    PushFragListener bugSubmitCallback;

    static void moveFocusView(Rect rect) {
        // pluginHelper is read statically and may be null, in which case the frame does not move.
        if (pluginHelper != null) {
            pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(), rect.height());
        }
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final boolean consumeKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            menuPressed = true;
        }
        // Returning true for the D-pad keys keeps focus from leaving the page as well as claiming
        // the keys that close it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == 73) || (keyCode == KeyEvent.KEYCODE_MENU)
                || ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) || ((keyCode == KeyEvent.KEYCODE_DPAD_UP)) || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return true;
        }
        return super.consumeKey(keyCode, event);
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == 73) || (keyCode == KeyEvent.KEYCODE_MENU)) {
            String className[] = new String[] { MainPageBugSubmitFragActivity.class.getName() };
            // Only this page's class name is passed, so other fragments on the activity stay.
            FragmentNavigator.removeFragments(attachedActivity, className);
            return true;
        }
        return super.handleKey(keyCode, event);
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super so attachedActivity is ready for handleKey as soon as the page is
        // attached.
        this.attachedActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent given, the layout's root drops its own layout parameters.
        rootView = inflater.inflate(R.layout.main_page_menu_bugsubmit, null);
        handler.post(new BugSubmitInitRunnable(this));
        return rootView;
    }

    /**
     * Field initializers run during construction in textual order, so this handler exists before
     * onCreateView posts to it even though it is declared below.
     */
    Handler handler = new BugSubmitHandler(this);

    @Override
    public void onDestroy() {
        // bugSubmitCallback is null when the system re-created the fragment through the no-argument constructor.
        if (bugSubmitCallback != null) {
            bugSubmitCallback.onFragmentDestroyed(menuPressed);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e("MainPageBugSubmit", "onDestroyView");
        rootView.clearFocus();
        rootView.clearAnimation();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        Log.e("MainPageBugSubmit", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("MainPageBugSubmit", "onResume");
        super.onResume();
    }

    /** Once the menu is laid out, it takes the focus and the focus frame moves onto it. */
    static final class BugSubmitInitRunnable implements Runnable {
        private final MainPageBugSubmitFragActivity page;

        BugSubmitInitRunnable(MainPageBugSubmitFragActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            // The post can run after the view is gone, so a null root is skipped;
            // getGlobalVisibleRect returns false when nothing is visible, and then the frame stays
            // put.
            if (page.rootView == null) {
                return;
            }
            page.rootView.requestFocus();
            Rect rect = new Rect();
            if (page.rootView.getGlobalVisibleRect(rect)) {
                moveFocusView(rect);
            }
        }
    }

    /** The page's handler on the main thread; its init runs through it. */
    static final class BugSubmitHandler extends Handler {
        BugSubmitHandler(MainPageBugSubmitFragActivity page) {
            // The page argument is not kept; binding to the main looper makes posts run on the
            // main thread, whichever thread builds the page.
            super(android.os.Looper.getMainLooper());
        }
    }
}
