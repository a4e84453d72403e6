/*
 * Callback that receives a checked-view type together with an int click value.
 */
package com.letv.tv.home.listener;

import com.letv.tv.uidesign.view.CheckedTextView;

public interface CheckedViewStateService {
    void updateViewState(CheckedTextView.CheckedType type, int clicked);
}
