/*
 * Shows a menu that slides up over the play history screen and waits for the user to act on it.
 * onResume slides the menu in, and onStart arms a ten-second timer that slides it out if nothing
 * else has. BACK, MENU, ESCAPE, that timer or a click on the selected row all start the same
 * slide-out animation, so every exit runs through onAnimationEnd. There, the confirmDelete flag
 * chooses the next step: a click swaps this fragment for ConfirmDeleteHistoryActivity. Any other
 * exit removes the fragment and asks the target fragment to sync in the background, unless the
 * fragment is paused.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.history.ConfirmDeleteHistoryActivity;
import com.letv.history.HistoryAndListFrag;
import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;

public class PlayHistorySycActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener, Animation.AnimationListener {
    /**
     * Never used here directly; it is handed unchanged to ConfirmDeleteHistoryActivity when a
     * delete is confirmed.
     */
    private final Handler handler;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    private View menuView;
    /**
     * True between onPause and onResume. While it is set, a finished slide-out leaves the fragment
     * in place and the timer does not hide the menu.
     */
    private boolean paused = false;
    /**
     * Set only by a click on the selected row, read in onAnimationEnd and cleared there, so one
     * click leads to exactly one confirm screen.
     */
    private boolean confirmDelete;
    private View rootView;
    private TextView deleteAllText;
    private RelativeLayout selectedLayout;
    private final Handler autoHideHandler = new PlayHistoryHandler(this);

    public PlayHistorySycActivity(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final boolean consumeKey(int keyCode, KeyEvent event) {
        boolean consumed = false;

        // BACK, MENU and ESCAPE slide the menu out. DPAD_CENTER and ENTER go to the base class so
        // the focused row can be clicked. Every other key is consumed so it does not reach the
        // screen underneath.
        switch (keyCode) {
        default:
            consumed = true;
            break;
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_MENU:
        case KeyEvent.KEYCODE_ESCAPE:
            menuView.startAnimation(slideOutAnimation);
            consumed = true;
            break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            consumed = super.consumeKey(keyCode, event);
            break;
        }

        return consumed;
    }

    public final void hideMenu() {
        // Called by the timer handler; it has the same effect as pressing BACK.
        menuView.startAnimation(slideOutAnimation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The slide-in animation ends with the menu in place, and focus goes to the row so
        // DPAD_CENTER or ENTER reaches its click listener.
        if(animation == slideInAnimation) {
            menuView.setVisibility(View.VISIBLE);
            selectedLayout.requestFocus();
        }
        if (animation == slideOutAnimation) {
            if (confirmDelete) {
                // This fragment removes itself by class name. The confirm fragment then goes into
                // content_details with the same handler and the same target fragment, so it
                // reports to the screen this menu came from.
                FragmentNavigator.removeFragments(getActivity(), new String[]{getClass().getName()});
                ConfirmDeleteHistoryActivity fragment = new ConfirmDeleteHistoryActivity(
                        handler);
                fragment.setTargetFragment2(getTargetFragment());
                FragmentNavigator.addFragment(getActivity(), R.id.content_details, fragment, true);
                PlayHistoryActivity.historyActive = true;
                // Reset so that a later slide-out of a reused instance takes the sync path
                // instead.
                confirmDelete = false;
            } else if(!paused) {
                FragmentNavigator.removeFragments(getActivity(), new String[]{getClass().getName()});
                // The target fragment must be either PlayHistoryActivity or HistoryAndListFrag,
                // because every other type falls into the HistoryAndListFrag cast.
                if (getTargetFragment() instanceof PlayHistoryActivity) {
                    ((PlayHistoryActivity) getTargetFragment()).syncInBackground();
                } else {
                    ((HistoryAndListFrag) getTargetFragment()).syncInBackground();
                }
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // hostActivity is inherited and is set before any view is created.
        hostActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.selectedlayout:
            // The flag is set before the animation starts, so onAnimationEnd already sees it when
            // the slide-out finishes.
            confirmDelete = true;
            menuView.startAnimation(slideOutAnimation);
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The menu moves from 400 px below its place up to its place, over 400 ms. FillAfter keeps
        // it at the end position once the animation stops.
        this.slideInAnimation = new TranslateAnimation(0.0F, 0.0F, 400.0F, 0.0F);
        this.slideInAnimation.setFillAfter(true);
        this.slideInAnimation.setDuration(400L);
        this.slideInAnimation.setAnimationListener(this);

        // This is the reverse move, from the menu's place to 400 px down. FillAfter keeps it off
        // screen, because the view is never set to GONE.
        this.slideOutAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                400.0F);
        this.slideOutAnimation.setDuration(400L);
        this.slideOutAnimation.setAnimationListener(this);
        this.slideOutAnimation.setFillAfter(true);

        // All views are looked up once, here. onStart and onResume use them, so they must run
        // after this.
        rootView = inflater.inflate(R.layout.playhistory_syc, null);
        deleteAllText = (TextView) rootView
                .findViewById(R.id.history_menu_del_all);
        selectedLayout = (RelativeLayout) rootView
                .findViewById(R.id.selectedlayout);
        menuView = rootView.findViewById(R.id.history_menu);
        return rootView;
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        view.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Every resume, including a return from pause, replays the slide-in.
        menuView.startAnimation(slideInAnimation);
    }

    @Override
    public void onStart() {
        super.onStart();
        deleteAllText.setOnFocusChangeListener(this);
        selectedLayout.setOnClickListener(this);
        // The pending message is removed first, so repeated onStart calls leave one timer, due
        // 10000 ms after the latest call.
        autoHideHandler.removeMessages(-31);
        autoHideHandler.sendEmptyMessageDelayed(
                -31, 10000L);
    }

    /** Ten seconds without a key (-31): the menu slides out by itself. */
    static final class PlayHistoryHandler extends Handler {
        private final PlayHistorySycActivity fragment;

        PlayHistoryHandler(PlayHistorySycActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // The timer does nothing while the fragment is paused or before the menu view exists.
            if (msg.what == -31 && !fragment.paused && fragment.menuView != null) {
                fragment.hideMenu();
            }
        }
    }
}
