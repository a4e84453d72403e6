package com.le.lepay.unitedsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the pay success pages. The cashier starts them with its own launch extras ("value",
 * the pay content JSON; "from"; "fromExt") plus the order's extras.
 */
public class SuperMvBaseActivity extends Activity {
    protected String payContent;
    protected String from;
    protected String fromExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each of these fields is null if its extra was not passed.
        payContent = getIntent().getStringExtra("value");
        from = getIntent().getStringExtra("from");
        fromExt = getIntent().getStringExtra("fromExt");
    }

    protected boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The page's extras by name (e.g. "videoId").
     */
    protected Map<String, Object> getExtraParams() {
        Map<String, Object> params = new HashMap<>();
        // Null when started without extras; the map is then empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Includes "value", "from" and "fromExt" as well as the order's extras.
                params.put(key, extras.get(key));
            }
        }
        return params;
    }
}
