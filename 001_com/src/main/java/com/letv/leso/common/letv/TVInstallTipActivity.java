/*
 * Shows a prompt to install the TV client, optionally alongside a choice to play a web stream in
 * the browser. onCreate reads the play data from the launching intent, and when no play URL is
 * present it switches to a download-only layout. The download button swaps the buttons for a
 * progress view and starts a download with this activity as the callback. onProgressUpdate and
 * onDownloadOver then drive the UI. Success launches the installer and closes the screen; any
 * listed failure shows a toast and restores the starting layout so the user can retry.
 */
package com.letv.leso.common.letv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.DownLoadManager;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.LesoBaseActivity;
import com.letv.leso.common.R;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.utils.ApkInstallUtils;
import com.letv.search.core.view.LetvToast;
import com.letv.leso.common.webplayer.model.WebStreamPlayPo;

public class TVInstallTipActivity extends LesoBaseActivity implements View.OnClickListener,
        DownLoadManager.DownloadTaskCallBack {

    /**TV客户端自采版下载链接*/
    public static final String LETV_TV_DOWNLOAD_ADDR_SELF = "http://dl.example/tv/self/tv_app_v2.5.31_release.apk?b=123456&platid=5&splatid=500";
    /**TV客户端公版下载链接*/
    public static final String LETV_TV_DOWNLOAD_ADDR_COMMON = "http://dl.example/tv/common/tv_app_v2.5.30_common.apk?b=123456&platid=5&splatid=500";
    /** 保存TV客户端安装包的名字 */
    public static final String LETV_DOWNLOAD_FILE_NAME = "tv_app.apk";

    /**下载图标按钮*/
    private View mDownLoadBtn;
    /**网页播放按钮*/
    private View mPlayByBrowserBtn;
    /**不再提示按钮*/
    private View mNotShowAgainBtn;
    /**TV客户端安装包下载进度条*/
    private ProgressBar mDownloadProgressBar;
    /**TV客户端安装包下载百分比文本显示*/
    private TextView mDownLoadProgressTxt;
    /**TV客户端安装包文本显示*/
    private View mDownLoadTitle;
    /**提示语标题*/
    private TextView mTipTitle;

    /**需播放的web流数据*/
    private WebStreamPlayPo mWebPlayPo;
    /**需播放的播放url*/
    private String mPlayUrl;

    /**
     * Launching intent, kept from onCreate so the play data extra can be read from it.
     */
    private Intent mPlayIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayIntent = getIntent();
        setContentView(R.layout.activity_tv_install_tip);
        mDownLoadBtn = findViewById(R.id.tv_install_tip_download_letv);
        mPlayByBrowserBtn = findViewById(R.id.tv_install_tip_play_by_browser);
        mNotShowAgainBtn = findViewById(R.id.tv_install_tip_not_again);
        mDownloadProgressBar = (ProgressBar)findViewById(R.id.tv_install_download_progress);
        mDownLoadProgressTxt = (TextView)findViewById(R.id.tv_install_download_progress_text);
        mDownLoadTitle = findViewById(R.id.tv_install_download_title);
        mTipTitle = (TextView)findViewById(R.id.tv_install_tip_title);
        mDownLoadBtn.setOnClickListener(this);
        mPlayByBrowserBtn.setOnClickListener(this);
        mNotShowAgainBtn.setOnClickListener(this);

        // The extra may be absent; then mWebPlayPo and mPlayUrl stay null and the screen falls
        // into download-only mode below.
        mWebPlayPo = (WebStreamPlayPo)mPlayIntent.getSerializableExtra("webView_play_po");
        if (mWebPlayPo != null) {
            mPlayUrl = mWebPlayPo.getPlayUrl();
        }

        // Hiding these two buttons here is mirrored by showInitialUI, which brings them back only
        // when a play URL exists.
        if (StringUtils.equalsNull(mPlayUrl)) {// 不存在播放url时不再提示相关显示不进行
            mPlayByBrowserBtn.setVisibility(View.GONE);
            mNotShowAgainBtn.setVisibility(View.GONE);
            mTipTitle.setText(R.string.tv_install_tip_title_tv_only);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mDownLoadBtn) {
            downLoadLetvTV();
        } else if (v == mPlayByBrowserBtn) {
            goToWebPlayRedirectPage();
        } else if (v == mNotShowAgainBtn) {
            // 将不再提示的信息记入SharedPreferences
            SharedPreferencesManager.putBoolean("ignore_tv_install_tip", true);
            // With no play URL the preference is still saved, but the activity stays open instead
            // of finishing.
            if (!StringUtils.equalsNull(mPlayUrl)) {// 存在播放url时点击不再提示播放按钮进行播放
                goToWebPlayRedirectPage();
            }
        }
    }

    /**
     * TV客户端下载
     */
    private void downLoadLetvTV() {
        // Hides every choice so the user cannot start a second download or leave through a button
        // while this one runs.
        mDownLoadBtn.setVisibility(View.GONE);
        mPlayByBrowserBtn.setVisibility(View.GONE);
        mNotShowAgainBtn.setVisibility(View.GONE);
        mDownloadProgressBar.setVisibility(View.VISIBLE);
        mDownLoadTitle.setVisibility(View.VISIBLE);
        mDownLoadProgressTxt.setVisibility(View.VISIBLE);
        // Devices reported by isOtherDevice get the common build; all others get the self build.
        String url = DevicesUtils.isOtherDevice() ? LETV_TV_DOWNLOAD_ADDR_COMMON : LETV_TV_DOWNLOAD_ADDR_SELF;
        // Always saved under the same file name; this activity receives progress and the final
        // result.
        DownLoadManager.getDownLoadManager().downloadfile(url, LETV_DOWNLOAD_FILE_NAME, this);
    }

    /**
     * 显示初始进入的时候的界面
     */
    private void showInitialUI() {
        mDownLoadBtn.setVisibility(View.VISIBLE);
        // Keeps the layout consistent with onCreate: without a play URL, only the download button
        // comes back.
        if (!StringUtils.equalsNull(mPlayUrl)) {
            mPlayByBrowserBtn.setVisibility(View.VISIBLE);
            mNotShowAgainBtn.setVisibility(View.VISIBLE);
        }
        mDownloadProgressBar.setVisibility(View.GONE);
        mDownLoadTitle.setVisibility(View.GONE);
        mDownLoadProgressTxt.setVisibility(View.GONE);
    }

    /**
     * 前往网页播放界面
     */
    private void goToWebPlayRedirectPage() {
        // finish runs even when there is no play data, so the screen simply closes without opening
        // the web view.
        if (mWebPlayPo != null) {
            LesoCommonJumpUtils.jumpToWebView(mWebPlayPo);
        }
        finish();
    }

    @Override
    public void onProgressUpdate(int progress) {// 更新进度
        mDownloadProgressBar.setProgress(progress);
        // The progress number is shown directly as a percentage; for example, 42 becomes "42%".
        mDownLoadProgressTxt.setText(progress + "%");
    }

    @Override
    public void onDownloadOver(int result, String file) {// 下载安装包完成
        // The result can arrive after the activity is destroyed; returning here keeps it from
        // touching views or starting an install.
        if (isDestroyed) {
            return;
        }
        switch (result) {
            case DOWNLOAD_SUCCESS:
                if (!isDestroyed) {
                    // Hands the downloaded file path to the installer, then closes this prompt.
                    ApkInstallUtils.startInstall(file);
                    finish();
                }
                break;
            case DOWNLOAD_FAIL:
                LetvToast.makeText(this, R.string.download_error, Toast.LENGTH_SHORT).show();
                // Restores the starting buttons so the user can try the download again; the same
                // happens for each failure case below.
                showInitialUI();
                break;
            case NETWORK_ERROR:
                LetvToast.makeText(this, R.string.download_error_network_error,Toast.LENGTH_SHORT).show();
                showInitialUI();
                break;
            case NO_STORAGE_SPACE:
                LetvToast.makeText(this, R.string.download_error_no_memory_space,Toast.LENGTH_SHORT).show();
                showInitialUI();
                break;
            case DOWNLOAD_FILE_ERROR:
                LetvToast.makeText(this, R.string.download_error_file_error,Toast.LENGTH_SHORT).show();
                showInitialUI();
                break;
            // Other result codes leave the progress view as it is.
            default:
                break;
        }
    }

}
