/*
 * Single-method callback that receives a View once it is ready for use.
 */
package com.letv.search.plugin.ux.view;

import android.view.View;

public interface ViewCallback {
    void onViewReady(View view);
}
