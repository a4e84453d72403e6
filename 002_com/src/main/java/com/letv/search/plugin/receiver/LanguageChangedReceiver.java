package com.letv.search.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.search.plugin.util.SearchTypeMaps;
import com.letv.search.plugin.util2.CornerLabelUtils;

/**
 * On a change of the system language, reloads the texts the plug-in keeps from its resources:
 * the corner labels and the type maps.
 */
public class LanguageChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. Until this runs, labels and type maps keep the texts of the
        // old language.
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            CornerLabelUtils.loadResources();
            SearchTypeMaps.loadMaps();
        }
    }
}
