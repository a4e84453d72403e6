/*
 * Shows the bug submission layout and calls finish in onStop. Once the screen is no longer
 * visible, even briefly, it is closed rather than kept on the back stack.
 */
package com.letv.tv.activity.floating;

import android.os.Bundle;

import com.letv.tv.R;
import com.letv.tv.lib.activity.BaseLetvSocialActivity;

public class BugSubmitActivity extends BaseLetvSocialActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bugsubmit);
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
