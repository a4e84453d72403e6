package com.letv.tv.listener;

import android.content.Context;

import com.letv.core.utils.HomeWatcherManager;

/**
 * Tells one listener of the Home key (and its long press) while it watches, through the app's
 * HomeWatcherManager.
 */
public class HomeWatcher {

    public interface OnHomePressedListener extends HomeWatcherManager.OnHomePressedListener {
    }

    private OnHomePressedListener mListener;

    /**
     * The context is not kept. The manager does the watching, so nothing here holds the activity.
     */
    public HomeWatcher(Context context) {
    }

    /**
     * Call stopWatch before replacing the listener, because stop removes only the listener set at
     * that moment.
     */
    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        if (mListener != null) {
            HomeWatcherManager.getInstance().addHomePressedListener(mListener);
        }
    }

    public void stopWatch() {
        if (mListener != null) {
            HomeWatcherManager.getInstance().removeHomePressedListener(mListener);
        }
    }
}
