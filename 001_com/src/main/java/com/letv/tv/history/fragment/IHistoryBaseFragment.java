/*
 * Contract shared by the history and collect fragments. It lets the host activity set focus
 * targets, a report page id, its listener and the fragment type, and forward key events and
 * activity results.
 */
package com.letv.tv.history.fragment;

import android.content.Intent;
import android.view.KeyEvent;

import com.letv.tv.history.IHistoryActivityListener;

/**
 * PlayHistory和PlayCollect的基类
 */

public interface IHistoryBaseFragment {
    void setNextFocusViewId(int nextFocusUpId, int nextFocusRightId);

    void setFragmentPageReportId(String pageReportId);

    void setActivityCallback(IHistoryActivityListener activityCallback);

    void setFragmentType(int historyFragmentType);

    boolean handleKeyEvent(KeyEvent event);

    void onActResult(int requestCode, int resultCode, Intent data);
}
