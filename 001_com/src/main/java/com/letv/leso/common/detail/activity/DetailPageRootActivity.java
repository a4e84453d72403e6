/*
 * Base for detail pages that records whether the page is paused. When a subclass sets
 * pendingReload, reloadData is called on the next onResume and the flag is cleared. Back presses
 * run PageBackUtil.dealDeskDetailBack before the default back handling.
 */
package com.letv.leso.common.detail.activity;

import com.letv.leso.common.utils.PageBackUtil;
import com.letv.leso.common.voice.SceneVoiceActivity;

public abstract class DetailPageRootActivity extends SceneVoiceActivity {
    protected boolean paused;
    protected boolean pendingReload;

    protected abstract void reloadData();

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (pendingReload) {
            reloadData();
            pendingReload = false;
        }
    }

    @Override
    public void onBackPressed() {
        PageBackUtil.dealDeskDetailBack();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }
}
