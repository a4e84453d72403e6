package com.letv.tv.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.utils.AsyncRunner;
import com.letv.tv.http.model.PlayHistoryModel;

import java.lang.ref.WeakReference;

/**
 * The HK user page's main-thread messages: {@link #MSG_SHOW_HISTORY} shows the last play record a
 * load task found, {@link #MSG_LOGIN_CHANGED} reloads it for the account that is signed in now.
 */
final class UserPageHandler extends Handler {

    static final int MSG_SHOW_HISTORY = 1;
    static final int MSG_LOGIN_CHANGED = 2;

    private final WeakReference<UserFragmentForHK> page;

    UserPageHandler(UserFragmentForHK fragment) {
        // Bound to the main looper, so messages sent from the load task's thread run where views
        // may be touched.
        super(Looper.getMainLooper());
        page = new WeakReference<UserFragmentForHK>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        UserFragmentForHK fragment = page.get();
        // A message that arrives once the page has left its activity touches no view.
        if (fragment == null || fragment.activity == null || fragment.playrecordNoInfo == null) {
            return;
        }
        switch (msg.what) {
        case MSG_SHOW_HISTORY:
            // msg.obj is null when there is no record, and that null is stored and shown too.
            fragment.playHistory = (PlayHistoryModel) msg.obj;
            UserFragmentForHK.showLastPlayHistory(fragment);
            break;
        case MSG_LOGIN_CHANGED:
            // The read goes back off the main thread; its answer returns here as MSG_SHOW_HISTORY.
            AsyncRunner.execute(new LastPlayHistoryTask(fragment));
            break;
        default:
            break;
        }
    }
}
