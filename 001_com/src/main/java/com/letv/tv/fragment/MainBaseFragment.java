/*
 * Schedules a page-view report three seconds after a main-screen tab comes to the front.
 * onBringToFront restarts this timer, onBringToBackground cancels it, and the handler calls the
 * subclass's reportPv when the timer fires. The first-tab flag is only stored here, for subclasses
 * to read.
 */
package com.letv.tv.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.letv.core.activity.BaseFragment;

import java.lang.ref.WeakReference;

public abstract class MainBaseFragment extends BaseFragment {

    private final static int REPORT_PV = 0;
    private final static int PV_REPORT_DELAY = 3000;
    /**
     * Bound to the Looper of the thread that creates the fragment; it holds the fragment only
     * weakly, so a pending message does not keep the fragment reachable.
     */
    private final Handler mHandler = new MainBaseHandler(this);
    private boolean mIsFirstTab = false;

    public void onBringToFront() {
        startReportTvAlarm();
    }

    public void startReportTvAlarm() {
        mHandler.removeMessages(REPORT_PV);
        // Removing first keeps at most one report pending: two calls one second apart report once,
        // three seconds after the second call.
        mHandler.sendEmptyMessageDelayed(REPORT_PV, PV_REPORT_DELAY);
    }

    private void stopReportTvAlarm() {
        mHandler.removeMessages(REPORT_PV);
    }

    public void onBringToBackground() {
        stopReportTvAlarm();
    }

    public void onFocusCome(int pos) {}

    protected abstract void reportPv();

    public boolean isFirstTab() {
        return mIsFirstTab;
    }

    public void setFirstTab(boolean mIsFirstTab) {
        this.mIsFirstTab = mIsFirstTab;
    }

    @SuppressLint("HandlerLeak")
    private static class MainBaseHandler extends Handler {
        private final WeakReference<MainBaseFragment> weakFragment;

        public MainBaseHandler(MainBaseFragment fragment) {
            super();
            weakFragment = new WeakReference<MainBaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has already been collected, the message is dropped.
            if (weakFragment.get() == null) {
                return;
            }
            switch (msg.what) {
                case REPORT_PV:
                    weakFragment.get().reportPv();
                    break;
                default:
                    break;
            }
        }
    }
}
