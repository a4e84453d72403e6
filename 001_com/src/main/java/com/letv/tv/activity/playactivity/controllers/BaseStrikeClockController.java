/*
 * Drives an on-screen clock around the top of each hour from a TimerUtils strike-hour listener,
 * registered on init and removed on release. Each time string received is split into hour, minute
 * and second and passed to the onStrikingHour hook. shouldShowClock then decides whether to show
 * the clock with that text or hide it. Showing and hiding are posted to the UI thread as
 * runnables, and each request cancels both pending ones so only the latest takes effect.
 * Subclasses supply the countdown, duration and view type, and the view is fetched from the view
 * manager and cached.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.text.TextUtils;

import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.core.utils.TimerUtils;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;

public abstract class BaseStrikeClockController<T extends BaseStrikeClockController.IClockView> extends BaseController {
    public interface IClockView extends IControllerView {
        void setTimeMessage(String time);
    }

    private T mClockView = null;

    @Override
    protected String getControllerName() {
        return "BaseStrikeClockController";
    }

    @Override
    public void onRelease() {
        TimerUtils.removeStrikeHourListener(mStrikeHourListener);
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        TimerUtils.addStrikeHourListener(mStrikeHourListener);
    }

    protected boolean shouldShowClock(int hour, int minute, int second) {
        // Before the hour, the clock shows for the last countdown seconds; after it, until
        // duration minus countdown. For example, countdown 30 and duration 60 show it from 59:31
        // through 00:29, with both bounds exclusive.
        return (minute==59 && second>60-getCountDown2()) || (minute==0 && second<getDuration2()-getCountDown2());
    }

    protected void onStrikingHour(int hour, int minute, int second) {
    }

    protected abstract int getCountDown2();
    protected abstract int getDuration2();
    protected abstract Class<T> getClockViewClass();

    private String mCurrentTimeMsg;

    private final Runnable mShowClock = new Runnable() {
        @Override
        public void run() {
            String time = mCurrentTimeMsg;
            // An empty message means nothing was queued, so the view is neither shown nor updated.
            if (TextUtils.isEmpty(time)) return;
            Class<T> clockViewClass = getClockViewClass();
            T clockView = getClockView();
            boolean viewShown = getViewManager().isViewShown(BaseStrikeClockController.this, clockViewClass);
            if (!viewShown) {
                // The text is set only if the view was already shown or showView reports success.
                viewShown = getViewManager().showView(BaseStrikeClockController.this, clockViewClass, clockView);
            }
            if (viewShown) {
                clockView.setTimeMessage(time);
            }
        }
    };

    private final Runnable mDismissClock = new Runnable() {
        @Override
        public void run() {
            Class<T> clockViewClass = getClockViewClass();
            boolean viewShown = getViewManager().isViewShown(BaseStrikeClockController.this, clockViewClass);
            // Dismissing only when shown lets hideClockView run on every tick outside the window
            // without repeated dismiss calls.
            if (viewShown) {
                getViewManager().dismissView(BaseStrikeClockController.this, clockViewClass);
            }
        }
    };

    private final TimerUtils.OnStrikeHourListener mStrikeHourListener = new TimerUtils.OnStrikeHourListener() {
        @Override
        public void strikingHour(String time) {
            if (!TextUtils.isEmpty(time) && TimeUtils.isTimePattern(time)) {
                // Parsing expects an hour:minute:second string that passed isTimePattern; for
                // example, "09:59:45" gives 9, 59 and 45.
                String[] timeParts = time.split(":");
                int hour = Integer.valueOf(timeParts[0]);
                int minute = Integer.valueOf(timeParts[1]);
                int second = Integer.valueOf(timeParts[2]);
                // The subclass hook runs on every parsed tick, before the clock is shown or
                // hidden.
                onStrikingHour(hour, minute, second);

                if (shouldShowClock(hour, minute, second)) {
                    showClockView(time);
                } else {
                    hideClockView();
                }
            }
        }

        @Override
        public void finishStrikeHour() {
            // Routes the hide through the UI thread handler, like the show and dismiss runnables.
            HandlerUtils.getUiThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    hideClockView();
                }
            });
        }
    };

    private void showClockView(String time) {
        // Removing both pending runnables before posting stops a queued dismiss from hiding the
        // clock just shown. It also collapses repeated show requests into one.
        HandlerUtils.getUiThreadHandler().removeCallbacks(mDismissClock);
        HandlerUtils.getUiThreadHandler().removeCallbacks(mShowClock);
        mCurrentTimeMsg = time;
        HandlerUtils.getUiThreadHandler().post(mShowClock);
    }

    protected void hideClockView() {
        HandlerUtils.getUiThreadHandler().removeCallbacks(mDismissClock);
        HandlerUtils.getUiThreadHandler().removeCallbacks(mShowClock);
        HandlerUtils.getUiThreadHandler().post(mDismissClock);
    }

    protected T getClockView() {
        // Cached after the first successful lookup. If the view manager returns null, the lookup
        // is retried on the next call.
        if (mClockView == null) mClockView = getViewManager().getView(this, getClockViewClass());
        return mClockView;
    }
}
