/*
 * Screen base that binds a focus highlight view every time content is set and shows or hides it as
 * the window gains or loses focus. It also keeps the current and previous page ids and a destroyed
 * flag, finds the activity before this one in the shared list, sends a notify broadcast on resume
 * when NotifyContentUtils allows it, and can drop saved fragment state. isAbandoned combines
 * finishing and the destroyed flag.
 */
package com.letv.pay.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.letv.pay.utils.FocusViewUtil;
import com.letv.pay.utils.NotifyContentUtils;
import com.letv.pay.view.AbsFocusView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * LetvActivity父类
 * 
 */
public class LetvActivity extends BaseActivity {
    /**
     * Set to true at the start of onDestroy, before the superclass runs, and false in onCreate.
     */
    public boolean isDestroyed;

    private AbsFocusView mFocusView;

    /**
     * Last view found with focus, reused when the window reports a focus change while no view
     * holds focus.
     */
    private View prevoisFocusView;

    private String mPrePageId;
    private String mCurPageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroyed = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after the content is set lets FocusViewUtil work on the new view hierarchy;
        // calling setContentView again rebinds it.
        bindFocusView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindFocusView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When nothing has ever had focus, there is no view to use and the method returns before
        // showing or hiding the focus view.
        View curFocusView = getWindow().getCurrentFocus();
        View view = curFocusView;
        if (view == null) {
            view = prevoisFocusView;
            if (view == null) {
                return;
            }
        }
        prevoisFocusView = view;
        // Passes the window focus state to the view's own focus listener, so the view reacts as if
        // it had gained or lost focus.
        if (view.getOnFocusChangeListener() != null) {
            view.getOnFocusChangeListener().onFocusChange(view, hasFocus);
        }

        if (hasFocus) {
            showFocusView();
        } else {
            hideFocusView();
        }
    }

    protected void bindFocusView() {
        mFocusView = FocusViewUtil.bindFocusView(this);
    }

    public void showFocusView() {
        if (mFocusView != null) {
            mFocusView.show();
        }
    }

    public void updateFocusView() {
        if (mFocusView != null) {
            mFocusView.updateFocus();
        }
    }

    public void hideFocusView() {
        if (mFocusView != null) {
            mFocusView.hide();
        }
    }

    public AbsFocusView getFocusView() {
        return mFocusView;
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    private boolean hasContentPage() {
        return this instanceof ContentPageInterface;
    }

    public Activity getPrePageActivity() {
        Activity preActivity = null;
        List<Activity> list = getActivities();
        // Example with the list [A, B, C]: C gets B, while A (index 0) and an activity missing
        // from the list (index -1) both get C, the last entry; an empty list gives null.
        int index = list.indexOf(this);
        if (index > 0) {
            preActivity = list.get(index - 1);
        } else {
            preActivity = list.size() > 0 ? list.get(list.size() - 1) : null;
        }
        return preActivity;
    }

    protected void hidePrePageFocusView() {
        Activity preActivity = getPrePageActivity();
        if (preActivity != null && preActivity instanceof LetvActivity) {
            ((LetvActivity) preActivity).hideFocusView();
        }
    }

    protected void showPrePageFocusView() {
        Activity preActivity = getPrePageActivity();
        if (preActivity != null && preActivity instanceof LetvActivity) {
            ((LetvActivity) preActivity).showFocusView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The broadcast is only sent when NotifyContentUtils.isShowToast returns true.
        if (NotifyContentUtils.isShowToast())
            sendBroadcast(new Intent("com.letv.com.demo.myapplication.tv.receiver.Notify"));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Subclasses return false from isSaveFragmentState to drop the fragment entry from the
        // saved state, so no fragments are restored from it.
        if (!isSaveFragmentState())
            outState.remove(getFragmentTagForSaveInstance());
    }

    protected boolean isSaveFragmentState() {
        return true;
    }

    protected String getFragmentTagForSaveInstance() {
        try {
            // Reads Activity's static FRAGMENTS_TAG through reflection; any failure is printed and
            // the default key below is used.
            Field field = Activity.class
                    .getDeclaredField("FRAGMENTS_TAG");
            field.setAccessible(true);
            Object tag = field.get(null);
            if (tag != null) {
                return String.valueOf(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 反射取不到时使用默认的tag
        return "android:fragments";
    }

    /**
     * True once the activity is finishing or its onDestroy has started.
     */
    public boolean isAbandoned() {
        return isFinishing() || isDestroyed;
    }

    public void setCurPageId(String pageId) {
        mCurPageId = pageId;
    }

    public String getCurPageId() {
        return mCurPageId;
    }

    public String getPrePageId() {
        return mPrePageId;
    }

    public void setPrePageId(String prePageId) {
        mPrePageId = prePageId;
    }
    
    
}
