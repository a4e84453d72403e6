package com.letv.core.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;

/**
 * Base of the app's pages. Like BaseActivity it reports its lifecycle to ActivityLifeManager and
 * knows when it is abandoned; it also lays the focus frame over its content, shows the frame only
 * while the window has focus, and gives pages their report ids.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * This is set true only after super.onDestroy(). isAbandoned() combines it with isFinishing().
     */
    public boolean isDestroyed;
    private AbsFocusView mFocusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is called before the subclass's own onCreate code runs, so overrides must not read
        // fields that code sets.
        if (isFullscreenMode()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        isDestroyed = false;
        ActivityLifeManager.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifeManager.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityLifeManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifeManager.onPause(this);
        // Zero animations suppress the transition when the page leaves the foreground.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifeManager.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        ActivityLifeManager.onDestroy(this);
    }

    /**
     * This is true from the moment finish() is called, before onDestroy. Async callbacks should
     * check it before touching views.
     */
    public boolean isAbandoned() {
        return isFinishing() || isDestroyed;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content set binds the focus frame over the new content.
        initFocusView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initFocusView();
    }

    /** Pages that cover the status bar too answer true. */
    protected boolean isFullscreenMode() {
        return false;
    }

    /**
     * Pages that draw their own focus turn the frame off.
     */
    protected boolean isFocusViewEnabled() {
        return true;
    }

    /** Pages that offer the base options (the purchase records) answer true; nothing here reads it yet. */
    protected boolean isBaseOptionEnabled() {
        return false;
    }

    private void initFocusView() {
        if (isFocusViewEnabled()) {
            mFocusView = FocusViewUtil.bindFocusView(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The frame hides while a dialog or another window holds focus.
        if (hasFocus) {
            showFocusView();
        } else {
            hideFocusView();
        }
    }

    public void showFocusView() {
        // mFocusView stays null when the frame is disabled or no content has been set.
        if (mFocusView != null) {
            mFocusView.show();
        }
    }

    public void hideFocusView() {
        if (mFocusView != null) {
            mFocusView.hide();
        }
    }

    /**
     * The page's report id; pages that report override it.
     */
    public String getPageId() {
        return null;
    }

    /**
     * The spm id of the page this one was opened from, when the page knows it.
     */
    public String getRefPageSpmId() {
        return null;
    }

    /**
     * Defaults to getPageId(). Pages whose current id differs override this.
     */
    public String getCurPageId() {
        return getPageId();
    }

    /**
     * Keeps the page's root layout clear of the status bar.
     */
    protected void setRootLayout(View rootLayout) {
        applyStatusBarPadding(rootLayout);
    }

    protected void setRootView(View rootView) {
        setRootLayout(rootView);
    }

    /**
     * Adds the status bar's height to the view's top padding whenever the window insets arrive.
     */
    protected void applyStatusBarPadding(View view) {
        if (view == null) {
            return;
        }
        // The original top padding is captured once, so repeated insets don't add up. For example,
        // 20 px padding plus a 48 px bar stays 68 px.
        final int paddingTop = view.getPaddingTop();
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(v.getPaddingLeft(), paddingTop + insets.getSystemWindowInsetTop(), v.getPaddingRight(),
                    v.getPaddingBottom());
            // The insets are passed on, not consumed.
            return insets;
        });
        // Insets are requested now, because the listener only sees insets dispatched after it is
        // set.
        view.requestApplyInsets();
    }

    /** Ends the page when its player exits or can't start (the other version's detail page). */
    protected void finishPlayback() {
        finish();
    }

    /** Closes this page (the other version's pages call it). */
    public void closePage() {
        finish();
    }
}
