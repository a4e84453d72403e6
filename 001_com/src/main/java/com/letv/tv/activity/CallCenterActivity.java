/*
 * A static help page: it inflates activity_call_center and passes its root to setRootLayout, with
 * no data loading.
 */
package com.letv.tv.activity;

import android.os.Bundle;

import com.letv.core.base.BaseAppCompatActivity;
import com.letv.tv.R;

public class CallCenterActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_center);
        setRootLayout(findViewById(R.id.root_layout));
    }

}
