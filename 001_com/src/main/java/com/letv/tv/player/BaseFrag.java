/*
 * Abstract Fragment base for player screens: it supplies overridable input and permission hooks
 * that default to false, maps flings to swipe callbacks, and tracks whether the latest input was
 * touch. One static ScrollFocus serves every subclass instance; togglePlayer builds it lazily and
 * binds it to the calling fragment, and onPause of any instance destroys it. The gesture detector
 * exists only after onStart. Progress updates go through one Handler using message code 999.
 */
package com.letv.tv.player;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.ProgressUtils;
import com.letv.core.widget.ToastUtils;
import com.letv.tv.plugin.ScrollFocus;

public abstract class BaseFrag extends Fragment implements GestureDetector.OnGestureListener {
    /**
     * Static, so one instance serves all fragments; null until togglePlayer builds it and again
     * after releasePlayer.
     */
    public static ScrollFocus sharedPlayer;
    /** The screen's own focus frame, when it has one. */
    protected ScrollFocus focusHandler;
    String cachedTitle;
    public Logger logger = new Logger(getClass().getSimpleName());

    protected GestureDetector gestureDetector = null;
    /**
     * Set by each touch entry point and cleared by handleKeyUp and togglePlayer, so togglePlayer
     * can tell touch input from key input.
     */
    protected boolean touchActive = false;
    /**
     * Set on every fling, even a rejected one, so the next hover-enter event is swallowed instead
     * of reaching onHoverEvent.
     */
    private boolean flingPending = false;

    /**
     * Pixel limits for onFling: a swipe needs at least swipeThreshold along its axis and at most
     * crossAxisLimit across it.
     */
    private final float crossAxisLimit = 50;
    private final float swipeThreshold = 100;

    protected static String formatTime(int timeMs) {
        // Sub-second remainders are dropped and hours never wrap; e.g. 3725000 ms gives 3725 s,
        // then 5 s, 62 min, 2 min and 1 h, so "01:02:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        int minutes = totalMinutes % 60;
        int hours = totalMinutes / 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
    
    public static void releasePlayer()
    {
        // Exceptions from destroyFocusView are printed and swallowed; the field is cleared only
        // when that call returns normally.
        try {
            if (sharedPlayer!= null) {
                sharedPlayer.destroyFocusView();
                sharedPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public boolean handleKeyDown(int keyCode, KeyEvent keyEvent)
    {
        return false;
    }

    public boolean handleKeyUp(KeyEvent keyEvent)
    {
        touchActive = false;
        return false;
    }

    public boolean handleTouch(MotionEvent motion)
    {
        // Any touch action marks touch input, but only hover-enter can be consumed; all other
        // actions return false.
        touchActive = true;
        switch (motion.getAction())
        {
        case MotionEvent.ACTION_HOVER_ENTER:
            if (flingPending)
            {
                flingPending = false;
                return true;
            }
            return onHoverEvent();
        default:
            return false;
        }
    }

    public boolean handleVisibilityChange(boolean active)
    {
        return false;
    }

    public Dialog createDialog(int id)
    {
        return null;
    }

    public final void showToast(String text) {
        // A detached fragment has no activity, so the toast is skipped.
        Activity activity = getActivity();
        if (null != activity) {
            ToastUtils.makeText(activity, text, Toast.LENGTH_LONG).show();
        }
    }

    public boolean shouldConsumeBack() {
        return false;
    }

    public boolean handleKeyLong(int keyCode, KeyEvent event)
    {
        return false;
    }

    public boolean handleGestureTouch(MotionEvent event)
    {
        touchActive = true;
        // Needs onStart to have run, since the detector is created there.
        return this.gestureDetector.onTouchEvent(event);
    }

    public final void togglePlayer()
    {
        // A call right after touch input only clears the flag and shows nothing; otherwise the
        // shared focus is built if the fragment is attached, then rebound to this fragment before
        // showing.
        if (!touchActive)
        {
            if (sharedPlayer == null && getActivity() != null) {
                sharedPlayer = new ScrollFocus(getActivity());
            }


            if (sharedPlayer != null)
            {
                sharedPlayer.init(this, null, ViewIds.backHandler);
                sharedPlayer.showFocus();
            }
        }
        else
        {
            touchActive = false;
        }
    }

    public boolean handleTouchIgnored(MotionEvent event)
    {
        touchActive = true;
        return false;
    }

    protected boolean allowPlayback()
    {
        return false;
    }

    protected boolean allowSeek()
    {
        return false;
    }

    protected boolean allowVolumeChange()
    {
        return false;
    }

    protected boolean allowBrightnessChange()
    {
        return false;
    }

    protected boolean onSwipeDown()
    {
        return false;
    }

    protected boolean onSwipeUp()
    {
        return false;
    }

    protected boolean onSwipeRight()
    {
        return false;
    }

    protected boolean onSwipeLeft()
    {
        return false;
    }

    protected boolean onHoverEvent()
    {
        return false;
    }

    protected boolean isPlaybackLocked()
    {
        return false;
    }

    protected boolean isSeekLocked()
    {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.cachedTitle = getString(ResString.title);
    }

    @Override
    public boolean onDown(MotionEvent ev)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY)
    {
        flingPending = true;
        // Near-vertical when horizontal travel is at most 50: it then needs 100 vertically, e.g.
        // dx 30, dy -150 calls onSwipeUp. Otherwise a horizontal swipe needs 100 across and at
        // most 50 vertically, so dx 120, dy 60 returns false.
        if (Math.abs(endEvent.getX() - startEvent.getX()) <= crossAxisLimit)
        {
            if (Math.abs(endEvent.getY() - startEvent.getY()) < swipeThreshold) {
                return false;
            }
            return endEvent.getY() > startEvent.getY() ? onSwipeDown() : onSwipeUp();
        }
        if (Math.abs(endEvent.getX() - startEvent.getX()) < swipeThreshold
                || Math.abs(endEvent.getY() - startEvent.getY()) > crossAxisLimit) {
            return false;
        }
        return endEvent.getX() > startEvent.getX() ? onSwipeRight() : onSwipeLeft();
    }

    @Override
    public void onLongPress(MotionEvent ev)
    {
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The shared focus is static, so pausing any subclass instance destroys it even if another
        // fragment showed it.
        releasePlayer();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public boolean onScroll(MotionEvent ev1, MotionEvent ev2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent ev)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev)
    {
        return false;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Created once per instance and kept across stop and start.
        if (this.gestureDetector == null)
            this.gestureDetector = new GestureDetector(getActivity(), this);
    }

    /**
     * 更新进度条
     */
    Handler handler = new ProgressHandler(this);

    /**
     * 更新进度条
     */
    public final void refreshProgress()
    {
        // Removing pending 999 messages first keeps at most one update queued, however often this
        // is called.
        handler.removeMessages(999);
        Message message = handler.obtainMessage(999);
        handler.sendMessage(message);
    }

    /**
     * 停止更新进度条
     */
    public final void stopProgressUpdates()
    {
        handler.removeMessages(999);
        ProgressUtils.cancel();
    }

    public final void scheduleProgressUpdate()
    {
        // Same effect as refreshProgress: a zero delay still queues the message behind those
        // already pending.
        handler.removeMessages(999);
        Message message = handler.obtainMessage(999);
        handler.sendMessageDelayed(message, 0);
    }


    /** The screen's view takes the focus (its first item that can). */
    protected void requestDefaultFocus() {
        if (getView() != null) {
            getView().requestFocus();
        }
    }

    /** The host restarts (its activity comes back): true when the screen took it in hand. */
    public boolean onRestart() {
        return false;
    }
}
