package com.letv.tv.upgrade;

/**
 * A screen waiting on the start's upgrade check.
 */
public interface UpgradeListener {
    /**
     * Called on the screen's handler once the check answers, whatever the answer.
     */
    void onUpgradeVerifyFinished();
}
