/*
 * Shows a static tip screen from the activity_mobile_only layout and does nothing else.
 */
package com.letv.leso.common.detail.activity;

import android.os.Bundle;

import com.letv.leso.common.LesoBaseActivity;
import com.letv.leso.common.R;

public class MobileOnlyTipActivity extends LesoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_only);
    }
}
