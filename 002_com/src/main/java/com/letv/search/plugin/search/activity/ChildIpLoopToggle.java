/*
 * Flips the boolean preference stored under "lesoipLoopOpen" on each trigger and shows a long
 * toast describing the new state. The toast is shown before the preference is written.
 */
package com.letv.search.plugin.search.activity;

import android.widget.Toast;

import com.letv.core.util.PreferenceHelper;
import com.letv.core.util.TriggerListener;
import com.letv.search.core.view.LetvToast;
import com.letv.search.plugin.R;

final class ChildIpLoopToggle implements TriggerListener {
    final ChildSearchBoardActivity activity;

    ChildIpLoopToggle(ChildSearchBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTriggered() {
        // A missing preference reads as true, so the first trigger on a fresh install turns the
        // loop off.
        if (PreferenceHelper.getBoolean("lesoipLoopOpen", true)) {
            LetvToast.makeText(activity, R.string.plugin_close_ip_loop_note, Toast.LENGTH_LONG).show();
            PreferenceHelper.putBoolean("lesoipLoopOpen", false);
        } else {
            LetvToast.makeText(activity, R.string.plugin_open_ip_loop_note, Toast.LENGTH_LONG).show();
            PreferenceHelper.putBoolean("lesoipLoopOpen", true);
        }
    }
}
