/*
 * Turns touch events on a player view into two gestures: a tap that toggles play and pause, and a
 * horizontal drag that previews a new position in an inflated time overlay and then seeks to it.
 * handleTouchEvent creates one TouchHandler on the first event and forwards every event to it, and
 * that handler owns a ProgressViewController that draws the overlay. All outside input comes
 * through the PlayTouchManagerListener given at construction: the context, the overlay container,
 * the playback position and duration, and the play/pause and seek actions. The listener's
 * container and the pixel threshold are read only once, when the handler is built.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.tv.R;

public class PlayTouchManager {

    private final PlayTouchManagerListener mListener;
    /**
     * Created lazily by handleTouchEvent and kept for the manager's lifetime, so gesture state
     * carries from ACTION_DOWN through ACTION_UP.
     */
    private TouchHandler mTouchHandler;

    public PlayTouchManager(PlayTouchManagerListener listener) {
        mListener = listener;
    }

    /**
     * Returns the handler's verdict: true consumes the event, and false means the listener
     * currently refuses touches.
     */
    public boolean handleTouchEvent(View v, MotionEvent event) {
        boolean result = false;
        if (mTouchHandler == null) {
            mTouchHandler = new TouchHandler(this);
        }
        result = mTouchHandler.handle(v, event);
        return result;
    }

    private PlayTouchManagerListener getListener() {
        return mListener;
    }

    /**
     * Owns the overlay view that shows the dragged position and the total duration; the view is
     * inflated on first use and then added to or removed from the container the listener supplies.
     */
    private static class ProgressViewController {
        private final RelativeLayout mContainerView;
        private final PlayTouchManager mPlayTouchManager;

        private View mContentView;
        private TextView mTvProgress;
        private TextView mTvDuration;

        public ProgressViewController(RelativeLayout containerView,
                PlayTouchManager playTouchManager) {
            mContainerView = containerView;
            mPlayTouchManager = playTouchManager;
        }

        /**
         * Adds the view only when it is not already showing; if it is attached to some other
         * parent it is detached first, since an Android view can have only one parent.
         */
        public void show() {
            if (!isShowing()) {
                if (mContentView == null) {
                    initContentView();
                }
                if (mContentView.getParent() == null) {
                    mContainerView.addView(mContentView);
                } else if (mContentView.getParent() != mContainerView) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                    mContainerView.addView(mContentView);
                }
            }
        }

        public void hide() {
            if (isShowing()) {
                mContainerView.removeView(mContentView);
            }
        }

        /**
         * Inflates the overlay if needed so the text can be set before the first show.
         */
        public void setDuration(int duration) {
            if (mContentView == null) {
                initContentView();
            }
            mTvDuration.setText(getTimeStr(duration));
        }

        public void setProgress(int position) {
            if (mContentView == null) {
                initContentView();
            }
            mTvProgress.setText(getTimeStr(position));
        }

        /**
         * Takes milliseconds and formats them as hours, minutes and seconds, dropping sub-second
         * remainders; for example 3725000 becomes 3725 seconds, which is 62 minutes and 5 seconds,
         * then 1 hour and 2 minutes, giving 01:02:05.
         */
        private String getTimeStr(int position) {
            position /= 1000;
            int minute = position / 60;
            int second = position % 60;
            int hour = minute / 60;
            minute = minute % 60;
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }

        /**
         * Counts as showing only when the view exists, is VISIBLE and has a parent.
         */
        private boolean isShowing() {
            return mContentView != null && mContentView.getVisibility() == View.VISIBLE
                    && mContentView.getParent() != null;
        }

        private void initContentView() {
            // Inflated against the container with attachToRoot false, so it gets the container's
            // layout params but is attached only by show.
            mContentView = LayoutInflater.from(mPlayTouchManager.getListener().getContext())
                    .inflate(R.layout.layout_play_touch_progress, mContainerView, false);
            mTvProgress = (TextView) mContentView.findViewById(R.id.tv_touch_progress_progress);
            mTvDuration = (TextView) mContentView.findViewById(R.id.tv_touch_progress_duration);
        }
    }

    /**
     * Per-gesture state machine: ACTION_DOWN snapshots the start point, play position and
     * duration, ACTION_MOVE decides once whether the gesture is vertical or horizontal, and
     * ACTION_UP or ACTION_CANCEL acts on that decision.
     */
    private static class TouchHandler {
        /**
         * A gesture stays UNDESIDE until the finger moves more than mSlideThreshold pixels on one
         * axis, and its type is then fixed for the rest of the gesture.
         */
        private static final int TOUCH_TYPE_UNDESIDE = 0;
        private static final int TOUCH_TYPE_SLIDE_HORIZONTAL = 1;
        private static final int TOUCH_TYPE_SLIDE_VERTICAL = 2;

        private final PlayTouchManager mManager;
        private final PlayTouchManagerListener mManagerListener;
        private final ProgressViewController mProgressViewController;

        private int mTouchType = TOUCH_TYPE_UNDESIDE;

        private float mTouchStartX;
        private float mTouchStartY;
        private int mTouchStartPlayPosition;
        private int mPlayDuration;
        private int mSlidePlayPosition;

        private int mSlideThreshold;
        private int mWidth;

        public TouchHandler(PlayTouchManager manager) {
            mManager = manager;
            mManagerListener = mManager.getListener();
            // A 5dp dimension converted to whole pixels once, when the handler is created.
            mSlideThreshold = mManagerListener.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.dimen_5dp);

            mProgressViewController = new ProgressViewController(
                    mManagerListener.getProgressContainerView(), mManager);
        }

        public boolean handle(View v, MotionEvent event) {
            boolean result = false;

            // When the listener refuses touches, any open overlay is hidden and the event is not
            // consumed, because result stays false.
            if (!mManagerListener.canHandleTouchEvent()) {
                mProgressViewController.hide();
            } else {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Resets state for a new gesture; the duration is pushed to the overlay now so
                    // that it is ready if a drag starts.
                    mTouchType = TOUCH_TYPE_UNDESIDE;
                    mWidth = v.getWidth();
                    mTouchStartX = x;
                    mTouchStartY = y;
                    mTouchStartPlayPosition = mManagerListener.getCurrentPlayPosition();
                    mSlidePlayPosition = mTouchStartPlayPosition;
                    mPlayDuration = mManagerListener.getDuration();
                    mProgressViewController.setDuration(mPlayDuration);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // With a duration of zero or less, neither a tap nor a drag has any effect.
                    if (mPlayDuration > 0) {
                        switch (mTouchType) {
                        // The finger never moved past the threshold, so the gesture counts as a
                        // tap.
                        case TOUCH_TYPE_UNDESIDE:
                            mManagerListener.playOrPause();
                            break;
                        case TOUCH_TYPE_SLIDE_HORIZONTAL:
                            mProgressViewController.hide();
                            // A drag that ends on its start position does not seek.
                            if (mSlidePlayPosition != mTouchStartPlayPosition) {
                                mManagerListener.seekTo(mSlidePlayPosition);
                            }
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mPlayDuration > 0) {
                        switch (mTouchType) {
                        case TOUCH_TYPE_UNDESIDE:
                            // Vertical movement is checked first, so a diagonal move past the
                            // threshold on both axes becomes vertical, and a vertical gesture then
                            // does nothing more until the next ACTION_DOWN.
                            if (Math.abs(y - mTouchStartY) > mSlideThreshold) {
                                mTouchType = TOUCH_TYPE_SLIDE_VERTICAL;
                                break;
                            }
                            if (Math.abs(x - mTouchStartX) > mSlideThreshold) {
                                mTouchType = TOUCH_TYPE_SLIDE_HORIZONTAL;
                                computeSlidePosition(x);
                                break;
                            }
                            break;
                        case TOUCH_TYPE_SLIDE_HORIZONTAL:
                            computeSlidePosition(x);
                            break;
                        }
                    }
                    break;
                }
                // Every event is consumed while touches are allowed, including action codes not
                // handled in the switch.
                result = true;
            }

            return result;
        }

        /**
         * Maps horizontal distance to time so that a drag across the full view width moves 75
         * percent of the duration. For example, with width 1000, start x 100, current x 300,
         * duration 600000 and start position 100000, the offset is 200/1000 * 0.75 * 600000 =
         * 90000, giving 190000. The result is clamped to 0..duration before the overlay is updated
         * and shown.
         */
        private void computeSlidePosition(float x) {
            mSlidePlayPosition = (int) ((x - mTouchStartX) / mWidth * 0.75f * mPlayDuration)
                    + mTouchStartPlayPosition;
            if (mSlidePlayPosition < 0) {
                mSlidePlayPosition = 0;
            } else if (mSlidePlayPosition > mPlayDuration) {
                mSlidePlayPosition = mPlayDuration;
            }
            mProgressViewController.setProgress(mSlidePlayPosition);
            mProgressViewController.show();
        }
    }

    /**
     * Supplies the host's context, overlay container and playback state in milliseconds, and
     * receives the play/pause and seek actions; getContext and getProgressContainerView are read
     * when the handler is built.
     */
    public static interface PlayTouchManagerListener {

        Context getContext();

        boolean canHandleTouchEvent();

        int getCurrentPlayPosition();

        int getDuration();

        RelativeLayout getProgressContainerView();

        void playOrPause();

        void seekTo(int position);

    }
}
