/*
 * Shows a static tip screen from the mobile-only layout, with no logic of its own.
 */
package com.letv.leso.activity;

import android.os.Bundle;

import com.letv.leso.LayoutRes;

public class MobileOnlyTipActivity extends LesoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_mobile_only);
    }
}
