package com.letv.tv.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.tv.upgrade.core.UpgradeCheckCallback;
import com.letv.tv.upgrade.core.UpgradeDownloadCallback;
import com.letv.tv.upgrade.core.UpgradeManager;
import com.letv.tv.upgrade.view.UpgradeTipView;

/**
 * The upgrade screen LeUpgradeUtils.jumpUpgradePage opens: it checks for a new version, offers it
 * in an UpgradeTipView (a forced one can't be declined), downloads it with progress, and hands it
 * to the installer. Its caller gets RESULT_OK once the install was started, else RESULT_CANCELED.
 */
public class UpgradeActivity extends Activity {

    private UpgradeTipView mTipView;
    private boolean mForced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTipView = new UpgradeTipView(this);
        setContentView(mTipView);
        // Canceled is the default result. Only a finished download sets RESULT_OK, so leaving
        // earlier reports canceled.
        setResult(RESULT_CANCELED);
        // The loading tip stays until the check answers through mCheckCallback.
        mTipView.showLoadingTip();
        mTipView.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        // Retry after a failed download starts the same download again.
        mTipView.setDownloadRetryOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        // One cancel listener serves both the offer and the download tips, and either one closes
        // the activity.
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        mTipView.setCancelOnClickListener(cancel);
        mTipView.setDownloadCancelOnClickListener(cancel);
        // The check starts last, after the view and its listeners are set, because its callbacks
        // use mTipView.
        UpgradeManager.getInstance().startUpgradeCheck(mCheckCallback);
    }

    private void download() {
        UpgradeManager.getInstance().startDownload(mDownloadCallback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // a forced upgrade can't be left with back
        if (keyCode == KeyEvent.KEYCODE_BACK && mForced) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final UpgradeCheckCallback mCheckCallback = new UpgradeCheckCallback() {
        @Override
        public void onNeedForceUpgrade(UpgradeInfo info) {
            LeUpgradeUtils.updateUpgradeStatus(true);
            // Once set, Back is swallowed for the rest of this screen.
            mForced = true;
            mTipView.showForceUpgradeTip(info);
        }

        @Override
        public void onNeedRecommendUpgrade(UpgradeInfo info) {
            LeUpgradeUtils.updateUpgradeStatus(true);
            mTipView.showRecommendUpgradeTip(info);
        }

        @Override
        public void onNoNeedUpgrade(int upgradeStatus) {
            // With no upgrade, the status is cleared and the screen closes with RESULT_CANCELED.
            LeUpgradeUtils.updateUpgradeStatus(false);
            finish();
        }

        @Override
        public void onUpgradeServiceStop() {
            // A stopped service counts as no upgrade.
            LeUpgradeUtils.updateUpgradeStatus(false);
            finish();
        }
    };

    private final UpgradeDownloadCallback mDownloadCallback = new UpgradeDownloadCallback() {
        @Override
        public void onDownloadStart() {
            mTipView.onDownloadStart();
        }

        @Override
        public void onProgressChanged(long progress, long maxProgress) {
            mTipView.onDownloadProgressChange(progress, maxProgress);
        }

        @Override
        public void onDownloadSuccess() {
            mTipView.onDownloadSuccess();
            setResult(RESULT_OK);
        }

        @Override
        public void onDownloadError(int errorCode) {
            mTipView.showDownloadFailTip(errorCode);
        }

        @Override
        public void onInstallError() {
            // An install failure shows the download failure tip with error code 0.
            mTipView.showDownloadFailTip(0);
        }
    };
}
