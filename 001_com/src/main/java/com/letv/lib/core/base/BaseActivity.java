/*
 * Base activity that reports each lifecycle step to ActivityLifeManager and records whether it has
 * been destroyed, so that isAbandoned can tell callers when it should no longer be used.
 */
package com.letv.lib.core.base;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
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
        // Passing 0 for both animations removes the transition animation whenever this activity
        // pauses.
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
        // Set before leak cleanup and deregistration, so isAbandoned already reports true during
        // them.
        isDestroyed = true;
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        ActivityLifeManager.onDestroy(this);
    }

    public boolean isAbandoned() {
        return isFinishing() || isDestroyed;
    }

}
