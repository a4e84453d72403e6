package com.letv.search.plugin.report;

import android.content.Intent;
import android.os.Bundle;

import com.letv.search.report.request.RequestParams;
import com.letv.search.report.reporter.SearchReporter;

/**
 * Sends the reports that the host hands to the plug-in (PluginBridge cmd 3, navigateType 1): each
 * extra of the Intent but navigateType goes out as a report value, with the common values of the
 * search reports.
 */
public final class TencentReportManagers {

    private static final String KEY_NAVIGATE_TYPE = "navigateType";

    private static TencentReportManagers sInstance;

    private TencentReportManagers() {
    }

    /**
     * Synchronized, so two threads can't make two instances.
     */
    public static synchronized TencentReportManagers getInstance() {
        if (sInstance == null) {
            sInstance = new TencentReportManagers();
        }
        return sInstance;
    }

    /**
     * An Intent with no values of its own sends nothing.
     */
    public void report(Intent intent) {
        Bundle extras = intent.getExtras();
        // An Intent that carries only navigateType would send nothing but the common values, so it
        // is skipped too. The intent itself must not be null.
        if (extras == null || extras.isEmpty()
                || (extras.size() == 1 && extras.containsKey(KEY_NAVIGATE_TYPE))) {
            return;
        }
        SearchReporter.getInstance().report(new HostReportModel(extras).combineParams());
    }

    private static final class HostReportModel extends BaseSearchReportModel {
        private final Bundle extras;

        HostReportModel(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public RequestParams combineParams() {
            // The common values go in first and the host's extras after them.
            super.combineParams();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Null extras are left out; other values go out as text, for example the int 3 as
                // "3".
                if (!KEY_NAVIGATE_TYPE.equals(key) && value != null) {
                    putWithCheck(key, String.valueOf(value));
                }
            }
            return params;
        }
    }
}
