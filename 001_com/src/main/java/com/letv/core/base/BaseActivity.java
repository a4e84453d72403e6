/*
 * Base Android activity that keeps a destroyed flag and forwards each lifecycle callback to
 * ActivityLifeManager after the framework's own handling. On destroy it also clears input-method
 * references to this activity.
 */
package com.letv.core.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * activity的基类,记录销毁状态并在生命周期中通知ActivityLifeManager
 */
public class BaseActivity extends Activity {

    /**
     * Set to false in onCreate and to true in onDestroy; it is public so other code can read it
     * directly.
     */
    public boolean isDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Passing 0 for both animations turns off the transition when the activity pauses.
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

    // 正在结束或已销毁
    public boolean isAbandoned() {
        // True as soon as finish() has been called, before onDestroy runs, and stays true after
        // destruction.
        return isFinishing() || isDestroyed;
    }

}
