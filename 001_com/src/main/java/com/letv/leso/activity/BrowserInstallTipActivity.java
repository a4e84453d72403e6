/*
 * Offers to download and install a browser APK, or to open the launching intent's content through
 * BrowserLauncher instead. A download click hides the three buttons, shows the progress views and
 * registers this activity with Downloader as its DownloadCallback. onProgress then updates the
 * bar, and onDownloadResult either installs the APK and finishes, or shows an error toast and
 * restores the buttons. When WebView is unavailable, the webview and don't-ask-again buttons stay
 * hidden in every state.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.utils.DownloadCallback;
import com.letv.core.utils.Downloader;
import com.letv.core.utils.NetworkUtil;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.helper.ApkInstaller;
import com.letv.leso.helper.BrowserLauncher;
import com.letv.search.core.view.LetvToast;

public class BrowserInstallTipActivity extends LesoBaseActivity implements View.OnClickListener, DownloadCallback {
 
    /**
     * Kept so both webview options can hand the original request to BrowserLauncher.
     */
    private Intent launchIntent;
    private View downloadButton, playWebviewButton, notAgainButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private View downloadTitle;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = getIntent();
        
        setContentView(LayoutRes.activity_browser_install_tip);
        downloadButton = findViewById(IdRes.browser_install_tip_download_browser);
        playWebviewButton = findViewById(IdRes.browser_install_tip_play_by_webview);
        notAgainButton = findViewById(IdRes.browser_install_tip_not_again);
        progressBar = (ProgressBar) findViewById(IdRes.browser_install_download_progress);
        progressText = (TextView) findViewById(IdRes.browser_install_download_progress_text);
        downloadTitle = findViewById(IdRes.browser_install_download_title);
        
        downloadButton.setOnClickListener(this);
        playWebviewButton.setOnClickListener(this);
        notAgainButton.setOnClickListener(this);

        // Both remaining options open content through WebView, so they are hidden when it cannot
        // be used.
        if (NetworkUtil.isWebViewUnavailable()) {
            playWebviewButton.setVisibility(View.GONE);
            notAgainButton.setVisibility(View.GONE);
        }
    }
    
    private void startDownload() {
        // Swaps the choice buttons for the progress views while the download runs.
        downloadButton.setVisibility(View.GONE);
        playWebviewButton.setVisibility(View.GONE);
        notAgainButton.setVisibility(View.GONE);
        
        progressBar.setVisibility(View.VISIBLE);
        downloadTitle.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        
        Downloader downloader = Downloader.getInstance();
        // Saves under the name browser.apk; the actual saved path arrives in onDownloadResult.
        downloader.download("http://www.download-host.example/download.php?type=leso", "browser.apk", this);
    }
    
    /**
     * Reverses startDownload, restoring the WebView buttons only under the same condition onCreate
     * checks.
     */
    private void resetDownloadViews() {
        downloadButton.setVisibility(View.VISIBLE);
        if (!NetworkUtil.isWebViewUnavailable()) {
            playWebviewButton.setVisibility(View.VISIBLE);
            notAgainButton.setVisibility(View.VISIBLE);
        }
        
        progressBar.setVisibility(View.GONE);
        downloadTitle.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }
    
    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
        // Shows the value with a percent sign, e.g. 42 becomes "42%".
        progressText.setText(progress + "%");
    }
    
    @Override
    public void onDownloadResult(int status, String savePath) {
        // Once the inherited destroyed flag is set the result is dropped, so no install, toast or
        // view change happens for a closed screen.
        if (destroyed) {
            return;
        }
        // Status 0 installs; 1 to 4 each show their own message and restore the buttons; any other
        // value leaves the progress views showing.
        switch (status) {
        case 0:
            // The screen closes right after the install is started.
            ApkInstaller.install(savePath);
            finish();
            break;
        case 1:
            LetvToast.makeText(this, StringRes.download_error, Toast.LENGTH_SHORT).show();
            resetDownloadViews();
            break;
        case 2:
            LetvToast.makeText(this, StringRes.download_error_network_error, Toast.LENGTH_SHORT).show();
            resetDownloadViews();
            break;
        case 3:
            LetvToast.makeText(this, StringRes.download_error_no_memory_space, Toast.LENGTH_SHORT).show();
            resetDownloadViews();
            break;
        case 4:
            LetvToast.makeText(this, StringRes.download_error_file_error, Toast.LENGTH_SHORT).show();
            resetDownloadViews();
            break;
        }
    }
    
    @Override
    public void onClick(View v) {
        // Compares against the stored view references by identity.
        if (v == downloadButton) {
            startDownload();
        } else if (v == playWebviewButton) {
            BrowserLauncher.launch(launchIntent);
        } else if (v == notAgainButton) {
            // The flag is stored before launching so later requests can skip this screen.
            SharedPreferencesManager.putBoolean("ignore_browser_install_tip", true);
            BrowserLauncher.launch(launchIntent);
        }
    }
}
