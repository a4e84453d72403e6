/*
 * Contract for tracking one view under any number of tags.
 */
package com.letv.search.plugin.ux.presenter;

import android.view.View;

public interface ViewTracker {

    void track(View view, String... tags);
}
