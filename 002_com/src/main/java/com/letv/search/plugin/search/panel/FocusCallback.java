/*
 * Callback through which a view is handed over when focus is requested for it.
 */
package com.letv.search.plugin.search.panel;

import android.view.View;

public interface FocusCallback {
    public void onFocusRequested(View view);
}
