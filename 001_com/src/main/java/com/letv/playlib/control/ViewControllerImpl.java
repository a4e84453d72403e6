package com.letv.playlib.control;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.playlib.control.Interface.SimpleOnGestureInterface;
import com.letv.playlib.control.Interface.ViewControlInterface;
import com.letv.playlib.control.base.BaseViewLayer;

/**
 * The remote's keys on the play view: OK pauses or resumes, left and right seek (through the view
 * layer, which keeps the seek limits), up and down show the play controls. Taps go to the gesture
 * interface the screen sets.
 */
public class ViewControllerImpl implements ViewControlInterface {

    /** one left or right press seeks this far, in ms */
    private static final int SEEK_STEP = 10 * 1000;

    protected PlayControlInterface playLayer;
    protected BaseViewLayer viewLayer;
    private SimpleOnGestureInterface mGestureInterface;
    private GestureDetector mGestureDetector;
    private boolean mUseDefaultBufferView = true;
    private boolean mIsPausingAD = false;

    public void init(PlayControlInterface playController, BaseViewLayer layer) {
        playLayer = playController;
        viewLayer = layer;
        View playView = getPlayView();
        // playLayer has to be set before this, since getPlayView reads the view from it.
        mGestureDetector = new GestureDetector(playView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (mGestureInterface != null) {
                    mGestureInterface.onDown(e);
                }
                // Returning true from onDown keeps the detector fed with the rest of the gesture;
                // false would drop the taps, scrolls and double taps that follow.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return mGestureInterface != null && mGestureInterface.onSingleTapUp(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mGestureInterface != null) {
                    mGestureInterface.onScroll(e1, e2, distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mGestureInterface != null) {
                    mGestureInterface.onDoubleTap(e);
                }
                return true;
            }
        });
        playView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the play view goes through the detector, which the gesture
                // interface may be null for; calling init again replaces this listener.
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    public void release() {
        if (viewLayer != null) {
            viewLayer.release();
        }
    }

    @Override
    public View getPlayView() {
        return playLayer.getMediaPlayerControl().getView();
    }

    public void setSimpleOnGestureInterface(SimpleOnGestureInterface gestureInterface) {
        mGestureInterface = gestureInterface;
    }

    public boolean isPause() {
        return playLayer != null && playLayer.isPause();
    }

    /** OK: a playing video pauses and shows the pause view; a paused one plays on. */
    public void pressCenterKeyFunction() {
        if (playLayer == null || !playLayer.isInPlaybackState()) {
            return;
        }
        if (playLayer.isPlaying()) {
            playLayer.pause();
            // While a pause ad shows, the pause view stays hidden.
            if (!mIsPausingAD) {
                viewLayer.setPlayPauseView(true);
            }
        } else {
            playLayer.play();
            viewLayer.setPlayPauseView(false);
        }
        viewLayer.setPlayControlView(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playLayer == null) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // A held OK key repeats onKeyDown; only the first press toggles, or pause and play
                // would flip on every repeat. Repeats are still consumed.
                if (event.getRepeatCount() == 0) {
                    pressCenterKeyFunction();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!playLayer.isInPlaybackState()) {
                    // The key is consumed even when nothing can seek.
                    return true;
                }
                int step = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? SEEK_STEP : -SEEK_STEP;
                viewLayer.setPlayControlView(true);
                // The seek is clamped at 0 only: at 4000 ms, left gives max(0, -6000) = 0; at
                // 60000 ms, right gives 70000 with no upper bound here.
                viewLayer.dealSeekToTimeChanged(true, Math.max(0, playLayer.getCurrentPosition() + step));
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                showPlayControlView(true);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                viewLayer.showVolumeView();
                // false lets the system still change the volume; this only shows the view.
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // The key-ups of the keys onKeyDown takes are consumed whenever a player is set.
                return playLayer != null;
            default:
                return false;
        }
    }

    public void showPlayControlView(boolean show) {
        viewLayer.setPlayControlView(show);
    }

    /** the full-screen buffer view shows only while it is in use (a small screen shows its own) */
    public void showBufferView(boolean show) {
        // When the default buffer view is not in use it is never shown, whatever is asked.
        viewLayer.setBufferView(show && mUseDefaultBufferView);
    }

    public void useDefaultBufferView(boolean use) {
        mUseDefaultBufferView = use;
        if (!use) {
            viewLayer.setBufferView(false);
        }
    }

    public void setProgressRefreshInterval(int interval) {
        viewLayer.setProgressRefreshInterval(interval);
    }

    public void setisPausingAD(boolean pausingAD) {
        mIsPausingAD = pausingAD;
        if (pausingAD) {
            // Starting a pause ad hides the pause view at once.
            viewLayer.setPlayPauseView(false);
        }
    }

    public boolean getisPausingAD() {
        return mIsPausingAD;
    }
}
