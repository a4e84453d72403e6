/*
 * Callback through which a checked row's type and position reach registered rows.
 */
package com.letv.tv.uidesign.view;

public interface CheckedViewStateService {

    void updateViewState(CheckedTextView.CheckedType type, int position);
}
