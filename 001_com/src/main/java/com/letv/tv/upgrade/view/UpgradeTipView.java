/*
 * Renders the TV upgrade dialog as two alternating panels: an upgrade prompt with a scrollable
 * HTML description and confirm/cancel buttons, and a download panel with a percentage bar and
 * either a retry/cancel row or an in-progress row. A shared spinner shows until a prompt or the
 * failure tip hides it. Each show or on method only toggles visibility, text and focus, so the
 * host calls them in step with upgrade events and wires button actions through the click-listener
 * setters. Focus changes recolor button text and record the last focused upgrade button, so D-pad
 * navigation out of the description returns to it.
 */
package com.letv.tv.upgrade.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.tv.upgrade.R;

public class UpgradeTipView extends RelativeLayout implements View.OnFocusChangeListener {

    private static final String TAG = "UpgradeTipView";
    private Resources mResources;
    private Button mConfirmBtn;
    /**
     * Values stored in mLastFocus; its initial value 0 means neither upgrade button has gained
     * focus yet.
     */
    private static final int FOCUSON_CONFIRM = 1;
    private static final int FOCUSON_CANCLE = 2;
    private Button mCancelBtn;
    private TextView mTipView;
    private TextView mVersion;
    private View mUpgradeLayout;
    private ProgressBar mUpgradeProgressBar;
    private View mDownloadLayout;
    private TextView mDownloadTip;
    private ProgressBar mDownloadProgressBar;
    private TextView mDownloadProgressTipView;
    private View mDownloadBtnLayout;
    private View mDownloadIngBtnLayout;
    private Button mDownloadRetryBtn;
    private Button mDownloadCancelBtn;
    private Button mDownloadInstallBtn;
    private TextView mDownloadVersion;

    /**
     * All three constructors end in init, so every inflation path builds the same children.
     */
    public UpgradeTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UpgradeTipView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The layout must be inflated into this view before the lookups; otherwise findViewById
     * returns null and the setup calls that follow would throw.
     */
    private void init(Context context) {
        Logger.print(TAG, "init");
        mResources = context.getResources();
        LayoutInflater.from(context).inflate(R.layout.upgrade_view_tip, this);
        mUpgradeProgressBar = (ProgressBar) findViewById(R.id.upgrade_progress);
        initUpgradeView();
        initDownloadView();
    }

    /**
     * Last focused upgrade-panel button, read by the description's key listener; only the upgrade
     * confirm and cancel buttons update it.
     */
    private int mLastFocus;

    /**
     * Unlike the other looked-up views, the spinner is null-checked before use.
     */
    private void hideCommonProgressBar() {
        if (mUpgradeProgressBar != null) {
            mUpgradeProgressBar.clearAnimation();
            mUpgradeProgressBar.setVisibility(View.GONE);
        }
    }

    private void initUpgradeView() {
        mUpgradeLayout = findViewById(R.id.upgrade_layout);
        mTipView = (TextView) findViewById(R.id.upgrade_tip_msg);
        // Scrolling movement lets long release notes scroll inside the text view while it has
        // focus.
        mTipView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mVersion = (TextView) findViewById(R.id.upgrade_current_ver);
        mConfirmBtn = (Button) findViewById(R.id.upgrade_confirm_btn);
        mCancelBtn = (Button) findViewById(R.id.upgrade_cancel_btn);
        mTipView.setOnFocusChangeListener(this);
        // Moving down from the description goes to confirm by default, and both buttons lead back
        // up to it.
        mTipView.setNextFocusDownId(R.id.upgrade_confirm_btn);
        mConfirmBtn.setNextFocusUpId(R.id.upgrade_tip_msg);
        mCancelBtn.setNextFocusUpId(R.id.upgrade_tip_msg);
        mTipView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles both press and release of DPAD_DOWN. When cancel was last focused, focus
                // jumps there and the event is consumed; otherwise false lets the default
                // next-down target, confirm, apply. Example: move to cancel, then up to the text,
                // then down lands on cancel again.
                boolean focusDown = false;
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && mLastFocus == FOCUSON_CANCLE) {
                    mCancelBtn.requestFocus();
                    focusDown = true;
                }
                return focusDown;
            }
        });
        mConfirmBtn.setOnFocusChangeListener((OnFocusChangeListener) UpgradeTipView.this);
        mCancelBtn.setOnFocusChangeListener((OnFocusChangeListener) UpgradeTipView.this);
    }

    private void initDownloadView() {
        mDownloadProgressBar = (ProgressBar) findViewById(R.id.upgrade_download_progressbar);
        mDownloadProgressTipView = (TextView) findViewById(R.id.upgrade_download_progress_tip);
        mDownloadTip = (TextView) findViewById(R.id.download_tip_tv);
        mDownloadLayout = findViewById(R.id.upgrade_download_layout);
        mDownloadVersion = (TextView) findViewById(R.id.download_current_ver);
        mDownloadBtnLayout = findViewById(R.id.download_error_btn_layout);
        mDownloadIngBtnLayout = findViewById(R.id.download_img_btn_layout);
        mDownloadInstallBtn = (Button) findViewById(R.id.install_btn);
        mDownloadRetryBtn = (Button) findViewById(R.id.download_confirm_btn);
        mDownloadCancelBtn = (Button) findViewById(R.id.download_cancel_btn);
        mDownloadRetryBtn.setOnFocusChangeListener((OnFocusChangeListener) UpgradeTipView.this);
        mDownloadCancelBtn.setOnFocusChangeListener((OnFocusChangeListener) UpgradeTipView.this);
    }

    public UpgradeTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focused buttons use color_464b50 and unfocused ones color_131313. The description view
        // is also registered, but it matches no branch, so its focus changes do nothing here.
        if (view.getId() == R.id.upgrade_confirm_btn) {
            if (hasFocus) {

                mConfirmBtn.setTextColor(mResources.getColor(R.color.color_464b50));
                mLastFocus = FOCUSON_CONFIRM;
            } else {
                mConfirmBtn.setTextColor(mResources.getColor(R.color.color_131313));
            }
        } else if (view.getId() == R.id.upgrade_cancel_btn) {
            if (hasFocus) {
                mCancelBtn.setTextColor(mResources.getColor(R.color.color_464b50));
                mLastFocus = FOCUSON_CANCLE;
            } else {
                mCancelBtn.setTextColor(mResources.getColor(R.color.color_131313));
            }
        } else if (view.getId() == R.id.download_confirm_btn) {
            if (hasFocus) {
                mDownloadRetryBtn.setTextColor(mResources.getColor(R.color.color_464b50));
            } else {
                mDownloadRetryBtn.setTextColor(mResources.getColor(R.color.color_131313));
            }
        } else if (view.getId() == R.id.download_cancel_btn) {
            if (hasFocus) {
                mDownloadCancelBtn.setTextColor(mResources.getColor(R.color.color_464b50));
            } else {
                mDownloadCancelBtn.setTextColor(mResources.getColor(R.color.color_131313));
            }
        }
    }

    /**
     * Both panels show the same fixed version text, not a value read from the installed package.
     */
    private void setVersion() {
        mVersion.setText(new StringBuilder().append("当前版本:")
                .append("3.5.7.5.07")
                .toString());
        mDownloadVersion.setText(new StringBuilder().append("当前版本:")
                .append("3.5.7.5.07")
                .toString());
    }

    /**
     * Hides both panels without making the spinner visible again, so the spinner only shows if no
     * tip has hidden it yet.
     */
    public void showLoadingTip() {
        mUpgradeLayout.setVisibility(View.GONE);
        mDownloadLayout.setVisibility(View.GONE);
    }

    public void showForceUpgradeTip(UpgradeInfo upgradeInfo) {
        Logger.print(TAG, "showForceUpgradeTip " + " upgradeInfo :" + upgradeInfo);
        // A null info leaves the view unchanged, with the spinner still showing if nothing hid it.
        if (upgradeInfo != null) {
            hideCommonProgressBar();
            setVersion();
            mUpgradeLayout.setVisibility(View.VISIBLE);
            mDownloadLayout.setVisibility(View.GONE);
            // The description is parsed as HTML, so markup in the server text renders as
            // formatting.
            mTipView.setText(Html.fromHtml(upgradeInfo.getDescription()));
            mConfirmBtn.setText(mResources.getString(R.string.startup_upgrade_confirm_btn));
            mConfirmBtn.setVisibility(View.VISIBLE);
            // A forced upgrade offers no cancel, so confirm is the only button and takes focus.
            mCancelBtn.setVisibility(View.GONE);
            mConfirmBtn.requestFocus();
        }
    }

    public void showRecommendUpgradeTip(UpgradeInfo upgradeInfo) {
        Logger.print(TAG, "showRecommendUpgradeTip " + " upgradeInfo :" + upgradeInfo);
        if (upgradeInfo != null) {
            hideCommonProgressBar();
            setVersion();
            mUpgradeLayout.setVisibility(View.VISIBLE);
            mDownloadLayout.setVisibility(View.GONE);
            mTipView.setText(Html.fromHtml(upgradeInfo.getDescription()));
            mConfirmBtn.setText(mResources.getString(R.string.startup_upgrade_confirm_btn));
            mConfirmBtn.setVisibility(View.VISIBLE);
            // The recommended prompt differs from the forced one only by showing cancel with its
            // own label.
            mCancelBtn.setText(mResources.getString(R.string.startup_upgrade_cancel_btn));
            mCancelBtn.setVisibility(View.VISIBLE);
            mConfirmBtn.requestFocus();
        }
    }

    /**
     * errorCode is only logged, and the tip text is the same for every code. The retry/cancel row
     * replaces the progress bar, percentage and in-progress buttons, and retry takes focus.
     */
    public void showDownloadFailTip(int errorCode) {
        Logger.print(TAG, "showDownloadFailTip " + " errorCode :" + errorCode);
        hideCommonProgressBar();
        mUpgradeLayout.setVisibility(View.GONE);
        mDownloadLayout.setVisibility(View.VISIBLE);
        mDownloadProgressBar.setVisibility(View.GONE);
        mDownloadProgressTipView.setVisibility(View.GONE);
        mDownloadIngBtnLayout.setVisibility(View.GONE);
        mDownloadBtnLayout.setVisibility(View.VISIBLE);
        mDownloadTip.setText(mResources.getString(R.string.startup_upgrade_download_fail));
        mDownloadRetryBtn.requestFocus();
    }

    /**
     * Switches to the progress state: bar, percentage and in-progress row visible, error row
     * hidden, focus on the install button. The shared spinner is not hidden here.
     */
    public void onDownloadStart() {
        mUpgradeLayout.setVisibility(View.GONE);
        mDownloadLayout.setVisibility(View.VISIBLE);
        mDownloadProgressBar.setVisibility(VISIBLE);
        mDownloadProgressTipView.setVisibility(VISIBLE);
        mDownloadLayout.setVisibility(View.VISIBLE);
        mDownloadBtnLayout.setVisibility(View.GONE);
        mDownloadIngBtnLayout.setVisibility(VISIBLE);
        mDownloadTip.setText(mResources.getString(R.string.startup_upgrade_download_start_btn));
        mDownloadInstallBtn.requestFocus();
    }

    public void onDownloadProgressChange(long progress, long maxProgress) {
        Logger.print(TAG, "progress:" + progress + "/total:" + maxProgress);
        mUpgradeLayout.setVisibility(View.GONE);
        mDownloadLayout.setVisibility(View.VISIBLE);
        // The percentage uses truncating integer division; for example, 37500 of 150000 gives 25.
        // A zero maximum shows 0% instead of dividing by zero.
        long pro = 0;
        if (maxProgress != 0) {
            pro = progress * 100 / maxProgress;
        }
        Logger.print(TAG, "pro:" + pro);
        mDownloadProgressBar.setProgress((int) pro);
        mDownloadProgressTipView.setText(pro + "%");
    }

    /**
     * Shows the success text and reuses the error row: retry is relabeled for reinstalling and
     * cancel is hidden, and both changes remain after this call.
     */
    public void onDownloadSuccess() {
        mUpgradeLayout.setVisibility(View.GONE);
        mDownloadLayout.setVisibility(View.VISIBLE);
        mDownloadTip.setText("下载成功，开始安装");
        mDownloadProgressBar.setVisibility(View.GONE);
        mDownloadProgressTipView.setVisibility(View.GONE);
        mDownloadIngBtnLayout.setVisibility(View.GONE);
        mDownloadBtnLayout.setVisibility(VISIBLE);
        mDownloadRetryBtn.requestFocus();
        mDownloadRetryBtn.setText("重新安装");
        mDownloadCancelBtn.setVisibility(GONE);
    }

    /**
     * Each setter replaces any listener set earlier on its button.
     */
    public void setConfirmOnClickListener(OnClickListener onClickListener) {
        mConfirmBtn.setOnClickListener(onClickListener);
    }

    public void setCancelOnClickListener(OnClickListener onClickListener) {
        mCancelBtn.setOnClickListener(onClickListener);
    }

    public void setDownloadCancelOnClickListener(OnClickListener onClickListener) {
        mDownloadCancelBtn.setOnClickListener(onClickListener);
    }

    public void setDownloadRetryOnClickListener(OnClickListener onClickListener) {
        mDownloadRetryBtn.setOnClickListener(onClickListener);
    }
}
