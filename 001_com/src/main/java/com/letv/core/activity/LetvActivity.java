/*
 * Activity base that attaches a focus highlight view after every setContentView and shows or hides
 * it as the window gains or loses focus. It also records whether it has been destroyed, finds the
 * activity before it in the shared activity list to toggle that page's highlight, can drop saved
 * fragment state, and holds current and previous page ids for callers to set and read.
 */
package com.letv.core.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;

import java.lang.reflect.Field;
import java.util.List;

public class LetvActivity extends BaseActivity {
    /**
     * Set false in onCreate and true at the start of onDestroy; read by isAbandoned.
     */
    public boolean isDestroyed;
    private String mCurPageId;
    private AbsFocusView mFocusView;
    private String mPrePageId;
    /**
     * Last view found focused in this window; reused when the window has no current focus.
     */
    private View prevoisFocusView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isDestroyed = false;
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The focus view is bound again after each content change, so it follows the new layout.
        initFocusView();
    }

    public void setContentView(View view) {
        super.setContentView(view);
        initFocusView();
    }

    public void onWindowFocusChanged(boolean isHasFocus) {
        super.onWindowFocusChanged(isHasFocus);
        View focusView = getWindow().getCurrentFocus();
        if (focusView == null) {
            if (this.prevoisFocusView == null) {
                return;
            }
            focusView = this.prevoisFocusView;
        }
        // The focused view's own focus listener is called with the window focus state; if no view
        // was ever focused, the method returns early and the highlight is neither shown nor
        // hidden.
        this.prevoisFocusView = focusView;
        if (focusView.getOnFocusChangeListener() != null) {
            focusView.getOnFocusChangeListener().onFocusChange(focusView, isHasFocus);
        }
        if (isHasFocus) {
            showFocusView();
        } else {
            hideFocusView();
        }
    }

    protected void initFocusView() {
        this.mFocusView = FocusViewUtil.bindFocusView(this);
    }

    public void showFocusView() {
        if (this.mFocusView != null) {
            this.mFocusView.show();
        }
    }

    public void updateFocusView() {
        if (this.mFocusView != null) {
            this.mFocusView.updateFocus();
        }
    }

    public void hideFocusView() {
        if (this.mFocusView != null) {
            this.mFocusView.hide();
        }
    }

    public AbsFocusView getFocusView() {
        return this.mFocusView;
    }

    protected void onDestroy() {
        this.isDestroyed = true;
        super.onDestroy();
    }

    /**
     * Returns the entry before this one in the shared list; when this activity is first or not in
     * the list, it falls back to the last entry. Example: [A, B, this] gives B, [this, X] gives X,
     * and an empty list gives null.
     */
    public Activity getPrePageActivity() {
        List<Activity> activities = BaseActivity.getActivities();
        int index = activities.indexOf(this);
        if (index > 0) {
            return activities.get(index - 1);
        }
        return activities.size() > 0 ? activities.get(activities.size() - 1) : null;
    }

    protected void hidePrePageFocusView() {
        Activity activity = getPrePageActivity();
        // Only LetvActivity pages have a focus view to toggle; other activity types are left
        // alone.
        if (activity != null && (activity instanceof LetvActivity)) {
            ((LetvActivity) activity).hideFocusView();
        }
    }

    protected void showPrePageFocusView() {
        Activity activity = getPrePageActivity();
        if (activity != null && (activity instanceof LetvActivity)) {
            ((LetvActivity) activity).showFocusView();
        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When a subclass returns false from shouldKeepFragmentState, the saved fragment state is
        // removed from the bundle, so fragments are not restored from it when the activity is
        // recreated.
        if (!shouldKeepFragmentState()) {
            outState.remove(getFragmentsTagKey());
        }
    }

    protected boolean shouldKeepFragmentState() {
        return true;
    }

    protected String getFragmentsTagKey() {
        try {
            // Reads Activity's private static FRAGMENTS_TAG by reflection; if that fails, the
            // stack trace is printed and the literal key is returned instead.
            Field fragmentTag = Activity.class.getDeclaredField("FRAGMENTS_TAG");
            fragmentTag.setAccessible(true);
            Object tagKey = fragmentTag.get(null);
            if (tagKey != null) {
                return String.valueOf(tagKey);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return "android:fragments";
    }

    public boolean isAbandoned() {
        // True once finish has been called or onDestroy has run.
        return isFinishing() || this.isDestroyed;
    }

    public void setCurPageId(String curPageId) {
        // Neither page id is set by this class itself, so both stay null until a caller sets them.
        this.mCurPageId = curPageId;
    }

    public String getCurPageId() {
        return this.mCurPageId;
    }

    public String getPrePageId() {
        return this.mPrePageId;
    }

    public void setPrePageId(String prePageId) {
        this.mPrePageId = prePageId;
    }
}
