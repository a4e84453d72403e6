/*
 * Shows a toast with the app's version name formatted into the plugin version string.
 */
package com.letv.search.plugin.search.activity;

import com.letv.core.util.CommonUtils;
import com.letv.core.util.TriggerListener;
import com.letv.search.core.view.LetvToast;
import com.letv.search.plugin.R;

final class ChildVersionToast implements TriggerListener {
    final ChildSearchBoardActivity activity;

    ChildVersionToast(ChildSearchBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTriggered() {
        // The duration is the literal 1, the value Android uses for Toast.LENGTH_LONG.
        LetvToast.makeText(activity, String.format(activity.getString(R.string.plugin_version),
                CommonUtils.getAppVersionName(activity)), 1).show();
    }
}
