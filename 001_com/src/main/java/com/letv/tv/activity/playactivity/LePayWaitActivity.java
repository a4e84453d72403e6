/*
 * Relays a smart-push request: onCreate passes the intent's "jump" extra to
 * PageSwitchUtils.handleInternalJump with the smart-push resource tag, and the screen finishes
 * itself once it stops.
 */
package com.letv.tv.activity.playactivity;

import android.os.Bundle;

import com.letv.core.activity.BaseActivity;
import com.letv.core.log.Logger;
import com.letv.tv.statistic.model.external.BaseExternalPo;
import com.letv.tv.utils.PageSwitchUtils;

public class LePayWaitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print("LePayWaitActivity", "onCreate");
        String jump = getIntent().getStringExtra("jump");
        Logger.print("LePayWaitActivity", "jump =" + jump);
        // No previous-page id is passed, unlike in LePayMiddleActivity.
        PageSwitchUtils.handleInternalJump(LePayWaitActivity.this, jump, null, BaseExternalPo.ResourceEnum.RESOURCE_SMART_PUSH.getResource());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.print("LePayWaitActivity", "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.print("LePayWaitActivity", "onStop");
        // Finishing in onStop ends this relay as soon as another screen fully covers it.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.print("LePayWaitActivity", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.print("LePayWaitActivity", "onDestroy!");
    }
}
