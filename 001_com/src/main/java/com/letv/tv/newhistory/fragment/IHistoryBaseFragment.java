/*
 * Contract a history-screen fragment offers its host activity: set-up of fragment type and report
 * id, key handling, forwarded activity results, a callback into the activity, and links for focus
 * navigation.
 */
package com.letv.tv.newhistory.fragment;

import android.content.Intent;
import android.view.KeyEvent;

import com.letv.tv.newhistory.IHistoryActivityListener;

public interface IHistoryBaseFragment {

    public void setFragmentType(int fragment_type);

    public boolean handleKeyEvent(KeyEvent event);

    public void setFragmentPageReportId(String pageReportId);

    public void onActResult(int requestCode, int resultCode, Intent data);

    public void setActivityCallback(IHistoryActivityListener activityCallback);

    public void setNextFocusViewId(int currentViewId, int nextFocusLeftViewId);
}
