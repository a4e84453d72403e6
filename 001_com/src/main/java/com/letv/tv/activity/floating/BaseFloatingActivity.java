/*
 * Base for overlay activities: it hides the previous page's focus view while the overlay is up and
 * shows it again when the overlay goes away. The mHasHidePrePageFocusView flag makes the restore
 * run once, either in a finishing onPause or in onDestroy.
 */
package com.letv.tv.activity.floating;

import android.os.Bundle;

import com.letv.tv.activity.LetvBackActvity;

/**
 * 浮层Activity的基类
 */
public class BaseFloatingActivity extends LetvBackActvity {

    /**
     * True between hiding the previous page's focus view and restoring it.
     */
    private boolean mHasHidePrePageFocusView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHasHidePrePageFocusView = true;
        hidePrePageFocusView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause while finishing restores focus early and clears the flag, so onDestroy then
        // skips the restore.
        if (isFinishing()) {
            mHasHidePrePageFocusView = false;
            showPrePageFocusView();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers destruction without a finishing pause, so the hidden focus view is still brought
        // back.
        if (mHasHidePrePageFocusView) {
            mHasHidePrePageFocusView = false;
            showPrePageFocusView();
        }
        super.onDestroy();
    }

    @Override
    public int getPopWindowFlag(){
        // Clears the 8 bit and the sign bit of the parent's pop-window flag.
        return super.getPopWindowFlag() & 0x7ffffff7;
    }
}
