/*
 * Runs the app-upgrade screen: it reads the pending upgrade data from the UpdateUtils singleton
 * and the "update_state" intent extra, then either ends at once (no data, or a silent update) or
 * shows the new and current versions, the release notes and two buttons. "Update now" does one of
 * three things: opens the system update page, installs an already-downloaded package, or downloads
 * with live progress and installs on success. Download failures open non-cancelable retry/exit
 * dialogs. The static display-over listener is how the screen hands control back when the user
 * skips, exits or the screen is bypassed. Upgrade data is saved and restored through the
 * singleton's own bundle methods.
 */
package com.letv.tv.start.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.tv.LetvApplication;
import com.letv.tv.R;
import com.letv.tv.start.listener.OnDisplayOverListener;
import com.letv.tv.start.utils.StartUtils;
import com.letv.tv.start.utils.UpgradeEntity;
import com.letv.tv.utils.UpdateUtils;
import com.letv.tv.view.LetvToast;

/**
 * 升级界面
 */
public class UpdateActivity extends AbstractStartActivty implements View.OnClickListener {

    private TextView mUpdateNewVersion;

    private TextView mUpdateCurVersion;

    private TextView mUpdateDownloadInfo;

    private RelativeLayout mUpdateContentMiddle;

    private RelativeLayout mUpdateContentProgress;

    private TextView mUpdateContentTitle;

    private TextView mUpdateContentInfo;

    private Button mUpdateNowBtn;

    private Button mUpdateNextBtn;

    private ProgressBar mUpdateProgressBar;

    /**
     * Upgrade data taken from the UpdateUtils singleton; when it is still null after initData,
     * onCreate finishes before any view is built.
     */
    private UpgradeInfo mUpdateModel;

    private TextView mPageTitle;

    /**
     * Download text prefix holding the new version name; onProgressUpdate and updateRetry append a
     * percentage to it.
     */
    private String mPreDownloadInfo;

    /**
     * Toast text shown when Back is pressed while a download is running.
     */
    private String mDownApkTip;

    private DialogStringHolder mDialogStringHolder;

    // 用来标明本APP的升级状态（强制升级或正常升级或stop）
    private int mUpdateState;

    /**
     * Set in onDestroy and checked by startInstallApp, so a download success that arrives after
     * destruction does not start an install.
     */
    private boolean mIsDestoryed = false;

    /**
     * Static so it can be set before this activity exists; onDestroy clears it, so each new
     * instance needs it set again or the skip paths only finish the screen.
     */
    private static OnDisplayOverListener sDisplayOverListener;

    private DownloadStringHolder mDownloadStringHolder;

    private RelativeLayout mContainer;

    private LayoutInflater mLayoutInflater;

    public static void setOnDisplayOverListener(OnDisplayOverListener displayListener) {
        sDisplayOverListener = displayListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartUtils.printLog("create UpdateActivity");
        // Kept for showDownloadErrorTip, which inflates the error view for the retry dialog.
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initData(savedInstanceState);
        // No upgrade data, even after a restore attempt, means there is nothing to show, so the
        // screen ends without a layout.
        if (mUpdateModel == null) {
            StartUtils.printLog("UpdateActivity:mUpdateModel is null, will finish");
            finish();
            return;
        }

        // For a silent update the flow goes on through the listener and the activity finishes
        // without ever calling initView or setting a layout.
        if (UpdateUtils.getInstance().isNeedSilentUpdate()) {
            if (sDisplayOverListener != null) {
                sDisplayOverListener.OnDisplayOver();
            }
            finish();
        } else {
            initView();
        }
    }

    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent, which matches none of the states 2, 3 or 4
        // checked later, so both buttons stay visible and the normal download path is used.
        mUpdateState = intent.getIntExtra("update_state", -1);
        if (mUpdateModel == null) {
            mUpdateModel = UpdateUtils.getInstance().getUpdateModel();
        }

        // The singleton can come back empty after the process is recreated; its data is then
        // rebuilt from the bundle it wrote in onSaveInstanceState.
        if (mUpdateModel == null && savedInstanceState != null) {
            StartUtils.printLog("UpdateActivity: restore update data");
            UpdateUtils.getInstance().onRestoreInstanceState(savedInstanceState);
            mUpdateModel = UpdateUtils.getInstance().getUpdateModel();
        }
    }

    private void initView() {
        setContentView(R.layout.layout_update_activity);
        // Dialog strings are loaded here, before any download can fail, because
        // showDownloadErrorTip reads them without a null check.
        initDialogResource();
        mContainer = (RelativeLayout) findViewById(R.id.container);
        mPageTitle = (TextView) findViewById(R.id.page_title);
        mUpdateNewVersion = (TextView) findViewById(R.id.update_new_version);
        mUpdateCurVersion = (TextView) findViewById(R.id.update_cur_version);
        mUpdateDownloadInfo = (TextView) findViewById(R.id.update_download_info);
        mUpdateContentMiddle = (RelativeLayout) findViewById(R.id.update_content_middle);
        mUpdateContentProgress = (RelativeLayout) findViewById(R.id.update_content_progress);
        mUpdateContentTitle = (TextView) findViewById(R.id.update_activity_title_text);
        mUpdateContentInfo = (TextView) findViewById(R.id.update_content_info);
        mUpdateNowBtn = (Button) findViewById(R.id.update_now_btn);
        mUpdateNextBtn = (Button) findViewById(R.id.update_next_btn);
        mUpdateProgressBar = (ProgressBar) findViewById(R.id.update_progress_bar);
        mUpdateNowBtn.setOnClickListener(this);
        mUpdateNextBtn.setOnClickListener(this);
        // Initial focus goes to "Update now" so remote-control navigation starts there; the
        // container is then bound for focus handling.
        mUpdateNowBtn.requestFocus();
        FocusViewUtil.bindFocusView(this, mContainer);
        initViewData();
    }

    private void initViewData() {
        // 2: 强制升级, 4: 停止服务
        if (mUpdateState == 2 || mUpdateState == 4) {
            mUpdateNextBtn.setVisibility(android.view.View.GONE);
        }

        mUpdateNewVersion.setText(String.format(getResources().getString(R.string.update_new_version_text_value), mUpdateModel.getVersionName()));
        mUpdateCurVersion.setText(String.format(getResources().getString(R.string.update_current_version_text_value), AppConfigUtils.getAppVersionName()));

        // In the stop-service state the version lines are hidden and the titles and button text
        // come from setStopServiceText instead.
        if (mUpdateState == 4) {
            mContainer.setBackgroundResource(R.color.color_232436);
            mUpdateNewVersion.setVisibility(View.INVISIBLE);
            mUpdateCurVersion.setVisibility(View.INVISIBLE);
            setStopServiceText();
        }

        // The description is parsed as HTML, and the scrolling movement method lets long notes
        // scroll inside the TextView itself.
        mUpdateContentInfo.setText(Html.fromHtml(mUpdateModel.getDescription()));
        mUpdateContentInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        mDownApkTip = getResources().getString(R.string.update_down_apk_tip);
        mPreDownloadInfo = String.format(getResources().getString(R.string.update_download_info), mUpdateModel.getVersionName());
        mUpdateDownloadInfo.setText(mPreDownloadInfo);
    }

    /**
     * Server-provided title and description replace the page and content titles, with string
     * resources used when StringUtils.equalsNull reports them empty; the button keeps its layout
     * text unless a confirm text is given.
     */
    private void setStopServiceText() {
        String title = mUpdateModel.getTitle();
        String contentTitle = mUpdateModel.getDescription();
        String buttonText = mUpdateModel.getConfirmText();

        title = StringUtils.equalsNull(title) ? getResources().getString(R.string.stop_service_page_title) : title;
        mPageTitle.setText(title);

        contentTitle = StringUtils.equalsNull(contentTitle) ? getResources().getString(R.string.stop_service_content_title) : contentTitle;
        mUpdateContentTitle.setText(contentTitle);

        if (!StringUtils.equalsNull(buttonText)) {
            mUpdateNowBtn.setText(mUpdateModel.getConfirmText());
        }
    }

    /**
     * A progress of 42 shows as the download prefix followed by "42%"; the value is passed to the
     * progress bar unchanged.
     */
    public void onProgressUpdate(int progress) {
        mUpdateProgressBar.setProgress(progress);
        String progressStr = progress + "%";
        mUpdateDownloadInfo.setText(mPreDownloadInfo + progressStr);
    }

    /**
     * Maps download failure codes to feedback: 3 shows the out-of-storage message, 9 the checksum
     * dialog that exits the app, and 2, 4, 5 and 10 the generic retry message; any other code is
     * only logged.
     */
    public void onDownloadOver(int stateCode) {
        StartUtils.printLog("apk is downloaded, stateCode = " + stateCode);
        switch (stateCode) {
            case 2:
                showDownloadErrorTip(false);
                break;
            case 3:
                // 存储空间不足
                showDownloadErrorTip(true);
                break;
            case 4:
                showDownloadErrorTip(false);
                break;
            case 5:
                showDownloadErrorTip(false);
                break;
            case 9:
                onCheckApkMd5Failed();
                break;
            case 10:
                showDownloadErrorTip(false);
                break;
            default:
                break;
        }
    }

    /**
     * Non-cancelable, and its single button exits the whole app, so a package that fails the MD5
     * check can never be installed from here.
     */
    private void onCheckApkMd5Failed() {
        StartUtils.printLog("check md5 failed");
        new AlertDialog.Builder(this).setCancelable(false).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LetvApplication.exitApp();
            }
        }).setMessage(R.string.update_check_apk_md5_failed).create().show();
    }

    private void startInstallApp() {
        StartUtils.printLog("startInstallApp: updateModel = " + mUpdateModel);
        // The download callback can fire after the user has left the screen, so installing is
        // skipped once the activity is finishing or destroyed.
        if (isFinishing() || mIsDestoryed) {
            StartUtils.printLog("is destoryed or is finishing, will return");
            return;
        }

        if (mUpdateModel == null) {
            LetvToast.makeText(this, R.string.update_data_error_tip, Toast.LENGTH_SHORT).show();
            StartUtils.printLog("mUpdateModel cannot be null");
        } else {
            // 关闭除当前界面外的其他界面
            finishAllActivitiesBesides(this);
            UpdateUtils.getInstance().startInstall(this);
        }
    }

    private void startDownUpdateApkFile() {
        // Each callback routes into this activity's methods: progress to the bar, success to
        // install, failure to the error handling; URL changes are ignored.
        UpdateUtils.getInstance().startDown(new UpgradeEntity.DownloadCallback() {
            @Override
            public void onLoading(int progress) {
                onProgressUpdate(progress);
            }

            @Override
            public void onSuccess(UpgradeInfo info) {
                startInstallApp();
            }

            @Override
            public void onFail(int status, UpgradeInfo info) {
                onDownloadOver(status);
            }

            @Override
            public void onURLChanged(String url) {
            }
        });
    }

    /**
     * Built lazily, so repeated taps on "Update now" create the holder only once per instance.
     */
    private void initDownloadTips() {
        if (mDownloadStringHolder == null) {
            mDownloadStringHolder = new DownloadStringHolder();
            mDownloadStringHolder.mSwitchDownloadUrl = getResources().getString(R.string.switch_download_source);
        }
    }

    private void initDialogResource() {
        if (mDialogStringHolder == null) {
            mDialogStringHolder = new DialogStringHolder();
            Resources res = getResources();
            mDialogStringHolder.mExitBtnStr = res.getString(R.string.exit_tv_btn);
            mDialogStringHolder.mRetryBtnStr = res.getString(R.string.update_retry_btn);
            mDialogStringHolder.mNoSpaceStr = res.getString(R.string.update_no_storage);
            mDialogStringHolder.mUpdateRetry = res.getString(R.string.update_retry_str);
        }
    }

    @Override
    public void onClick(View view) {

        // Branch order matters: stop-service always opens the system update page; in state 3 an
        // install starts only if a file for this version code is already downloaded; every other
        // case swaps to the progress panel and downloads. The action report is sent for all three.
        if (view == mUpdateNowBtn) {
            if (mUpdateState == 4) {
                UpdateUtils.getInstance().gotoSystemUpdatePage(this);
            } else if (mUpdateState == 3 && UpdateUtils.getInstance().getDownloadedApkFilePath(mUpdateModel.getVersionCode()) != null) {
                startInstallApp();
            } else {
                mUpdateContentMiddle.setVisibility(View.GONE);
                mUpdateContentProgress.setVisibility(View.VISIBLE);
                initDownloadTips();
                startDownUpdateApkFile();
            }
            startActionReport();
            return;
        }

        // Skipping hands control back through the listener before this screen closes.
        if (view == mUpdateNextBtn) {
            if (sDisplayOverListener != null) {
                sDisplayOverListener.OnDisplayOver();
            }
            finish();
        }
    }

    /**
     * Reports a fixed action record, identical every time "Update now" is pressed.
     */
    private void startActionReport() {
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .ar("0")
                .acode("14")
                .cur_url("1000201")
                .build());
    }

    private void showDownloadErrorTip(boolean isSpaceNotEnough) {
        // Inflated without a parent because the dialog builder attaches the view itself.
        View v = mLayoutInflater.inflate(R.layout.update_error_tip_layout, null, false);
        TextView errorTipView = (TextView) v.findViewById(R.id.update_error_tip);
        if (isSpaceNotEnough) {
            errorTipView.setText(mDialogStringHolder.mNoSpaceStr);
        } else {
            errorTipView.setText(mDialogStringHolder.mUpdateRetry);
        }
        showDownloadOverDialog(mDialogStringHolder.mRetryBtnStr, mDialogStringHolder.mExitBtnStr, v);
    }

    /**
     * The dialog is non-cancelable, so one of its buttons must be used; a null negative label
     * leaves only Retry.
     */
    private Dialog showDownloadOverDialog(String pbtnStr, String nbtnStr, View customView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(customView);
        builder.setPositiveButton(pbtnStr, new AlertDialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateRetry();
            }
        });
        if (nbtnStr != null) {
            builder.setNegativeButton(nbtnStr, new AlertDialog.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // In a forced upgrade, exiting quits the app; otherwise the listener continues
                    // the flow and the screen finishes, and with no listener set the button only
                    // closes the dialog.
                    if (mUpdateState == 2) {
                        LetvApplication.exitApp();
                    } else if (sDisplayOverListener != null) {
                        sDisplayOverListener.OnDisplayOver();
                        finish();
                    }
                }
            });
        }
        return builder.setCancelable(false).show();
    }

    /**
     * Resets the bar and text to "0%" before downloading again, so progress from the failed
     * attempt is not left on screen.
     */
    private void updateRetry() {
        mUpdateProgressBar.setProgress(0);
        mUpdateDownloadInfo.setText(mPreDownloadInfo + "0%");
        startDownUpdateApkFile();
    }

    @Override
    public void onBackPressed() {
        // Back is blocked only while the progress panel is showing and the info panel is hidden,
        // meaning a download was started from "Update now".
        if (mUpdateContentProgress.isShown() && !mUpdateContentMiddle.isShown()) {
            LetvToast.makeText(UpdateActivity.this, mDownApkTip, Toast.LENGTH_LONG).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Raised after the super call and read by startInstallApp to ignore late download
        // callbacks.
        mIsDestoryed = true;
        // 释放引用
        sDisplayOverListener = null;
    }

    /**
     * Dialog labels loaded once by initDialogResource and read by the download error dialogs.
     */
    static class DialogStringHolder {
        private String mExitBtnStr;
        private String mNoSpaceStr;
        private String mRetryBtnStr;
        private String mUpdateRetry;
    }

    static class DownloadStringHolder {
        private String mSwitchDownloadUrl;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The singleton writes its own upgrade state into the bundle so initData can restore it
        // after the process is recreated.
        UpdateUtils.getInstance().onSaveInstanceState(outState);
    }
}
