/*
 * Shows a tip screen offering to download and install a browser app. There are also buttons to
 * play in a web view or not show the tip again. While a download runs, the option buttons are
 * hidden and a progress bar, title and percentage text are shown, and DownLoadManager reports
 * progress and the final result through this activity's callback methods. On success the
 * downloaded package goes to the installer and the screen closes. On each listed failure a toast
 * gives the cause and the original buttons return.
 */
package com.letv.leso.common.webplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.DownLoadManager;
import com.letv.leso.common.LesoBaseActivity;
import com.letv.leso.common.R;
import com.letv.leso.common.utils.ApkInstallUtils;
import com.letv.search.core.view.LetvToast;

public class BrowserInstallTipActivity extends LesoBaseActivity implements View.OnClickListener,
        DownLoadManager.DownloadTaskCallBack {
    /**
     * Source address and target file name are handed unchanged to DownLoadManager.downloadfile.
     */
    private static final String LETV_BROWSER_DOWNLOAD_ADDR = "http://www.ifacetv.com/download.php?type=leso";
    private static final String BROWSER_DOWNLOAD_FILE_NAME = "feishi.apk";
    private View mDownLoadBtn;
    private View mPlayByWebViewBtn;
    private View mNotShowAgainBtn;
    private ProgressBar mDownloadProgressBar;
    private TextView mDownLoadProgressTxt;
    private View mDownLoadTitle;
    private Intent mPlayIntent;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayIntent = getIntent();
        setContentView(R.layout.activity_browser_install_tip);
        mDownLoadBtn = findViewById(R.id.browser_install_tip_download_browser);
        mPlayByWebViewBtn = findViewById(R.id.browser_install_tip_play_by_webview);
        mNotShowAgainBtn = findViewById(R.id.browser_install_tip_not_again);
        mDownloadProgressBar = (ProgressBar) findViewById(R.id.browser_install_download_progress);
        mDownLoadProgressTxt = (TextView) findViewById(R.id.browser_install_download_progress_text);
        mDownLoadTitle = findViewById(R.id.browser_install_download_title);
        mDownLoadBtn.setOnClickListener(this);
        mPlayByWebViewBtn.setOnClickListener(this);
        mNotShowAgainBtn.setOnClickListener(this);
        // On devices the utility reports as other devices only the download option is offered;
        // showInitialUI applies the same rule when it restores the buttons.
        if (DevicesUtils.isOtherDevice()) {
            mPlayByWebViewBtn.setVisibility(View.GONE);
            mNotShowAgainBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void downloadLetvBrowser() {
        mDownLoadBtn.setVisibility(View.GONE);
        mPlayByWebViewBtn.setVisibility(View.GONE);
        mNotShowAgainBtn.setVisibility(View.GONE);
        mDownloadProgressBar.setVisibility(View.VISIBLE);
        mDownLoadTitle.setVisibility(View.VISIBLE);
        mDownLoadProgressTxt.setVisibility(View.VISIBLE);
        DownLoadManager.getDownLoadManager().downloadfile(LETV_BROWSER_DOWNLOAD_ADDR, BROWSER_DOWNLOAD_FILE_NAME,
                this);
    }

    @Override
    public void onProgressUpdate(int progress) {
        // The same value feeds the bar and the label, so it is treated as a percentage from 0 to
        // 100, matching the ProgressBar default maximum unless the layout changes it.
        mDownloadProgressBar.setProgress(progress);
        mDownLoadProgressTxt.setText(progress + "%");
    }

    @Override
    public void onDownloadOver(int result, String path) {
        // A download can finish after the screen is gone, so results are dropped once isDestroyed
        // is set, before any view is touched or toast shown.
        if (isDestroyed) return;

        // A result not listed here leaves the progress views showing with no message.
        switch (result) {
        case DOWNLOAD_SUCCESS: // success
            // Installation starts from the reported path and the screen closes at once, without
            // waiting for the installer's outcome.
            ApkInstallUtils.startInstall(path);
            finish();
            break;
        case DOWNLOAD_FAIL:
            LetvToast.makeText(this, R.string.download_error, Toast.LENGTH_SHORT).show();
            // Each failure shows its own message and then restores the buttons so the user can try
            // again.
            showInitialUI();
            break;
        case NETWORK_ERROR:
            LetvToast.makeText(this, R.string.download_error_network_error, Toast.LENGTH_SHORT).show();
            showInitialUI();
            break;
        case NO_STORAGE_SPACE:
            LetvToast.makeText(this, R.string.download_error_no_memory_space, Toast.LENGTH_SHORT).show();
            showInitialUI();
            break;
        case DOWNLOAD_FILE_ERROR:
            LetvToast.makeText(this, R.string.download_error_file_error, Toast.LENGTH_SHORT).show();
            showInitialUI();
            break;
        }
    }

    /**
     * Reverses the download state; the web-view and not-again buttons stay hidden on other
     * devices, matching onCreate.
     */
    private void showInitialUI() {
        mDownLoadBtn.setVisibility(View.VISIBLE);
        if (!DevicesUtils.isOtherDevice()) {
            mPlayByWebViewBtn.setVisibility(View.VISIBLE);
            mNotShowAgainBtn.setVisibility(View.VISIBLE);
        }
        mDownloadProgressBar.setVisibility(View.GONE);
        mDownLoadTitle.setVisibility(View.GONE);
        mDownLoadProgressTxt.setVisibility(View.GONE);
    }
}
