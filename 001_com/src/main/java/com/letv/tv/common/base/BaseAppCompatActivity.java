package com.letv.tv.common.base;

/**
 * The component version's screen base: the app's {@link com.letv.core.base.BaseAppCompatActivity}
 * with the exit its screens call when they are done.
 */
public class BaseAppCompatActivity extends com.letv.core.base.BaseAppCompatActivity {

    /**
     * Subclasses override this to add their own exit steps.
     */
    protected void doExitActivity() {
        finish();
    }
}
