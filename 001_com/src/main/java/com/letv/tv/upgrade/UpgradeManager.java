package com.letv.tv.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.letv.tv.upgrade.core.UpgradeCheckCallback;
import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * The oldest welcome screen's upgrade check: the app's own check ({@code upgrade.core}); whatever
 * it answers, the screen is told on its handler that the check is over.
 */
public class UpgradeManager implements UpgradeCheckCallback {
    private final Handler handler;
    private final UpgradeListener listener;

    public UpgradeManager(Activity activity, Handler handler, UpgradeListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void checkUpgrade(boolean isExternal) {
        // Registers this object as the core check's callback, so every answer ends in finished().
        com.letv.tv.upgrade.core.UpgradeManager.getInstance().startUpgradeCheck(this);
    }

    /** The check shows no dialogs of its own. */
    public Dialog createDialog(int id) {
        return null;
    }

    /** Nothing is left to do once the screen has the answer. */
    public void onVerifyFinished() {
    }

    private void finished() {
        // Posted, so the listener runs on the screen's handler whichever thread the check calls
        // back on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUpgradeVerifyFinished();
            }
        });
    }

    @Override
    public void onNeedForceUpgrade(UpgradeInfo info) {
        // Forced and recommended upgrades only end the wait here; this class offers nothing
        // itself.
        finished();
    }

    @Override
    public void onNeedRecommendUpgrade(UpgradeInfo info) {
        finished();
    }

    @Override
    public void onNoNeedUpgrade(int upgradeStatus) {
        finished();
    }

    @Override
    public void onUpgradeServiceStop() {
        finished();
    }
}
